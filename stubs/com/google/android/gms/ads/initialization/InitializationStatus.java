// Stand-in for the ads SDK's InitializationStatus.
package com.google.android.gms.ads.initialization;

/**
 * Has no adapter status map, unlike the SDK's.
 */
public final class InitializationStatus {
}

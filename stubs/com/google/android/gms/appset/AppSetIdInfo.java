// Stand-in for Google Play services' AppSetIdInfo, the result that the client's task hands on.
package com.google.android.gms.appset;

/**
 * Carries no id or scope, unlike the real info.
 */
public final class AppSetIdInfo {
}

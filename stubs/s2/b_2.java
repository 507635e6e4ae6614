// Stand-in for the ads SDK's InitializationStatus.
package s2;

public final class b_2 {
}

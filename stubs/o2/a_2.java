// Stand-in for the ads SDK's AdError.
package o2;

public class a_2 {
}

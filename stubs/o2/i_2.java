// Stand-in for the ads SDK's LoadAdError.
package o2;

public class i_2 extends a_2 {
}

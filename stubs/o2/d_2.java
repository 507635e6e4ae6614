// Stand-in for the ads SDK's AdRequest and its builder.
package o2;

public final class d_2 {

    public d_2(final a_2 builder) {
    }

    public static final class a_2 {
    }
}

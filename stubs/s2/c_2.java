// Stand-in for the ads SDK's OnInitializationCompleteListener.
package s2;

public interface c_2 {
    void a(b_2 status);
}

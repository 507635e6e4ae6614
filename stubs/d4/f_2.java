// Stand-in for the Google tasks library's success listener.
package d4;

public interface f_2<T> {
    void c(T result);
}

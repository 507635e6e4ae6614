// Stand-in for the Google tasks library's Task: one that has already succeeded.
package d4;

public final class i_2<T> {

    public final T result;

    public i_2(final T result) {
        this.result = result;
    }

    /**
     * Hands the result to the listener.
     */
    public i_2<T> c(final f_2<T> listener) {
        listener.c(result);
        return this;
    }
}

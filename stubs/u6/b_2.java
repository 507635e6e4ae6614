// Stand-in for the reactive library's Consumer; it hands on to RxJava 3.
package u6;

import io.reactivex.rxjava3.functions.Consumer;

public interface b_2<T> extends Consumer<T> {

    void a(T item);

    @Override
    default void accept(final T item) {
        a(item);
    }
}

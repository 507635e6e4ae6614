// Stand-in for the reactive library's shared functions; it hands on to RxJava 3.
package w6;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class a_2 {

    /**
     * The empty action.
     */
    public static final u6.a_2 a = () -> { };

    /**
     * The empty consumer.
     */
    public static final u6.b_2<Object> b = item -> { };

    /**
     * The error consumer: reports the error to RxJava's error handler.
     */
    public static final u6.b_2<Throwable> c = RxJavaPlugins::onError;
}

// Stand-in for the reactive library's lifecycle operator (doOnLifecycle); it hands on to RxJava 3.
package y6;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class a_2<T> extends r6.a_2<T> {

    public final Observable<T> source;

    /**
     * @param onSubscribe Called when an observer subscribes.
     * @param onDispose   Called when that subscription is disposed.
     */
    public a_2(final r6.a_2<T> source, final u6.b_2<? super Disposable> onSubscribe,
               final u6.a_2 onDispose) {
        this.source = source.doOnLifecycle(onSubscribe, onDispose);
    }

    @Override
    protected void subscribeActual(final Observer<? super T> observer) {
        source.subscribe(observer);
    }
}

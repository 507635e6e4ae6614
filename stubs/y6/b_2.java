// Stand-in for the reactive library's publish operator; it hands on to RxJava 3.
package y6;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.observables.ConnectableObservable;

public final class b_2<T> extends r6.a_2<T> {

    public final ConnectableObservable<T> connectable;

    public b_2(final r6.a_2<T> source) {
        this.connectable = source.publish();
    }

    @Override
    protected void subscribeActual(final Observer<? super T> observer) {
        connectable.subscribe(observer);
    }
}

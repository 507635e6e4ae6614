// Stand-in for the reactive library's ref count operator: connects the published source with the
// first observer and disconnects it after the last; it hands on to RxJava 3.
package y6;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public final class c_2<T> extends r6.a_2<T> {

    public final Observable<T> source;

    public c_2(final b_2<T> source) {
        this.source = source.connectable.refCount();
    }

    @Override
    protected void subscribeActual(final Observer<? super T> observer) {
        source.subscribe(observer);
    }
}

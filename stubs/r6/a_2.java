// Stand-in for the reactive library's Observable base; it hands on to RxJava 3.
package r6;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public abstract class a_2<T> extends Observable<T> {

    /**
     * Subscribes the observer.
     */
    public final void b(final Observer<? super T> observer) {
        subscribe(observer);
    }
}

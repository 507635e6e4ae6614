// Stand-in for the reactive library's PublishSubject; it hands on to RxJava 3.
package c7;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.PublishSubject;

public final class a_2<T> extends b_2<T> {

    public final PublishSubject<T> subject = PublishSubject.create();

    @Override
    protected void subscribeActual(final Observer<? super T> observer) {
        subject.subscribe(observer);
    }

    /**
     * Emits the item to the current observers.
     */
    public void e(final T item) {
        subject.onNext(item);
    }
}

// Stand-in for the reactive library's lambda observer; it hands on to RxJava 3.
package x6;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

public final class b_2<T> implements Observer<T> {

    public final LambdaObserver<T> observer;

    public b_2(final u6.b_2<? super T> onNext, final u6.b_2<? super Throwable> onError,
               final u6.a_2 onComplete, final u6.b_2<? super Disposable> onSubscribe) {
        this.observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
    }

    @Override
    public void onSubscribe(final Disposable disposable) {
        observer.onSubscribe(disposable);
    }

    @Override
    public void onNext(final T item) {
        observer.onNext(item);
    }

    @Override
    public void onError(final Throwable error) {
        observer.onError(error);
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }
}

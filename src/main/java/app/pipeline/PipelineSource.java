/*
 * Abstract RxJava observable source whose subclasses also accept a consumer of the subscription's
 * Disposable and must support cancellation.
 */
package app.pipeline;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public abstract class PipelineSource<T> implements ObservableSource<T> {
  public abstract void subscribe(Consumer<? super Disposable> observer);
  public abstract void cancel();
}

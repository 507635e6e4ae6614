/*
 * Subscribe hook for LogFileObserver's shared pipeline. Because the pipeline uses refCount, it
 * starts the file observer only when the first subscriber arrives. The mode is stored, but every
 * value takes the same branch.
 */
package app.noiselevel.ui;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Starts tracking events over directory.
 */
public final class StartWatchingConsumer implements Consumer<Disposable> {

    public final int mode;
    public final LogFileObserver observer;

    public StartWatchingConsumer(final LogFileObserver observer, final int mode) {
        this.mode = mode;
        this.observer = observer;
    }

    @Override
    public void accept(final Disposable disposable) {
        switch (mode) {
            default:
                this.observer.startWatching();
        }
    }
}

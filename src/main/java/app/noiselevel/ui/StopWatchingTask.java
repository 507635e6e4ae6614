package app.noiselevel.ui;

import io.reactivex.rxjava3.functions.Action;

/**
 * Task which pairs with {@link app.noiselevel.ui.StartWatchingConsumer} and
 * stops tracking events over directory.
 */
public final class StopWatchingTask implements Action {

    public final int mode;
    public final LogFileObserver observer;

    public StopWatchingTask(final LogFileObserver observer, final int mode) {
        this.mode = mode;
        this.observer = observer;
    }

    @Override
    public void run() {
        // mode is not examined: every value stops watching.
        switch (mode) {
            default:
                observer.stopWatching();
        }
    }
}

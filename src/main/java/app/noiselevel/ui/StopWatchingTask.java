package app.noiselevel.ui;

/**
 * Task which pairs with {@link app.noiselevel.ui.StartWatchingConsumer} and
 * stops tracking events over directory.
 */
public final class StopWatchingTask implements u6.a_2 {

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

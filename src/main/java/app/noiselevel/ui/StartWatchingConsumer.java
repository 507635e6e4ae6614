package app.noiselevel.ui;

/**
 * Starts tracking events over directory.
 */
public final class StartWatchingConsumer implements u6.b_2 {

    public final int mode;
    public final LogFileObserver observer;

    public StartWatchingConsumer(final LogFileObserver observer, final int mode) {
        this.mode = mode;
        this.observer = observer;
    }

    @Override
    public void a(final Object observer) {
        // The received argument and mode are ignored; this always starts this.observer.
        switch (mode) {
            default:
                this.observer.startWatching();
        }
    }
}

package app.noiselevel.ui;

/**
 * Consumer that ignores the received event.
 */
public final class NoOpConsumer implements d4.f_2<d3.c_2> {

    /**
     * Stateless, so one shared INSTANCE serves every caller; events are dropped.
     */
    public static final app.noiselevel.ui.NoOpConsumer
            INSTANCE = new app.noiselevel.ui.NoOpConsumer();

    @Override
    public void c(final d3.c_2 event) {
    }
}

package app.noiselevel.ui;

/**
 * Callback that ignores the reported result.
 */
public final class InfoCallback implements s2.c_2 {

    /**
     * Stateless, so one shared INSTANCE serves every caller; a() ignores the result.
     */
    public static final app.noiselevel.ui.InfoCallback INSTANCE = new app.noiselevel.ui.InfoCallback();

    public InfoCallback() {
        super();
    }

    @Override
    public void a(final s2.b_2 result) {
    }
}

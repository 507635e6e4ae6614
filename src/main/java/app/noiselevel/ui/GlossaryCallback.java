package app.noiselevel.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Callback that ignores the reported result.
 */
public final class GlossaryCallback implements OnInitializationCompleteListener {

    /**
     * Stateless, so one shared INSTANCE serves every caller; onInitializationComplete() ignores the result.
     */
    public static final GlossaryCallback INSTANCE = new GlossaryCallback();

    public GlossaryCallback() {
        super();
    }

    @Override
    public void onInitializationComplete(final InitializationStatus result) {
    }
}

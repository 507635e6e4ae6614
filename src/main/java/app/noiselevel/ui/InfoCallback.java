package app.noiselevel.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Callback that ignores the reported result.
 */
public final class InfoCallback implements OnInitializationCompleteListener {

    /**
     * Stateless, so one shared INSTANCE serves every caller; onInitializationComplete() ignores the result.
     */
    public static final InfoCallback INSTANCE = new InfoCallback();

    public InfoCallback() {
        super();
    }

    @Override
    public void onInitializationComplete(final InitializationStatus result) {
    }
}

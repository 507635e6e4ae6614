package app.noiselevel.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Callback that ignores the reported result.
 */
public final class SettingsCallback implements OnInitializationCompleteListener {

    /**
     * Stateless, so one shared INSTANCE serves every caller; onInitializationComplete() ignores the result.
     */
    public static final SettingsCallback
            INSTANCE = new SettingsCallback();

    public SettingsCallback() {
        super();
    }

    @Override
    public void onInitializationComplete(final InitializationStatus result) {
    }
}

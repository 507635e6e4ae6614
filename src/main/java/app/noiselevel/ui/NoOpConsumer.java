/*
 * Success listener for an app set id request that does nothing with the result; it keeps no state,
 * so one shared INSTANCE serves every caller.
 */
package app.noiselevel.ui;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Consumer that ignores the received event.
 */
public final class NoOpConsumer implements OnSuccessListener<AppSetIdInfo> {

    public static final NoOpConsumer
            INSTANCE = new NoOpConsumer();

    @Override
    public void onSuccess(final AppSetIdInfo event) {
    }
}

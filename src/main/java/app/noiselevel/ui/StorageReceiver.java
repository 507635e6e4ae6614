package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.BaseActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * This receiver is informed about storage media status.
 */
public class StorageReceiver extends BroadcastReceiver {
    public final BaseActivity activity;

    /**
     * The receiver keeps a strong reference to this activity for as long as it is registered.
     */
    public StorageReceiver(final BaseActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Logs the intent data and rechecks the storage state.
     *
     * @param context Context.
     * @param intent  Intent.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The action is not inspected; every broadcast this receiver gets triggers a storage
        // recheck.
        Log.i("test", StringBuilderFactory.create("Storage: ")
                .append(intent.getData()).toString());
        activity.checkStorageState();
    }
}

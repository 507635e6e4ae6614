// Stand-in for Google Play services' app set id client; it reaches no network.
package com.google.android.gms.appset;

import com.google.android.gms.tasks.Task;

public final class AppSetIdClient {

    /**
     * @return A task that hands one id info to its listeners.
     */
    public Task<AppSetIdInfo> getAppSetIdInfo() {
        // Always succeeds; the real query may fail.
        return new Task<>(new AppSetIdInfo());
    }
}

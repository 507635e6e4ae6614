// Stand-in for Google Play services' AppSet: hands out the app set id client.
package com.google.android.gms.appset;

import android.content.Context;

public final class AppSet {

    public static AppSetIdClient getClient(final Context context) {
        return new AppSetIdClient();
    }
}

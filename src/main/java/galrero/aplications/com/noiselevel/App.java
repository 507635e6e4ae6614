/*
 * Application class that installs MultiDex as soon as the base context is attached, before any
 * other app code runs. On creation it asks Google Play services for the app set ID info and hands
 * a successful result to NoOpConsumer.INSTANCE.
 */
package galrero.aplications.com.noiselevel;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.noiselevel.ui.NoOpConsumer;

import com.google.android.gms.appset.AppSet;

public class App extends MultiDexApplication {

  public static final int INITIAL_VALUE = 0;

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(newBase);
    MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    AppSet.getClient(getApplicationContext())
          .getAppSetIdInfo()
          .addOnSuccessListener(NoOpConsumer.INSTANCE);
  }
}

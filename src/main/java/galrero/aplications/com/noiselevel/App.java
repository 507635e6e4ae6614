package galrero.aplications.com.noiselevel;

import android.content.Context;

import app.noiselevel.ui.NoOpConsumer;

import y0.b_2;

public class App extends b_2 {

  public static final int INITIAL_VALUE = 0;

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(newBase);
    // Runs after super.attachBaseContext, so the base context is already set here.
    y0.a_2.e(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    d3.a_2.a(getApplicationContext())
          .a()
          .c(NoOpConsumer.INSTANCE);
  }
}

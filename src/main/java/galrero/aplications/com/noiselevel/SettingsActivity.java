/*
 * Hosts the preference screen from R.xml.preferences in a PreferenceFragment that fills the
 * content area. The MobileAds setup is started with SettingsCallback first.
 */
package galrero.aplications.com.noiselevel;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import app.noiselevel.ui.SettingsCallback;

import com.google.android.gms.ads.MobileAds;

/**
 * The settings, kept in the default shared preferences; the other screens apply them on return.
 */
public class SettingsActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.enableBackNavigation();
    MobileAds.initialize(this, SettingsCallback.INSTANCE);
    // After a recreation the fragment manager restores the fragment itself. It is therefore added
    // only on a fresh start, which avoids a second copy.
    if (savedInstanceState == null) {
      this.getFragmentManager().beginTransaction()
          .replace(android.R.id.content, new SettingsFragment())
          .commit();
    }
  }

  public static class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.addPreferencesFromResource(R.xml.preferences);
    }
  }
}

/*
 * Info screen. It shows the version string, initialises the Mobile Ads SDK with InfoCallback, and
 * loads a banner into adView2. The pause, resume and destroy lifecycle events are forwarded to
 * that banner, guarded against a null view.
 */
package galrero.aplications.com.noiselevel;

import android.os.Bundle;
import android.widget.TextView;

import app.noiselevel.ui.InfoCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class InfoActivity extends BaseActivity {

  public static final int INITIAL_STATE = 0;

  public AdView adView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.test);
    this.enableBackNavigation();

    final var versionText = (TextView) this.findViewById(R.id.ver);
    // The version text is passed as the format argument of the R.string.version resource.
    versionText.setText(this.getString(R.string.version, "3.2.9.2"));

    MobileAds.initialize(this, InfoCallback.INSTANCE);

    this.adView = this.findViewById(R.id.adView2);
    var adRequest = new AdRequest.Builder().build();

    // The request is built with no extra targeting, so it uses the SDK defaults.
    this.adView.loadAd(adRequest);
  }

  @Override
  public void onDestroy() {
    if (this.adView != null) {
      this.adView.destroy();
    }
    this.finish();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (this.adView != null) {
      this.adView.pause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (this.adView != null) {
      this.adView.resume();
    }
  }
}

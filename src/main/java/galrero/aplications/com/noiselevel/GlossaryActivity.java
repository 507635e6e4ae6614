/*
 * Glossary screen. It inflates its layout, shows the up arrow, initialises the Mobile Ads SDK with
 * GlossaryCallback, and loads a banner into adView1. The pause, resume and destroy lifecycle
 * events are forwarded to that banner.
 */
package galrero.aplications.com.noiselevel;

import android.os.Bundle;

import app.noiselevel.ui.GlossaryCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class GlossaryActivity extends BaseActivity {

  public static final int INITIAL_STATE = 0;

  public AdView adView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_glossary);
    this.enableBackNavigation();

    MobileAds.initialize(this, GlossaryCallback.INSTANCE);

    // Looked up only after setContentView. The null checks in the lifecycle methods cover an
    // onCreate that failed before this assignment.
    this.adView = this.findViewById(R.id.adView1);
    var adRequest = new AdRequest.Builder().build();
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

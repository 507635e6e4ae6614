/*
 * Lists the files of the noise log folder in a RecyclerView through MenuAdapter. Log files and
 * banner AdViews share one items list. A banner is inserted every MenuAdapter.ADS_INTERVAL
 * positions, and that interval depends on whether a Wi-Fi or cellular network is active. Banners
 * are then loaded one after another by loadAdAt, each starting the next when it finishes loading.
 * The pause, resume and destroy lifecycle events are forwarded to every banner in the list.
 */
package galrero.aplications.com.noiselevel;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.noiselevel.ui.LogFile;
import app.noiselevel.ui.LogFilesCallback;
import app.noiselevel.ui.ItemClickHandler;
import app.noiselevel.ui.MenuAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LogFilesListActivity extends BaseActivity implements ItemClickHandler {

  public static final int INITIAL_STATE = 0;

  public MenuAdapter adapter;

  /**
   * Holds LogFile and AdView objects mixed together, with banners at indices 0, ADS_INTERVAL,
   * 2·ADS_INTERVAL and so on.
   */
  public List<Object> items;

  public String logDirectory;
  public Intent intent;
  public String logContent;

  /**
   * Reads the file line by line with the platform default charset and ends each line with "\n", so
   * CRLF endings become LF and the text always ends with a newline. The result is stored in
   * logContent.
   */
  public void readFile(String file) throws IOException {
    File logFile = new File(file);

    FileInputStream fis = new FileInputStream(logFile);
    BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
    StringBuilder fileString = new StringBuilder();
    String line;
    while ((line = reader.readLine()) != null) {
      fileString.append(line).append("\n");
    }
    reader.close();
    this.logContent = fileString.toString();

    fis.close();
  }

  @Override
  public void onBackPressed()
  {
    // Sends the back press through the dispatcher, so any registered back callbacks run before the
    // default behaviour.
    this.getOnBackPressedDispatcher().onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_log_files_list);
    this.enableBackNavigation();

    final var recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);

    this.items = new ArrayList<>();
    recyclerView.setHasFixedSize(true);

    final var layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);

    MobileAds.initialize(this, LogFilesCallback.INSTANCE);

    // Valid only after super.onCreate, which has already set the storage flags that choose the
    // folder.
    this.logDirectory = this.getNoiseDirectory().getAbsolutePath();

    // get all the content of the log directory and turn it into a list
    final var directory = new File(this.logDirectory);
    // list() returns null if the folder is missing or cannot be read; in that case the list stays
    // empty.
    final var fileList = directory.list();

    if (fileList != null) {
      for (String file : fileList) {
        // Hidden dot-files are left out.
        if (!file.startsWith(".")) {
          items.add(new LogFile(file));
        }
      }
    }

    adapter = new MenuAdapter(items, this);

    boolean isOnline;
    final var onlineAdInterval = 8;
    final var connectivityManager =
      (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

    // On Android 6 (M) and above, only a Wi-Fi or cellular transport counts as online, so other
    // transports give the offline interval.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      var capabilities =
        Objects.requireNonNull(connectivityManager)
               .getNetworkCapabilities(connectivityManager.getActiveNetwork());
      isOnline = capabilities != null
                 && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                     || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
      Log.i("SDK", "28");
    } else {
      final var activeNetwork = connectivityManager
        .getActiveNetworkInfo();
      isOnline = activeNetwork != null
                 && (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI
                     || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE);
      Log.i("SDK", "23");
    }
    if (isOnline) {
      // This static interval is read by the insertion loop and by loadAdAt below, so it must be
      // set before both.
      MenuAdapter.ADS_INTERVAL = onlineAdInterval;
    } else {
      MenuAdapter.ADS_INTERVAL = 1000;
    }

    // The bound is checked again after each insertion, as the list grows. With 14 files and an
    // interval of 8: insert at 0 (size 15), at 8 (size 16), then at 16, which equals the size, so
    // a banner is appended at the end. At 24 the loop stops. With no files there is still one
    // banner at index 0.
    for (int i = 0; i <= this.items.size(); i += MenuAdapter.ADS_INTERVAL) {
      AdView adView = new AdView(this);
      adView.setAdSize(AdSize.BANNER);
      adView.setAdUnitId(this.getString(R.string.banner3));
      this.items.add(i, adView);
    }

    // Only the first banner is requested here; each later one is started by its predecessor's
    // listener.
    this.loadAdAt(0);

    recyclerView.setAdapter(this.adapter);
  }

  @Override
  public void onDestroy() {
    for (Object item : this.items) {
      if (item instanceof AdView) {
        ((AdView) item).destroy();
      }
    }

    this.finish();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    for (Object item : this.items) {
      if (item instanceof AdView) {
        ((AdView) item).pause();
      }
    }

    super.onPause();
  }

  @Override
  public void onResume() {
    for (Object item : this.items) {
      if (item instanceof AdView) {
        ((AdView) item).resume();
      }
    }

    super.onResume();
  }

  /**
   * Loads banner ads in the items list.
   *
   * @param index the index in the list of items of the banner ad to load.
   */
  public final void loadAdAt(final int index) {
    // Ends the chain once the next index passes the end of the list.
    if (index >= this.items.size()) {
      return;
    }
    var item = this.items.get(index);
    // Depends on the insertion loop having placed a banner at every multiple of ADS_INTERVAL.
    if (!(item instanceof AdView)) {
      throw new ClassCastException("Expected item at index " + index + " to be a banner ad.");
    }
    var adView = (AdView) item;

    // When the listener is called back, continue with the next banner ad in the items list.
    adView.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        LogFilesListActivity.this.loadAdAt(index + MenuAdapter.ADS_INTERVAL);
      }
    });
    // Load the banner ad.
    var adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
  }
}

/*
 * Shared base for the app's screens. onCreate applies the theme and orientation from preferences
 * and registers a StorageReceiver for media mount and removal broadcasts. It then reads the
 * external storage state into the two media flags, which getNoiseDirectory uses to choose the log
 * folder, and builds a LogFileObserver on that folder. onResume hides the status bar and reapplies
 * the preferences, and onDestroy unregisters the receiver. Subclasses call super.onCreate before
 * setContentView, so the theme is set before their views are inflated.
 */
package galrero.aplications.com.noiselevel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.noiselevel.ui.LogFileObserver;
import app.noiselevel.ui.StorageReceiver;

import java.io.File;

public abstract class BaseActivity extends AppCompatActivity {

  /**
   * Registered in onCreate and unregistered in onDestroy, so it must not be replaced in between.
   */
  public BroadcastReceiver receiver;

  public LogFileObserver logFilesObserver;
  /**
   * Written only by checkStorageState; both stay false until it runs, which sends
   * getNoiseDirectory to internal storage.
   */
  public boolean mediaReadable = false, mediaWritable = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    applyThemeAndOrientation();

    this.receiver = new StorageReceiver(this);
    final var filter = new IntentFilter();
    filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
    filter.addAction(Intent.ACTION_MEDIA_REMOVED);
    // Media broadcasts carry the volume's file: URI; a filter without that scheme matches none.
    filter.addDataScheme("file");
    registerReceiver(this.receiver, filter);

    // Must run before getNoiseDirectory, otherwise both flags are still false and the internal
    // folder is always chosen.
    this.checkStorageState();
    var logFilesDirectory = this.getNoiseDirectory();
    // Picks the constructor by API level: a File on Android 10 (Q) and above, the absolute path
    // string below that.
    this.logFilesObserver =
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        ? new LogFileObserver(logFilesDirectory)
        : new LogFileObserver(logFilesDirectory.getAbsolutePath());

    // Subscribe to the log folder's event source
    this.logFilesObserver.pipeline.subscribe();
  }

  @Override
  public void onDestroy() {
    this.unregisterReceiver(this.receiver);
    super.onDestroy();
  }

  @Override
  public void onResume() {
    // On API 30 and above the insets controller hides the status bar; if the window has no
    // controller the bar stays visible. Older versions use the fullscreen window flag instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      getWindow().setDecorFitsSystemWindows(true);
      final var controller = getWindow().getInsetsController();
      if (controller != null) {
        controller.hide(WindowInsets.Type.statusBars());
        controller.setSystemBarsBehavior(
          WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
      }
    } else {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    super.onResume();
    // Reads the preferences again on every resume, so a changed orientation setting takes effect
    // when the user returns to this screen.
    applyThemeAndOrientation();
  }

  /**
   * Uses a "noise" subfolder of the app's external Documents directory only when storage is both
   * readable and writable; a read-only mount still falls back to the internal files directory. A
   * missing folder is created before it is returned.
   */
  public File getNoiseDirectory() {
    File noiseDirectory;
    if (mediaReadable && mediaWritable) {
      noiseDirectory = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "noise");
    } else {
      noiseDirectory = new File(this.getFilesDir(), "noise");
    }

    if (!noiseDirectory.exists()) {
      noiseDirectory.mkdirs();
    }
    return noiseDirectory;
  }

  /**
   * Maps the external storage state onto the flags: mounted gives read and write, mounted
   * read-only gives read only, and any other state gives neither.
   */
  public void checkStorageState()
  {
    String state = Environment.getExternalStorageState();

    if (Environment.MEDIA_MOUNTED.equals(state)) {
      // We can read and write the media
      mediaWritable = true;
      mediaReadable = true;
    } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
      // We can only read the media
      mediaReadable = true;
      mediaWritable = false;
    } else {
      // Any other state: the media can be neither read nor written
      mediaWritable = false;
      mediaReadable = false;
    }

    Log.i("External", mediaReadable + "--" + mediaWritable);
  }

  @SuppressLint("SourceLockedOrientationActivity")
  public final void applyThemeAndOrientation() {
    var preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
    var theme = preferences.getString("display_color", "2");
    var orientation = preferences.getString("display_orientation", "1");
    switch (theme) {
      case "1":
        this.setTheme(R.style.AppThemeLight);
        break;
      case "2":
        this.setTheme(R.style.AppThemeDark);
        break;
      case "3":
        this.setTheme(R.style.AppThemeDarkHighContrast);
        break;
    }

    if (orientation.equals("1")) {
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      // Upside-down portrait
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
    }
  }

  /**
   * On Android 6 (M) and above, returns true only if the permission is already granted. Otherwise
   * it starts a request with code 1 and returns false at once, because the user's answer arrives
   * later through the activity's permission result callback.
   */
  public boolean checkStoragePermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          == PackageManager.PERMISSION_GRANTED) {
        Log.i("permi1", "Permission is granted");
        return true;
      } else {
        Log.i("permi2", "Permission is revoked");
        ActivityCompat
            .requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        return false;
      }
    } else { //permission is automatically granted on sdk<23 upon installation
      Log.i("permi3","Permission is granted");
      return true;
    }
  }

  /**
   * Does nothing when the activity has no support action bar.
   */
  public void enableBackNavigation() {
    final var actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }
}

/*
 * Runs the measuring screen. onCreate wires the plot views to level arrays this activity owns,
 * applies the stored layout, and starts a SpectrumProcessor thread once the microphone permission
 * is held. That thread and the UI thread share the public fields: the recorder, FFT and weighting
 * curve come from the prepare and configure methods, the spectrum, band and history arrays are
 * filled in place and drawn by the views, and isMeasuring ends the thread's work. onDestroy stops
 * and joins the thread before releasing the recorder and closing the log.
 */
package galrero.aplications.com.noiselevel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.preference.PreferenceManager;

import app.noiselevel.ui.AdLoadCallback;
import app.noiselevel.ui.DialogButtonClick;
import app.noiselevel.ui.DismissListener;
import app.noiselevel.ui.LayoutChoiceListener;
import app.noiselevel.ui.PermissionRequestListener;
import app.noiselevel.ui.ResetLayoutListener;
import app.noiselevel.ui.SpectrumProcessor;
import app.noiselevel.ui.StringAppends;
import app.noiselevel.ui.StringConcat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.jtransforms.fft.DoubleFFT_1D;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * The measuring screen: the level with its minimum, maximum and Leq, the plots, and the recording
 * of a log file.
 */
public class MainActivity extends BaseActivity {

  /** The main level mode that shows the average over one averaging window. */
  public static final String WINDOW_AVERAGE = "dbFftA";
  /**
   * Asked for together under request code 1, the code onRequestPermissionsResult checks. Only the
   * RECORD_AUDIO answer decides whether measuring starts.
   */
  public static final String[] PERMISSIONS = {
    Manifest.permission.RECORD_AUDIO,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
  };
  /** 1764 samples at 44100 Hz: 25 frames a second, 25 Hz a bin. */
  public static final int SAMPLE_RATE = 44100, FRAME_LENGTH = 1764, BINS = FRAME_LENGTH / 2;
  /** Frames kept in the level history, 20 s. */
  public static final int HISTORY_LENGTH = 500;

  public TextView mainLevelText, secondaryLevelText, minLevelText, maxLevelText, leqText;
  public TextView elapsedTimeText, recordingTimeText;
  public Button recordButton;
  public View levelView;
  public PlotSLM plot;
  public PlotValues spectrumView, octaveView, historyView;
  public RadioButton layoutOneButton, layoutTwoButton, layoutThreeButton;
  /**
   * Loaded from resources in onCreate. toggleRecording compares the record button's text with
   * stopLabel to decide whether a log is open, so the button label is the recording state.
   */
  public String stopLabel, elapsedTimeLabel, recordingTimeLabel, daysLabel;
  /**
   * Preference strings read once in onCreate. theme is compared again in onResume, and
   * mainLevelMode decides in ViewUpdateTask whether the window average is written as the main
   * level.
   */
  public String mainLevelMode, logOctaves, displayLayout, theme;

  /**
   * Volatile because the UI thread writes it and the measuring thread reads it. It is set false
   * before each join of that thread.
   */
  public volatile boolean isMeasuring;
  public Thread measuringThread;
  public AudioRecord audioRecord;
  /**
   * Holds one frame of 1764 samples, 40 ms at 44100 Hz. Its FFT gives BINS = 882 bins of 25 Hz
   * each, reaching 22050 Hz.
   */
  public final short[] audioBuffer = new short[FRAME_LENGTH];
  public DoubleFFT_1D fft;
  public float normalizedSample;

  /** Centre frequencies of the 32 third-octave bands, in Hz. */
  public final float[] octaveBands = {
    16, 20, 25, 31.5f, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315, 400, 500,
    630, 800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000, 20000
  };
  /** Linear power factor of the A-weighting for each 25 Hz bin. */
  public final double[] weightingCurve = new double[BINS];
  /**
   * These arrays are filled in place and never replaced. onCreate gives the same objects to the
   * plot views as their series, so a new array would leave the views drawing the old one.
   */
  public final float[] spectrumDb = new float[BINS], weightedSpectrumDb = new float[BINS];
  public final float[] averagedSpectrumDb = new float[BINS], averagedWeightedSpectrumDb = new float[BINS];
  public final float[] spectrumEnergySum = new float[BINS], weightedSpectrumEnergySum = new float[BINS];
  public final double[] bandEnergySum = new double[octaveBands.length], bandSecondSum = new double[octaveBands.length];
  public final float[] bandLeq = new float[octaveBands.length], bandSecondLeq = new float[octaveBands.length];
  public final float[] bandMax = new float[octaveBands.length], bandMin = new float[octaveBands.length];
  public int bandFrameCount;
  public final float[] averagedLevelHistory = new float[HISTORY_LENGTH], leqHistory = new float[HISTORY_LENGTH];

  public int minSet, maxSet;
  public double lowestLevel, highestLevel, globalMin, globalMax, globalLeq, energySum, averagedLevel;
  public long frameCount;

  /**
   * Opened by toggleRecording and left assigned after a stop, so it may hold a closed stream.
   * onDestroy closes it again, which a closed PrintStream ignores.
   */
  public PrintStream logStream;
  public String logFileName;
  public Date recordingStart;

  public InterstitialAd interstitialAd;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_main);

    this.mainLevelText = this.findViewById(R.id.mainLevelText);
    this.secondaryLevelText = this.findViewById(R.id.secondaryLevelText);
    this.minLevelText = this.findViewById(R.id.minLevelText);
    this.maxLevelText = this.findViewById(R.id.maxLevelText);
    this.leqText = this.findViewById(R.id.leqText);
    this.elapsedTimeText = this.findViewById(R.id.elapsedTimeText);
    this.recordingTimeText = this.findViewById(R.id.recordingTimeText);
    this.recordButton = this.findViewById(R.id.recordButton);
    this.levelView = this.findViewById(R.id.levelView);
    this.plot = this.findViewById(R.id.plot);
    this.spectrumView = this.findViewById(R.id.spectrumView);
    this.octaveView = this.findViewById(R.id.octaveView);
    this.historyView = this.findViewById(R.id.historyView);
    // The first series of each view is drawn as bars when the view is tagged bars, otherwise as a
    // line. The second series is always drawn as a line.
    this.spectrumView.series = new float[][]{this.weightedSpectrumDb, this.spectrumDb};
    this.octaveView.series = new float[][]{this.bandSecondLeq, this.bandMax};
    this.historyView.series = new float[][]{this.averagedLevelHistory, this.leqHistory};

    this.stopLabel = this.getString(R.string.stopLabel);
    this.elapsedTimeLabel = this.getString(R.string.elapsedTimeLabel);
    this.recordingTimeLabel = this.getString(R.string.recordingTimeLabel);
    this.daysLabel = this.getString(R.string.daysLabel);
    this.recordButton.setOnClickListener(view -> this.toggleRecording());

    var preferences = PreferenceManager.getDefaultSharedPreferences(this);
    this.mainLevelMode = preferences.getString("main_level_mode", WINDOW_AVERAGE);
    this.logOctaves = preferences.getString("log_octaves", "0");
    this.theme = preferences.getString("display_color", "2");
    // "0" shows all four panels, "1" to "3" the set chosen in the layout chooser, and "-1" means
    // that none was chosen yet: all show, and the chooser opens.
    this.displayLayout = preferences.getString("display_layout", "-1");
    // Each call lists the layouts that show the panel. With layout "2" only the spectrum and
    // octave views stay visible; with "3" the level and octave views stay visible.
    this.showPanel(this.levelView, "1", "3");
    this.showPanel(this.historyView, "1");
    this.showPanel(this.spectrumView, "2");
    this.showPanel(this.octaveView, "2", "3");
    if (this.displayLayout.equals("-1")) {
      this.showLayoutChooser();
    }

    InterstitialAd.load(this, this.getString(R.string.interstitial), new AdRequest.Builder().build(), new AdLoadCallback(this));

    // Starts at once when the permission is already held, yet still asks for all three
    // permissions. The answer calls startMeasuring again, which returns early because isMeasuring
    // is already true.
    if (this.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
      this.startMeasuring();
    }
    ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // indexOf gives -1 when RECORD_AUDIO is not among the answered permissions, such as the empty
    // arrays of an interrupted request. The method then ignores the result.
    final var audio = Arrays.asList(permissions).indexOf(Manifest.permission.RECORD_AUDIO);
    if (requestCode != 1 || audio < 0) {
      return;
    }
    // grantResults follows the order of permissions, so the same index finds the audio answer.
    if (grantResults[audio] == PackageManager.PERMISSION_GRANTED) {
      this.startMeasuring();
    } else {
      new AlertDialog.Builder(this)
        .setTitle(R.string.app_name)
        .setMessage(R.string.permissionMessage)
        .setPositiveButton(R.string.askAgain, new PermissionRequestListener(this))
        .setNegativeButton(R.string.close, DismissListener.INSTANCE)
        .show();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The views are styled when they are inflated, so a theme changed in the settings needs them
    // inflated again.
    if (!this.theme.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("display_color", "2"))) {
      this.recreate();
    }
  }

  @Override
  public void onDestroy() {
    // Order matters: the flag is cleared, the thread is joined, and only then is the recorder
    // stopped and released. This keeps the recorder valid until the thread has returned.
    this.isMeasuring = false;
    if (this.measuringThread != null) {
      try {
        this.measuringThread.join();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    if (this.audioRecord != null) {
      this.audioRecord.stop();
      this.audioRecord.release();
    }
    if (this.logStream != null) {
      this.logStream.close();
    }
    super.onDestroy();
  }

  /**
   * Shows the interstitial, whose dismissal finishes the app, or finishes at once when none was
   * loaded.
   */
  @Override
  public void onBackPressed() {
    if (this.interstitialAd != null) {
      this.interstitialAd.show(this);
    } else {
      this.finish();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    this.getMenuInflater().inflate(R.menu.main, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Each known entry opens its screen or the chooser, and the method returns true to mark the
    // item handled. Unknown items go to the superclass.
    final var id = item.getItemId();
    if (id == R.id.menuLogFiles) {
      this.startActivity(new Intent(this, LogFilesListActivity.class));
    } else if (id == R.id.menuSettings) {
      this.startActivity(new Intent(this, SettingsActivity.class));
    } else if (id == R.id.menuInfo) {
      this.startActivity(new Intent(this, InfoActivity.class));
    } else if (id == R.id.menuGlossary) {
      this.startActivity(new Intent(this, GlossaryActivity.class));
    } else if (id == R.id.menuLayouts) {
      this.showLayoutChooser();
    } else {
      return super.onOptionsItemSelected(item);
    }
    return true;
  }

  public void showPanel(View panel, String... layouts) {
    // Layouts "0" and "-1" show every panel whatever the list. Otherwise a panel shows only when
    // the stored layout is in its list, and is GONE, taking no space, when it is not.
    final var all = this.displayLayout.equals("0") || this.displayLayout.equals("-1");
    panel.setVisibility(all || Arrays.asList(layouts).contains(this.displayLayout) ? View.VISIBLE : View.GONE);
  }

  /**
   * OK stores the checked layout; the default button inside the view stores layout "0" when none
   * was chosen yet.
   */
  public void showLayoutChooser() {
    final var preferences = PreferenceManager.getDefaultSharedPreferences(this);
    final var view = View.inflate(this, R.layout.dialog_layouts, null);
    // Kept in fields and replaced at each opening, so code holding the activity reaches the
    // buttons of the dialog now on screen.
    this.layoutOneButton = view.findViewById(R.id.layoutOneButton);
    this.layoutTwoButton = view.findViewById(R.id.layoutTwoButton);
    this.layoutThreeButton = view.findViewById(R.id.layoutThreeButton);
    final var chooser = new AlertDialogHelper(this, view, new LayoutChoiceListener(this, preferences),
      new ResetLayoutListener(this, preferences));
    // DialogButtonClick gets the handler holding ResetLayoutListener and the helper as its dialog.
    // This button inside the view therefore triggers the negative action that the dialog itself
    // does not show.
    view.findViewById(R.id.defaultLayoutButton)
        .setOnClickListener(new DialogButtonClick(chooser.buttonHandler, chooser));
    chooser.dialog.show();
  }

  public void startMeasuring() {
    // A second call while measuring does nothing, so the thread is started at most once until
    // isMeasuring is cleared.
    if (this.isMeasuring) {
      return;
    }
    var preferences = PreferenceManager.getDefaultSharedPreferences(this);
    // Preferences are stored as strings and parsed here. The defaults are a calibration of 0, and
    // 25 frames, one second at 25 frames a second, for average_frames and log_interval. A value
    // that does not parse throws NumberFormatException before any thread starts.
    final var calibration = Float.parseFloat(preferences.getString("calibration", "0"));
    final var averageCount = Integer.parseInt(preferences.getString("average_frames", "25"));
    final var logInterval = Integer.parseInt(preferences.getString("log_interval", "25"));
    this.isMeasuring = true;
    this.measuringThread = new Thread(new SpectrumProcessor(this, calibration, averageCount, logInterval));
    this.measuringThread.start();
  }

  /**
   * Starts a new log file in the noise folder, or closes the one being written.
   */
  public void toggleRecording() {
    // The button label is the only record of the state. The stop label means a log is open, so
    // this branch closes it and restores the record label.
    if (this.recordButton.getText().toString().equals(this.stopLabel)) {
      this.recordButton.setText(R.string.recordLabel);
      this.logStream.close();
      return;
    }
    this.recordingStart = new Date();
    // Locale.ROOT keeps the stamp in ASCII digits whatever the device language. Its year-first
    // layout makes the file names sort in time order.
    final var stamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.ROOT).format(this.recordingStart);
    this.logFileName = StringAppends.appendBoth(new StringBuilder("noise_"), stamp, ".txt");
    final var directory = this.getNoiseDirectory();
    var file = new File(directory, this.logFileName);
    // A second recording within the same second gets a number instead of overwriting the first.
    for (var index = 2; file.exists(); index++) {
      // Tries names with an index from 2 upward until one does not exist. So when
      // noise_<stamp>.txt is taken, the next name tried carries 2.
      this.logFileName = StringAppends.appendBoth(new StringBuilder(), StringConcat.concatWithIndex("noise_" + stamp + "_", index), ".txt");
      file = new File(directory, this.logFileName);
    }
    try {
      // A PrintStream drops, rather than throws on, a line that the measuring thread writes just
      // after the stop closed it, so the closed stream stays in place.
      this.logStream = new PrintStream(new FileOutputStream(file));
    } catch (FileNotFoundException e) {
      Log.e("Recording", "Cannot write " + file, e);
      return;
    }
    // Set last: the measuring thread writes as soon as the button shows the stop label.
    this.recordButton.setText(this.stopLabel);
  }

  /**
   * Fills the weighting curve with the A-weighting of each 25 Hz bin, as a linear power factor.
   */
  public void configureCalibration() {
    for (var i = 0; i < BINS; i++) {
      // Squared bin frequency: bin 40 is 1000 Hz, giving f2 = 1e6. Bin 0 gives f2 = 0, so ra and
      // the weight are 0 there.
      final var f2 = Math.pow(i * 25.0, 2);
      // ra is the A-weighting amplitude response, about 0.794 at 1 kHz. Squared, that is 0.631,
      // and times the 1.585 below it comes to 1.0.
      final var ra = 12194.0 * 12194.0 * f2 * f2
        / ((f2 + 20.6 * 20.6) * Math.sqrt((f2 + 107.7 * 107.7) * (f2 + 737.9 * 737.9)) * (f2 + 12194.0 * 12194.0));
      // +2.0 dB puts the curve at 0 dB at 1 kHz.
      this.weightingCurve[i] = ra * ra * Math.pow(10, 0.2);
    }
  }

  @SuppressLint("MissingPermission")
  public void prepareRecorder() {
    // AudioRecord sizes its buffer in bytes: 2 * FRAME_LENGTH = 3528 bytes holds one 1764-sample
    // frame of 16-bit audio. The size is raised to the platform minimum when that is larger.
    final var bufferSize = Math.max(2 * FRAME_LENGTH,
      AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
    this.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
      AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
    this.audioRecord.startRecording();
  }

  public void prepareFft() {
    // The transform length equals one frame, 1764 samples, which is not a power of two;
    // DoubleFFT_1D accepts any length.
    this.fft = new DoubleFFT_1D(FRAME_LENGTH);
  }

  public void resetBandLevels() {
    // Filled in place rather than reallocated, because bandSecondLeq and bandMax are the octave
    // view's series.
    Arrays.fill(this.bandEnergySum, 0);
    Arrays.fill(this.bandSecondSum, 0);
    Arrays.fill(this.bandLeq, 0);
    Arrays.fill(this.bandSecondLeq, 0);
    Arrays.fill(this.bandMax, 0);
    Arrays.fill(this.bandMin, 0);
    this.bandFrameCount = 0;
  }

  public void resetGlobalLevels() {
    this.minSet = 0;
    this.maxSet = 0;
    this.lowestLevel = 0;
    this.highestLevel = 0;
    this.globalMin = 0;
    this.globalMax = 0;
    this.globalLeq = 0;
    this.energySum = 0;
    this.averagedLevel = 0;
    this.frameCount = 0;
  }

  /**
   * @return The level with one decimal, such as "63.4".
   */
  public String formatLevel(double level) {
    // Locale.ROOT forces a dot as the decimal separator, so 63.44 gives "63.4" on any device.
    return String.format(Locale.ROOT, "%.1f", level);
  }
}

/*
 * Drives MainActivity under Robolectric against a synthetic microphone. setUp makes every
 * AudioRecord read return one continuous 1 kHz sine, and a test may change its amplitude while
 * measuring runs. start grants or withholds the permissions and builds the activity. measure waits
 * on the activity's frame counter while idling the main looper, so the updates the measuring
 * thread posts reach the views. Tests then read the shown texts, plots, preferences and log files,
 * and tearDown destroys any live activity and removes the audio source so nothing carries into the
 * next test.
 */
package galrero.aplications.com.noiselevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /** Amplitude of the 1 kHz sine that the microphone hears, full scale being 1. */
  static volatile double amplitude = 0.1;

  /**
   * Controller of the last activity built; tests that rebuild the activity overwrite it, and
   * tearDown destroys whichever one is current.
   */
  ActivityController<MainActivity> controller;
  SharedPreferences preferences;

  @Before
  public void setUp() {
    // The static field outlives each test, so a level raised by one test is put back here.
    amplitude = 0.1;
    preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    // Storing a layout before start keeps the first-start layout chooser from opening;
    // theLayoutChooserShowsAtFirstStartAndSetsThePanels removes the key to see it.
    preferences.edit().putString("display_layout", "0").commit();
    // A one-element array so the anonymous source can advance it; it keeps counting across reads,
    // so consecutive buffers join into one unbroken sine.
    final var phase = new long[1];
    ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
        for (var i = 0; i < size; i++) {
          // Sample n is 32767 × amplitude × sin(2π · 1000 · n / 44100), about 44.1 samples per
          // period; at amplitude 0.1 the peak is 3276.7, which the cast truncates to 3276.
          data[offset + i] = (short) (32767 * amplitude * Math.sin(2 * Math.PI * 1000 * phase[0]++ / 44100.0));
        }
        try {
          // Paces the reads so the measuring thread does not race far ahead of measure, which
          // polls every 5 ms; an interrupt is kept by setting the flag again.
          Thread.sleep(1);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
        // Every read is filled completely, so the activity never sees a short read.
        return size;
      }
    });
  }

  @After
  public void tearDown() {
    // Skips an activity that a test already destroyed itself, as the level and mode tests do.
    if (controller != null && !controller.get().isDestroyed()) {
      controller.destroy();
    }
    // Removes the provider so the sine and its phase do not reach other tests.
    ShadowAudioRecord.clearSource();
  }

  MainActivity start(boolean granted) {
    if (granted) {
      // Granting before setup lets the activity find the permissions held when it is created;
      // without it the activity requests them, as
      // asksForThePermissionsAndOffersToAskAgainWhenRefused checks.
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
    }
    // setup runs create, start, post-create and resume and makes the activity visible, so its
    // views exist on return.
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    return controller.get();
  }

  /** Lets the measurement run until it has processed the given number of frames in all. */
  static void measure(MainActivity activity, long frames) throws InterruptedException {
    // frames counts from the start of measuring, not from this call, so callers add
    // activity.frameCount to ask for more; the alive check fails the test instead of looping
    // forever if the measuring thread has stopped.
    while (activity.frameCount < frames) {
      assertTrue(activity.measuringThread.isAlive());
      Thread.sleep(5);
      // Runs what the measuring thread posted to the main thread, which is how texts and plots get
      // updated under Robolectric's paused looper.
      shadowOf(Looper.getMainLooper()).idle();
    }
    // One more short wait and idle lets the post for the last counted frame land before the caller
    // reads the views.
    Thread.sleep(20);
    shadowOf(Looper.getMainLooper()).idle();
  }

  static double shown(android.widget.TextView view) {
    // The level texts hold a bare number; a unit or label in them would make parseDouble throw
    // NumberFormatException.
    return Double.parseDouble(view.getText().toString());
  }

  @Test
  public void startsWithTheThemeAndOrientationFromTheSettings() {
    // Committed before start because the activity applies theme and orientation when it is
    // created; the asserts below map "1" to AppThemeLight and "2" to reverse portrait.
    preferences.edit().putString("display_color", "1").putString("display_orientation", "2").commit();
    final var activity = start(false);
    assertTrue(RuntimeEnvironment.getApplication() instanceof App);
    assertEquals(R.style.AppThemeLight, (int) shadowOf(activity).callGetThemeResId());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, activity.getRequestedOrientation());
  }

  @Test
  public void asksForThePermissionsAndOffersToAskAgainWhenRefused() {
    // With nothing granted, the activity requests all of PERMISSIONS at once with request code 1.
    final var activity = start(false);
    final var request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(1, request.requestCode);
    assertEquals(List.of(MainActivity.PERMISSIONS), List.of(request.requestedPermissions));

    // Denying the first permission keeps measuring off and shows the ask-again dialog; its
    // positive button issues a fresh request, so the last request is a new object.
    activity.onRequestPermissionsResult(1, MainActivity.PERMISSIONS, new int[]{
      PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    assertFalse(activity.isMeasuring);
    var dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNotSame(request, shadowOf(activity).getLastRequestedPermission());

    // When everything is refused, the negative button only closes the dialog.
    activity.onRequestPermissionsResult(1, MainActivity.PERMISSIONS, new int[]{
      PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    dialog = ShadowAlertDialog.getLatestAlertDialog();
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());

    // Granting the first permission alone, with the rest denied, is enough to start measuring.
    activity.onRequestPermissionsResult(1, MainActivity.PERMISSIONS, new int[]{
      PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    assertTrue(activity.isMeasuring);
  }

  @Test
  public void measuresTheLevelWithItsMinimumMaximumAndLeq() throws Exception {
    // Amplitude 0.1 gives the quiet level; the main text shows averagedLevel to within display
    // rounding.
    final var activity = start(true);
    measure(activity, 60);
    final var quiet = shown(activity.mainLevelText);
    assertEquals(quiet, activity.averagedLevel, 0.05);
    amplitude = 0.2;
    // Another 60 frames, all at amplitude 0.2, give the averaged level time to settle at the
    // louder value.
    measure(activity, activity.frameCount + 60);
    // Twice the amplitude is four times the energy: 6 dB more.
    assertEquals(quiet + 6.0, shown(activity.mainLevelText), 0.3);
    // The minimum keeps the quiet level and the maximum takes the loud one; the Leq averages
    // energy over both periods, so it lies strictly between them.
    assertEquals(quiet, shown(activity.minLevelText), 0.3);
    assertEquals(quiet + 6.0, shown(activity.maxLevelText), 0.3);
    final var leq = shown(activity.leqText);
    assertTrue(quiet < leq && leq < quiet + 6.0);
    final var elapsed = activity.elapsedTimeText.getText().toString();
    assertTrue(elapsed, elapsed.matches("Time: 0 d 00:0\\d:\\d\\d"));
    // In "Time: 0 d 00:0M:SS" the minute digit is at index 14 and the seconds start at 16; "Time:
    // 0 d 00:01:05" gives 65 seconds.
    final var seconds = Integer.parseInt(elapsed.substring(14, 15)) * 60 + Integer.parseInt(elapsed.substring(16));
    // The clock must show at least 4 s and no more than one second per 25 frames; after 125 frames
    // it may read 4 or 5 s.
    assertTrue(elapsed, seconds >= 4 && seconds <= activity.frameCount / 25);
    assertEquals(activity.mainLevelText.getText(), activity.secondaryLevelText.getText());
    // Destroying must end the measuring thread and release the recorder, which leaves it
    // uninitialized.
    controller.destroy();
    assertFalse(activity.measuringThread.isAlive());
    assertEquals(android.media.AudioRecord.STATE_UNINITIALIZED, activity.audioRecord.getState());
  }

  @Test
  public void theMainLevelFollowsItsModeAndTheCalibration() throws Exception {
    // dbFftAGlobalMax makes the main text copy the maximum, and calibration 10 raises every level
    // by 10 dB.
    preferences.edit().putString("main_level_mode", "dbFftAGlobalMax").putString("calibration", "10").commit();
    var activity = start(true);
    measure(activity, 30);
    final var calibrated = shown(activity.mainLevelText);
    assertEquals(activity.maxLevelText.getText(), activity.mainLevelText.getText());
    controller.destroy();

    // The running mode copies the Leq instead; with a steady tone the maximum of the first run and
    // the Leq of the second agree apart from the calibration, so they differ by 10 dB within 0.2.
    preferences.edit().putString("main_level_mode", "dbFftAGlobalRunning").putString("calibration", "0").commit();
    activity = start(true);
    measure(activity, 30);
    assertEquals(activity.leqText.getText(), activity.mainLevelText.getText());
    assertEquals(calibrated - 10, shown(activity.mainLevelText), 0.2);
  }

  @Test
  public void theAWeightingIsZeroAt1kHzAndLowersTheLowBins() {
    // No permission is needed: configureCalibration fills weightingCurve without a measuring
    // thread.
    final var activity = start(false);
    activity.configureCalibration();
    // 1 kHz is bin 40, 100 Hz bin 4, 10 kHz bin 400; A-weighting is 0, -19.1 and -2.5 dB there.
    assertEquals(0.0, 10 * Math.log10(activity.weightingCurve[40]), 0.1);
    // weightingCurve holds energy ratios, which 10·log10 turns into dB; -19.1 dB is a ratio of
    // about 0.0123.
    assertEquals(-19.1, 10 * Math.log10(activity.weightingCurve[4]), 0.1);
    assertEquals(-2.5, 10 * Math.log10(activity.weightingCurve[400]), 0.1);
    // Bin 0, the constant component, is weighted to exactly zero, so it adds nothing to the level.
    assertEquals(0.0, activity.weightingCurve[0], 0.0);
  }

  @Test
  public void thePlotsShowTheLevelAndTheArrays() throws Exception {
    final var activity = start(true);
    measure(activity, 60);
    // The expected value truncates to one decimal, so 63.47 becomes 63.4; the 0.11 tolerance also
    // admits a plot that rounds it to 63.5.
    assertEquals(Math.floor(activity.globalMax * 10) / 10, activity.plot.maxLevel, 0.11);
    assertEquals(Math.floor(activity.globalMin * 10) / 10, activity.plot.minLevel, 0.11);
    assertTrue(activity.plot.currentLevel > 0);
    // The 1 kHz tone peaks in bin 40 of the spectrum and in band 18 (1 kHz) of the octaves.
    final var spectrum = activity.spectrumView.series[0];
    assertEquals(40, indexOfMax(spectrum), 0);
    assertEquals(18, indexOfMax(activity.octaveView.series[0]));
    // The newest point of the history is its last slot, which holds the averaged level.
    assertEquals((float) activity.averagedLevel, activity.historyView.series[0][MainActivity.HISTORY_LENGTH - 1], 0.1);
  }

  /**
   * Returns the first index of the largest value, so ties go to the lower index; an empty array
   * gives 0.
   */
  static int indexOfMax(float[] values) {
    var max = 0;
    for (var i = 1; i < values.length; i++) {
      max = values[i] > values[max] ? i : max;
    }
    return max;
  }

  @Test
  public void theLayoutChooserShowsAtFirstStartAndSetsThePanels() {
    // Without a stored layout, the activity treats the start as the first one and opens the
    // chooser.
    preferences.edit().remove("display_layout").commit();
    var activity = start(false);
    var dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    dialog.findViewById(R.id.defaultLayoutButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("0", preferences.getString("display_layout", null));
    activity = controller.get();

    // Opened from the menu, the chooser stores the checked option when the positive button is
    // pressed.
    shadowOf(activity).clickMenuItem(R.id.menuLayouts);
    dialog = ShadowAlertDialog.getLatestAlertDialog();
    activity.layoutTwoButton.setChecked(true);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("2", preferences.getString("display_layout", null));

    controller.destroy();
    // A new activity applies layout "2": level and history panels gone, spectrum and octave panels
    // shown.
    activity = start(false);
    assertEquals(View.GONE, activity.levelView.getVisibility());
    assertEquals(View.GONE, activity.historyView.getVisibility());
    assertEquals(View.VISIBLE, activity.spectrumView.getVisibility());
    assertEquals(View.VISIBLE, activity.octaveView.getVisibility());
  }

  @Test
  public void recordsOneLinePerLogIntervalWithTheBandColumns() throws Exception {
    preferences.edit().putString("log_octaves", "1").putString("log_interval", "5").commit();
    final var activity = start(true);
    measure(activity, 5);
    // The button toggles: the first click starts recording and relabels it with stopLabel, and the
    // second click stops it.
    activity.recordButton.performClick();
    assertEquals(activity.stopLabel, activity.recordButton.getText().toString());
    final var start = activity.frameCount;
    measure(activity, start + 26);
    shadowOf(Looper.getMainLooper()).idle();
    // Recording has run for under ten seconds, so the clock still reads 00:00:0x.
    assertTrue(activity.recordingTimeText.getText().toString().startsWith("Recording: 0 d 00:00:0"));
    activity.recordButton.performClick();
    final var file = new File(activity.getNoiseDirectory(), activity.logFileName);
    final var lines = Files.readAllLines(file.toPath());
    // 26 frames at an interval of 5 allow five lines; at least 4 are required, which leaves room
    // for timing at the start.
    assertTrue(lines.size() >= 4);
    // Ten more frames after stopping must leave the file unchanged: nothing is appended once
    // recording ends.
    measure(activity, activity.frameCount + 10);
    assertEquals(lines, Files.readAllLines(file.toPath()));
    for (var line : lines) {
      final var columns = line.split("\t");
      // Each line starts with a timestamp (two-digit, two-digit and four-digit date fields, two
      // spaces, then the time) and has 33 more tab-separated columns.
      assertTrue(columns[0].matches("\\d\\d-\\d\\d-\\d{4}  \\d\\d:\\d\\d:\\d\\d"));
      assertEquals(2 + 32, columns.length);
      // The bands that no 25 Hz bin falls in take a neighbour's level.
      assertFalse(line.contains("Infinity") || line.contains("NaN"));
    }
  }

  @Test
  public void theStatisticsCountDaysAndTheRecordingTime() {
    final var activity = start(false);
    activity.recordButton.performClick();
    // 90061 s is 86400 + 3600 + 60 + 1, one day, hour, minute and second, which both texts show as
    // 1 d 01:01:01; recordingStart is moved back by the same span in milliseconds.
    activity.recordingStart = new java.util.Date(System.currentTimeMillis() - 90061000L);
    // StatsUpdater runs by hand here, with 90061 as the elapsed seconds, so no measuring thread is
    // needed.
    new app.noiselevel.ui.StatsUpdater(activity, 90061).run();
    assertEquals("Time: 1 d 01:01:01", activity.elapsedTimeText.getText().toString());
    assertEquals("Recording: 1 d 01:01:01 (" + activity.logFileName + ")", activity.recordingTimeText.getText().toString());
    activity.recordButton.performClick();
    // A second recording within the same second gets its own file.
    final var first = activity.logFileName;
    activity.recordButton.performClick();
    assertFalse(first.equals(activity.logFileName));
  }

  @Test
  public void theLayoutIsKeptWhenNothingIsChosenOrOneWasChosenBefore() {
    final var activity = start(false);
    // In a chooser opened from the menu, the default button closes it at once; pressing positive
    // with nothing checked then leaves the stored "0" alone.
    shadowOf(activity).clickMenuItem(R.id.menuLayouts);
    var dialog = ShadowAlertDialog.getLatestAlertDialog();
    dialog.findViewById(R.id.defaultLayoutButton).performClick();
    assertFalse(dialog.isShowing());
    shadowOf(activity).clickMenuItem(R.id.menuLayouts);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("0", preferences.getString("display_layout", null));
  }

  @Test
  public void theMenuOpensEachScreen() {
    final var activity = start(false);
    // Each pair is a menu item and the activity it must launch; clickMenuItem returns true when
    // the item was handled.
    final var screens = new Object[][]{
      {R.id.menuLogFiles, LogFilesListActivity.class}, {R.id.menuSettings, SettingsActivity.class},
      {R.id.menuInfo, InfoActivity.class}, {R.id.menuGlossary, GlossaryActivity.class}};
    for (var screen : screens) {
      assertTrue(shadowOf(activity).clickMenuItem((Integer) screen[0]));
      assertEquals(((Class<?>) screen[1]).getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
  }

  @Test
  public void aChangedThemeShowsOnReturn() {
    final var activity = start(false);
    // The theme is read at creation, so a change made while the activity is paused must recreate
    // it on resume; "3" selects the dark high-contrast theme.
    preferences.edit().putString("display_color", "3").commit();
    controller.pause().resume();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.style.AppThemeDarkHighContrast, (int) shadowOf(controller.get()).callGetThemeResId());
    // A different instance proves that the activity was recreated, not restyled in place.
    assertNotSame(activity, controller.get());
  }

  @Test
  public void leavingShowsTheInterstitialWhoseDismissalFinishes() {
    final var activity = start(false);
    // The interstitial is loaded during setup; Back must finish the activity and drop the ad
    // reference.
    assertTrue(activity.interstitialAd != null);
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
    assertEquals(null, activity.interstitialAd);
  }
}

/*
 * Robolectric tests of the log files screen, run against a noise folder under the app's files
 * directory that setUp fills with one log line and a hidden file. list builds a fresh
 * LogFilesListActivity, which reads the folder anew, and openMenu taps a file's row to reach its
 * menu dialog. The tests cover banners mixed into items, the reader's scroll buttons, sending and
 * sharing behind the storage permission, confirmed deletion, the storage broadcast and the folder
 * watcher.
 */
package galrero.aplications.com.noiselevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.noiselevel.ui.LogFile;
import app.noiselevel.ui.LogFileObserver;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LogFilesTest {

  /**
   * The folder the list reads while external storage is not writable; the broadcast test shows the
   * list switching to Documents once it is.
   */
  File folder;

  @Before
  public void setUp() throws Exception {
    folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "noise");
    folder.mkdirs();
    Files.writeString(new File(folder, "a.txt").toPath(), "15-12-2026  10:00:00\t61.2\n");
    // A name starting with a dot. The expected count of two items, banner and a.txt, shows the
    // list leaves it out.
    Files.writeString(new File(folder, ".hidden").toPath(), "x");
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  LogFilesListActivity list() {
    return Robolectric.buildActivity(LogFilesListActivity.class).setup().get();
  }

  /** Taps the file's row and returns its menu. */
  static AlertDialog openMenu(LogFilesListActivity activity, String name) {
    final RecyclerView recycler = activity.findViewById(R.id.recycler_view);
    for (var row = 0; row < recycler.rows.getChildCount(); row++) {
      final TextView text = recycler.rows.getChildAt(row).findViewById(R.id.textName);
      if (text != null && text.getText().toString().equals(name)) {
        recycler.rows.getChildAt(row).performClick();
      }
    }
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void listsTheFilesAndBannersAndATapOnABannerRemovesIt() {
    final var activity = list();
    assertEquals(2, activity.items.size());
    assertTrue(activity.items.get(0) instanceof AdView);
    assertEquals("a.txt", ((LogFile) activity.items.get(1)).fileName);
    final RecyclerView recycler = activity.findViewById(R.id.recycler_view);
    assertEquals(2, recycler.rows.getChildCount());

    // Row 0 is the banner, and tapping it removes it from both items and the displayed rows.
    recycler.rows.getChildAt(0).performClick();
    assertEquals(1, activity.items.size());
    assertEquals(1, recycler.rows.getChildCount());
    // The file's row moved up and still opens its menu.
    assertTrue(openMenu(activity, "a.txt").isShowing());
  }

  @Test
  public void opensTheFileInTheReaderWhoseButtonsScroll() throws Exception {
    final var activity = list();
    openMenu(activity, "a.txt").findViewById(R.id.dialog_files_list_open_file).performClick();
    final var intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(LogFilesReadActivity.class.getName(), intent.getComponent().getClassName());
    // The reader receives the file by name under the LOG_FILE_NAME extra.
    assertEquals("a.txt", intent.getStringExtra("LOG_FILE_NAME"));

    // Rewritten before the reader is built: 200 lines of 41 values each make the text taller and
    // wider than the screen, so the scroll buttons have room to move.
    Files.writeString(new File(folder, "a.txt").toPath(), ("15-12-2026  10:00:00\t61.2" + "\t61.2".repeat(40) + "\n").repeat(200));
    final var reader = Robolectric.buildActivity(LogFilesReadActivity.class, intent).setup().get();
    assertEquals("File: a.txt", ((TextView) reader.findViewById(R.id.logFileName)).getText().toString());
    assertTrue(reader.logText.getText().toString().startsWith("15-12-2026  10:00:00\t61.2"));
    reader.findViewById(R.id.ButtonLogFileBottom).performClick();
    reader.findViewById(R.id.ButtonLogFileRight).performClick();
    // The scroll positions are read only after the main looper has run what the clicks posted.
    idle();
    assertTrue(reader.verticalScroll.getScrollY() > 0);
    assertTrue(reader.horizontalScroll.getScrollX() > 0);
    reader.findViewById(R.id.ButtonLogFileTop).performClick();
    reader.findViewById(R.id.ButtonLogFileLeft).performClick();
    idle();
    assertEquals(0, reader.verticalScroll.getScrollY());
    assertEquals(0, reader.horizontalScroll.getScrollX());
  }

  @Test
  public void sendsTheTextAndSharesTheFileOnlyWithTheStoragePermission() {
    final var activity = list();
    var menu = openMenu(activity, "a.txt");
    menu.findViewById(R.id.dialog_files_list_open_with).performClick();
    assertFalse(menu.isShowing());
    // Only the permission is asked for.
    assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
    assertNull(shadowOf(activity).getNextStartedActivity());

    // Once the permission is granted, open with sends the file's text as EXTRA_TEXT with its name
    // as subject. Share with sends the file itself as a file URI in EXTRA_STREAM.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    openMenu(activity, "a.txt").findViewById(R.id.dialog_files_list_open_with).performClick();
    var intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, intent.getAction());
    assertEquals("a.txt", intent.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("15-12-2026  10:00:00\t61.2\n", intent.getStringExtra(Intent.EXTRA_TEXT));

    openMenu(activity, "a.txt").findViewById(R.id.dialog_files_list_share_with).performClick();
    intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, intent.getAction());
    assertEquals(Uri.fromFile(new File(folder, "a.txt")), intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
  }

  @Test
  public void deletesTheFileOnlyWhenConfirmed() {
    final var activity = list();
    openMenu(activity, "a.txt").findViewById(R.id.dialog_files_list_delete_file).performClick();
    var confirm = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("a.txt", ((TextView) confirm.findViewById(R.id.dialog_file_delete)).getText().toString());
    // The neutral button backs out: the file stays, and the list keeps its banner and file.
    confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    idle();
    assertTrue(new File(folder, "a.txt").exists());
    assertEquals(2, activity.items.size());

    openMenu(activity, "a.txt").findViewById(R.id.dialog_files_list_delete_file).performClick();
    // Only the positive button deletes, and the row then leaves both items and the recycler.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertFalse(new File(folder, "a.txt").exists());
    assertEquals(1, activity.items.size());
    assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).rows.getChildCount());
  }

  @Test
  public void aFileThatCannotBeDeletedKeepsItsRow() {
    final var activity = list();
    openMenu(activity, "a.txt").findViewById(R.id.dialog_files_list_delete_file).performClick();
    // The file is gone before OK is tapped, so the activity's delete cannot succeed and the two
    // items stay.
    new File(folder, "a.txt").delete();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertEquals(2, activity.items.size());
  }

  @Test
  public void onlineABannerStandsBeforeEveryEightRowsOfflineOnlyAtTheTop() throws Exception {
    // Ten more files make 11 with a.txt.
    for (var i = 0; i < 10; i++) {
      Files.writeString(new File(folder, "log" + i + ".txt").toPath(), "x");
    }
    final var connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    final var wifi = ShadowNetworkCapabilities.newInstance();
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    // A Wi-Fi transport on the active network counts as online.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
    var activity = list();
    // Online there are banners at 0 and 8, with 7 files between them and 4 after: 11 files and 2
    // banners make 13 items.
    assertEquals(13, activity.items.size());
    for (var i = 0; i < activity.items.size(); i++) {
      assertEquals(String.valueOf(i), i == 0 || i == 8, activity.items.get(i) instanceof AdView);
    }

    // Capabilities without any transport count as offline: one banner at the top and 11 files make
    // 12 items.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
    activity = list();
    assertEquals(12, activity.items.size());
    assertTrue(activity.items.get(0) instanceof AdView);
  }

  @Test
  public void aMediaBroadcastRechecksTheStorage() {
    final var activity = list();
    // Before the broadcast, the media reads as not writable.
    assertFalse(activity.mediaWritable);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // The broadcast makes the activity read the storage state again. After that both flags are
    // true and the log folder lies under Documents.
    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(Environment.getExternalStorageDirectory())));
    idle();
    assertTrue(activity.mediaReadable && activity.mediaWritable);
    assertTrue(activity.getNoiseDirectory().getPath().contains(Environment.DIRECTORY_DOCUMENTS));
  }

  @Test
  public void theWatchedFolderReportsNewFilesWhileSubscribed() throws Exception {
    final var activity = list();
    // test() subscribes a TestObserver to the activity's watcher pipeline. The second
    // LogFileObserver on the same folder gets both a pathQueue observer and a pipeline subscriber.
    final var observer = activity.logFilesObserver.pipeline.test();
    final var other = new LogFileObserver(folder);
    final var reported = other.pathQueue.test();
    final var subscription = other.pipeline.test();
    final var b = new File(folder, "b.txt").getAbsolutePath();
    Files.writeString(Path.of(b), "x");
    // Both subscribers report the new file by its absolute path.
    observer.awaitCount(1);
    subscription.awaitCount(1);
    assertEquals(b, observer.values().get(0));
    assertEquals(b, subscription.values().get(0));

    // Once its only subscriber is gone, the other observer stops watching.
    subscription.dispose();
    final var c = new File(folder, "c.txt").getAbsolutePath();
    Files.writeString(Path.of(c), "x");
    // Polls up to 100 times at 50 ms, 5 s in all, until the activity's observer reports c.
    for (var i = 0; i < 100 && !observer.values().contains(c); i++) {
      TimeUnit.MILLISECONDS.sleep(50);
    }
    assertTrue(observer.values().contains(c));
    // The activity's watcher did report c, so the file was seen. Its absence from pathQueue
    // therefore comes from the stopped watch, not from a slow file system.
    assertFalse(reported.values().contains(c));
  }
}

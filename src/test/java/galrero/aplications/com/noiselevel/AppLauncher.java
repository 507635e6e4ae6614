/*
 * Drives MainActivity end to end under Robolectric. A shadow audio source paced at real time
 * replaces the microphone, the permission answer is delivered by hand, and the main looper is
 * idled so posted screen updates run. readWav extracts the PCM samples, and print walks the view
 * tree.
 */
package galrero.aplications.com.noiselevel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the app as Robolectric hosts it: App and MainActivity through the manifest, the audio
 * permission granted as a tap on Allow grants it, and the microphone fed from a 16-bit mono 44.1 kHz
 * WAV file (played in a loop, in real time). After the given seconds it prints what the screen's
 * text views show. Run: mvn -B -q test -Dtest=AppLauncher -Dwav=tone.wav -Dseconds=5
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

  @Test
  public void run() throws Exception {
    final var samples = readWav(Path.of(System.getProperty("wav")));
    final var seconds = Integer.parseInt(System.getProperty("seconds", "5"));
    // One-element array so the anonymous source can advance a shared read position. get is
    // absolute, so the buffer's own position never moves.
    final var position = new int[1];
    ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
        for (var i = 0; i < size; i++) {
          // The modulo loops the file: with 44100 samples, read number 44100 wraps to the first
          // sample again. An empty data chunk makes the limit 0, and the modulo then throws.
          data[offset + i] = samples.get(position[0]++ % samples.limit());
        }
        try {
          // Sleeps as long as the samples last, so 1764 samples take 40 ms and reads arrive at the
          // recording rate.
          Thread.sleep(size * 1000L / MainActivity.SAMPLE_RATE);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
        return size;
      }
    });

    final var controller = Robolectric.buildActivity(MainActivity.class).setup();
    final var activity = controller.get();
    // The permission is granted only after setup, so onCreate's own check failed and measuring
    // starts from the result call below.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
    final var granted = new int[MainActivity.PERMISSIONS.length];
    java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
    activity.onRequestPermissionsResult(1, MainActivity.PERMISSIONS, granted);

    final var end = System.currentTimeMillis() + seconds * 1000L;
    // Idling every 50 ms runs whatever was posted to the main looper while the sound plays.
    while (System.currentTimeMillis() < end) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Stops the loop first and waits for the thread. One last idle then runs the updates posted
    // before it ended, so the printout is settled.
    activity.isMeasuring = false;
    activity.measuringThread.join();
    shadowOf(Looper.getMainLooper()).idle();
    print(activity.getWindow().getDecorView());
    controller.pause().stop().destroy();
    ShadowAudioRecord.clearSource();
  }

  static ShortBuffer readWav(Path path) throws Exception {
    final var bytes = ByteBuffer.wrap(Files.readAllBytes(path)).order(ByteOrder.LITTLE_ENDIAN);
    // Chunks follow the 12-byte RIFF header: a 4-byte name, a 4-byte size, then the data.
    var chunk = 12;
    while (bytes.getInt(chunk) != 0x61746164) { // "data"
      // Skips a chunk by its 8-byte header plus its size. With no data chunk, getInt runs past the
      // end and throws IndexOutOfBoundsException.
      chunk += 8 + bytes.getInt(chunk + 4);
    }
    return bytes.position(chunk + 8).limit(chunk + 8 + bytes.getInt(chunk + 4)).slice()
        .order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
  }

  static void print(View view) {
    // Only shown text views with an id are printed, by their resource entry name, such as
    // mainLevelText: 63.4. The walk recurses through every ViewGroup.
    if (view instanceof TextView && view.getId() != View.NO_ID && view.isShown()) {
      System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
          + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (var i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}

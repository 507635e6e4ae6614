/*
 * Checks the secondary screens under Robolectric. Info must show a fixed version label and a
 * banner, and Glossary's combined text must hold each term. Settings must register every key and
 * write a changed value through to the default shared preferences. Every child screen must show Up
 * with MainActivity as its parent and must finish on Back.
 */
package galrero.aplications.com.noiselevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

  /**
   * Collects the text of every TextView under view, depth first, with nothing between pieces;
   * neighbouring views "Min" and "Max" give "MinMax", and any other kind of view adds nothing.
   */
  static String allText(View view) {
    var text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
    if (view instanceof ViewGroup) {
      for (var i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        text += allText(((ViewGroup) view).getChildAt(i));
      }
    }
    return text;
  }

  @Test
  public void infoShowsTheVersionAndGlossaryItsTextEachWithABanner() {
    final var info = Robolectric.buildActivity(InfoActivity.class).setup().get();
    // The whole label must match, version number included.
    assertEquals("Version 3.2.9.2", ((TextView) info.findViewById(R.id.ver)).getText().toString());
    assertNotNull(info.adView);
    final var glossary = Robolectric.buildActivity(GlossaryActivity.class).setup().get();
    // The glossary is searched across its whole window, so each term may sit in any child view.
    final var text = allText(glossary.getWindow().getDecorView());
    for (var term : new String[]{"dB(A)", "Min", "Max", "Leq", "Third-octave", "Calibration"}) {
      assertTrue(term, text.contains(term));
    }
    assertNotNull(glossary.adView);
  }

  @Test
  public void theSettingsScreenWritesTheDefaultPreferences() {
    final var settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    // The settings are a framework PreferenceFragment placed in the content area, and each key
    // must be registered there.
    final var fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    for (var key : new String[]{"display_color", "display_orientation", "display_layout", "calibration",
        "main_level_mode", "average_frames", "log_interval", "log_octaves"}) {
      assertNotNull(key, fragment.findPreference(key));
    }
    ((ListPreference) fragment.findPreference("display_color")).setValue("3");
    assertEquals("3", androidx.preference.PreferenceManager.getDefaultSharedPreferences(settings)
        .getString("display_color", null));
  }

  @Test
  public void everyChildScreenGoesUpAndBackToTheMainScreen() {
    final var screens = new Class<?>[]{LogFilesListActivity.class, LogFilesReadActivity.class,
        InfoActivity.class, GlossaryActivity.class, SettingsActivity.class};
    for (var screen : screens) {
      // Every screen gets the same intent; the file name is there for any screen that reads
      // LOG_FILE_NAME.
      final var intent = new Intent().putExtra("LOG_FILE_NAME", "none.txt");
      final var activity = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
      // Each screen must show the Up arrow, and its home item must be handled.
      assertTrue(screen.getName(), (activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
      assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
      // The framework handles Up when the arrow shows and the manifest names the parent.
      assertEquals(MainActivity.class.getName(), activity.getParentActivityIntent().getComponent().getClassName());

      // A second instance is built so that Back is checked apart from the one whose Up was
      // clicked.
      final var back = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
      back.onBackPressed();
      assertTrue(screen.getName(), back.isFinishing());
    }
  }
}

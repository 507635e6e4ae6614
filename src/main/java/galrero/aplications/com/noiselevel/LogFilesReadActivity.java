/*
 * Shows one log file from the noise folder in a scrollable text view. The file is named by the
 * LOG_FILE_NAME intent extra and read line by line into the view. Four buttons scroll the text:
 * top and bottom use ScrollToTopClick and ScrollToBottomClick with argument 0, and left and right
 * use the same classes with argument 1.
 */
package galrero.aplications.com.noiselevel;

import android.os.Bundle;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import app.noiselevel.ui.ScrollToBottomClick;
import app.noiselevel.ui.ScrollToTopClick;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class LogFilesReadActivity extends BaseActivity {

  public ScrollView verticalScroll;
  public HorizontalScrollView horizontalScroll;
  public TextView logText;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_log_files_read);
    this.enableBackNavigation();

    TextView tvName = this.findViewById(R.id.logFileName);
    this.logText = this.findViewById(R.id.logFileText);
    final var buttonTop = (ImageButton) this.findViewById(R.id.ButtonLogFileTop);
    final var buttonBottom = (ImageButton) this.findViewById(R.id.ButtonLogFileBottom);
    final var buttonLeft = (ImageButton) this.findViewById(R.id.ButtonLogFileLeft);
    final var buttonRight = (ImageButton) this.findViewById(R.id.ButtonLogFileRight);
    this.verticalScroll = (ScrollView) this.findViewById(R.id.VerticalScrollLogFiles);
    this.horizontalScroll = (HorizontalScrollView) this.findViewById(R.id.HorizontalScrollLogFiles);

    final var intent = this.getIntent();
    // Must be supplied by the launching intent; a null name makes the File constructor below throw
    // NullPointerException.
    final var fileName = intent.getStringExtra("LOG_FILE_NAME");
    tvName.setText(String.format("%s%s", this.getString(R.string.file), fileName));

    final var logDirectory = this.getNoiseDirectory().getAbsolutePath();

    // The name is resolved against the same folder that getNoiseDirectory gives the list screen.
    final var readFile = new File(logDirectory, fileName);
    StringBuilder text = new StringBuilder();
    try {
      BufferedReader br = new BufferedReader(new FileReader(readFile));
      String line;

      while ((line = br.readLine()) != null) {
        text.append(line).append('\n');
      }
      br.close();
      this.logText.setText(text);
    } catch (IOException e) {
      e.printStackTrace();
    }

    buttonTop.setOnClickListener(new ScrollToTopClick(this, 0));

    buttonBottom.setOnClickListener(new ScrollToBottomClick(this, 0));

    buttonLeft.setOnClickListener(new ScrollToTopClick(this, 1));

    buttonRight.setOnClickListener(new ScrollToBottomClick(this, 1));

  }

  @Override
  public void onDestroy() {
    this.finish();
    super.onDestroy();
  }



}

/*
 * Parcelable holder for a log file's name, so that entries can pass through a Parcel; fileName is
 * the only value written and read back.
 */
package app.noiselevel.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class LogFile implements Parcelable {
    public static final Creator<LogFile>
            CREATOR = new Creator<LogFile>() {

        @Override
        public LogFile createFromParcel(final Parcel source) {
            final LogFile logFile = new LogFile();

            // Reads the single string that writeToParcel writes; the two methods must stay in
            // step.
            logFile.fileName = source.readString();

            return logFile;
        }

        @Override
        public LogFile[] newArray(final int size) {
            return new LogFile[size];
        }
    };

    public String fileName;

    public LogFile() {
        super();
    }

    public LogFile(final String fileName) {
        this.fileName = fileName;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(this.fileName);
    }
}

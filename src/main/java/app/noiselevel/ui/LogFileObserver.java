package app.noiselevel.ui;

import android.os.FileObserver;

import java.io.File;

/**
 * Watches a directory and emits the full path of every file event; watching
 * starts and stops together with the pipeline.
 */
public class LogFileObserver extends FileObserver {

    public c7.b_2<String> pathQueue;
    public final File directory;
    public r6.a_2<String> pipeline;

    public LogFileObserver(final File directory) {
        // FileObserver(File) requires API 29; the String constructor also works on older versions.
        super(directory);
        this.pathQueue = new c7.a_2<>();
        // Both constructors pass a mode that the start and stop tasks ignore, so the two behave
        // alike.
        pipeline = new y6.c_2<>(
                new y6.b_2<>(
                        new y6.a_2(
                                new y6.a_2(
                                        pathQueue,
                                        new StartWatchingConsumer(this, 0),
                                        w6.a_2.a
                                ),
                                w6.a_2.b,
                                new StopWatchingTask(this, 0)
                        )
                )
        );
        this.directory = directory;
    }

    public LogFileObserver(final String path) {
        super(path);

        this.pathQueue = new c7.a_2<>();
        this.directory = new File(path);
        this.pipeline = new y6.c_2<>(
                new y6.b_2<>(
                        new y6.a_2(
                                new y6.a_2(
                                        pathQueue,
                                        new StartWatchingConsumer(this, 1),
                                        w6.a_2.a
                                ),
                                w6.a_2.b,
                                new StopWatchingTask(this, 1)
                        )
                )
        );
    }

    /**
     * Called on FileObserver's own thread, not the main thread; path may be null for some events.
     */
    @Override
    public void onEvent(
            final int event,
            final String path
    ) {
        // Example: directory /data/logs and path a.txt give /data/logs/a.txt; an event on the
        // directory itself (null path) gives /data/logs. pathQueue must still be a c7.a_2, or the
        // cast below throws.
        final String item = path == null
                ? directory.getAbsolutePath()
                : directory.getAbsolutePath() + "/" + path;

        ((c7.a_2<String>) pathQueue).e(item);
    }
}

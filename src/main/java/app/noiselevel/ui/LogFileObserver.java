package app.noiselevel.ui;

import android.os.FileObserver;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.io.File;

/**
 * Watches a directory and emits the full path of every file event; watching
 * starts and stops together with the pipeline.
 */
public class LogFileObserver extends FileObserver {

    public Subject<String> pathQueue;
    public final File directory;
    public Observable<String> pipeline;

    public LogFileObserver(final File directory) {
        // FileObserver(File) requires API 29; the String constructor also works on older versions.
        super(directory);
        this.pathQueue = PublishSubject.create();
        // Both constructors pass a mode that the start and stop tasks ignore, so the two behave
        // alike.
        pipeline = pathQueue
                .doOnSubscribe(new StartWatchingConsumer(this, 0))
                .doOnDispose(new StopWatchingTask(this, 0))
                .publish()
                .refCount();
        this.directory = directory;
    }

    public LogFileObserver(final String path) {
        super(path);

        this.pathQueue = PublishSubject.create();
        this.directory = new File(path);
        this.pipeline = pathQueue
                .doOnSubscribe(new StartWatchingConsumer(this, 1))
                .doOnDispose(new StopWatchingTask(this, 1))
                .publish()
                .refCount();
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
        // directory itself (null path) gives /data/logs.
        final String item = path == null
                ? directory.getAbsolutePath()
                : directory.getAbsolutePath() + "/" + path;

        pathQueue.onNext(item);
    }
}

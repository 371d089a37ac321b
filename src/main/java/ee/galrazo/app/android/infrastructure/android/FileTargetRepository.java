/*
 * Stores a single Target as JSON in a private app file and exposes it as a stream. The constructor
 * loads the file on an I/O thread into a behavior subject that has no initial value, so
 * subscribers receive nothing until that load completes. setTarget writes the file, or deletes it
 * for Target.NULL, on an I/O thread. It then pushes the value read back from disk into the subject
 * and also returns that value on the main thread. Target.NULL stands for the absence of a target.
 */
package ee.galrazo.app.android.infrastructure.android;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ee.galrazo.app.android.model.Target;
import ee.galrazo.app.android.model.TargetRepository;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

import timber.log.Timber;

public class FileTargetRepository implements TargetRepository
{
    /**
     * The file name is the fully qualified class name, so renaming or moving Target changes the
     * file and loses a stored target.
     */
    private static final String TARGET_FILE_NAME = Target.class.getName();

    private final Application application;
    private final Gson gson;

    private final Subject<Target> getTargetSubject;
    private final Observable<Target> getTargetObservable;

    public FileTargetRepository(Application application, Gson gson)
    {
        this.application = application;
        this.gson = gson;

        // No default value is given, so getTarget() emits nothing until the first load pushes a
        // value.
        this.getTargetSubject = BehaviorSubject.create();
        this.getTargetObservable = this.getTargetSubject.observeOn(AndroidSchedulers.mainThread());

        Single.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                getTargetSubject.onNext(getFromFile());
                // A non-null placeholder is returned because a Single may not emit null. The value
                // is discarded, and only the side effect of loading matters.
                return new Object();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public Observable<Target> getTarget()
    {
        return this.getTargetObservable;
    }

    @Override
    public Single<Target> setTarget(final Target target)
    {
        return Single.create(new SingleOnSubscribe<Target>() {
            @Override
            public void subscribe(SingleEmitter<Target> e) throws Exception {
                saveToFile(target);
                // The result is re-read from disk rather than echoing the argument. If the write
                // failed, callers receive whatever the file now holds, or Target.NULL.
                e.onSuccess(getFromFile());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Target getFromFile()
    {
        Target target;

        FileInputStream inputStream = null;
        try {
            inputStream = application.openFileInput(TARGET_FILE_NAME);
            // Reading uses the platform default charset, which matches the getBytes() call used
            // when writing.
            target = this.gson.fromJson(new InputStreamReader(inputStream), Target.class);
        } catch (IOException | JsonParseException ignored) {
            // A missing, unreadable or malformed file maps to Target.NULL.
            target = Target.NULL;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Timber.e(e, "Unable to close FileInputStream");
                }
            }
        }

        // An empty file parses to null.
        return target == null ? Target.NULL : target;
    }

    private void saveToFile(Target target)
    {
        if (target.isNull()) {
            // Deleting the file makes the next read hit a missing-file IOException, which maps to
            // Target.NULL.
            application.deleteFile(TARGET_FILE_NAME);
        } else {
            FileOutputStream outputStream = null;
            try {
                outputStream = application.openFileOutput(TARGET_FILE_NAME, Context.MODE_PRIVATE);
                // Write errors are only logged. A partly written file then fails to parse and
                // reads back as Target.NULL.
                outputStream.write(gson.toJson(target, Target.class).getBytes());
            } catch (IOException e) {
                Timber.e(e, "Unable to write %s to %s", target, TARGET_FILE_NAME);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        Timber.e(e, "Unable to close FileOutputStream");
                    }
                }
            }
        }

        // The stream receives the state read back from disk, so subscribers see what was actually
        // persisted rather than the requested value.
        getTargetSubject.onNext(getFromFile());
    }
}

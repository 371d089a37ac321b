/*
 * Holds two boolean window flags as streams. Progress uses a behavior subject that starts at
 * false, so each subscriber immediately receives the current state. Immersive mode uses a publish
 * subject, so subscribers see only toggles made after they subscribe. Its current value lives in a
 * plain field that toggleImmersiveMode flips before emitting.
 */
package ee.galrazo.app.android.infrastructure.android;

import ee.galrazo.app.android.interfaces.WindowService;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class AndroidWindowService implements WindowService
{
    private final Subject<Boolean> progressSubject;
    private final Subject<Boolean> immersiveModeSubject;
    private final Observable<Boolean> immersiveModeObservable;
    /**
     * This field is the source of truth for toggling. It starts at false, and each toggle emits
     * its new value.
     */
    private boolean isInImmersiveMode;

    public AndroidWindowService()
    {
        progressSubject = BehaviorSubject.createDefault(false);

        isInImmersiveMode = false;
        immersiveModeSubject = PublishSubject.create();
        // Calling hide() keeps callers from casting the stream back to a Subject and pushing
        // values into it.
        immersiveModeObservable = immersiveModeSubject.hide().doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean immersiveMode) throws Exception {
                // toggleImmersiveMode already set the flag to this value.
                isInImmersiveMode = immersiveMode;
            }
        });
    }

    @Override
    public void setInProgress(boolean inProgress)
    {
        progressSubject.onNext(inProgress);
    }

    @Override
    public Observable<Boolean> isInProgress()
    {
        // The subject itself is returned, so it replays the last progress value to each new
        // subscriber.
        return progressSubject;
    }

    @Override
    public void toggleImmersiveMode()
    {
        // The flip happens before the emission, so a toggle emits true first and then alternates
        // false, true and so on.
        isInImmersiveMode = !isInImmersiveMode;
        immersiveModeSubject.onNext(isInImmersiveMode);
    }

    @Override
    public Observable<Boolean> isInImmersiveMode()
    {
        return immersiveModeObservable;
    }
}

/*
 * Observable immersive-mode and progress flags, plus methods that set progress and toggle
 * immersive mode.
 */
package ee.galrazo.app.android.interfaces;

import io.reactivex.Observable;

public interface WindowService {
    Observable<Boolean> isInImmersiveMode();

    Observable<Boolean> isInProgress();

    void setInProgress(boolean inProgress);

    void toggleImmersiveMode();
}

/*
 * Navigation service backed by Flow. go pushes a screen, and set replaces the history with a
 * single screen and no animation. goBack first offers the back event to registered listeners,
 * newest first, and pops Flow's history only if none consumes it; the overload with a screen falls
 * back to set when nothing went back. One slot of temporary data is cleared when read, so a value
 * handed between screens can be taken only once.
 */
package ee.galrazo.app.android.infrastructure.flow;

import android.content.Context;
import android.support.annotation.NonNull;

import ee.galrazo.app.android.interfaces.NavigationService;

import flow.Direction;
import flow.Flow;

import java.util.ArrayList;
import java.util.List;

public class FlowNavigationService implements NavigationService {

    private final List<OnGoBackListener> onGoBackListeners = new ArrayList<>();

    private Object tempData;

    @Override
    public void go(@NonNull Context context, @NonNull Object screen) {
        Flow.get(context).set(screen);
    }

    @Override
    public boolean goBack(@NonNull Context context) {
        // Short-circuits: when a listener consumes the event, Flow's history is left untouched and
        // true is returned.
        return notifyOnGoBackListeners() || Flow.get(context).goBack();
    }

    @Override
    public void goBack(@NonNull Context context, @NonNull Object screen) {
        if (!goBack(context))
            set(context, screen);
    }

    @Override
    public void set(@NonNull Context context, @NonNull Object screen) {
        // Direction.REPLACE makes ActivityDispatcher drop the old view at once instead of
        // animating.
        Flow.get(context).replaceHistory(screen, Direction.REPLACE);
    }

    @Override
    @NonNull
    public Object getCurrentScreen(@NonNull Context context) {
        return Flow.get(context).getHistory().top();
    }

    @Override
    public void addOnGoBackListener(@NonNull OnGoBackListener onGoBackListener) {
        onGoBackListeners.add(onGoBackListener);
    }

    @Override
    public void removeOnGoBackListener(@NonNull OnGoBackListener onGoBackListener) {
        onGoBackListeners.remove(onGoBackListener);
    }

    // Latest listener gets the first chance to consume the back event
    private boolean notifyOnGoBackListeners() {
        for (int index = onGoBackListeners.size() - 1; index >= 0; index--) {
            if (onGoBackListeners.get(index).onGoBack()) return true;
        }

        return false;
    }

    @Override
    public <T> void setTempData(@NonNull T tempData) {
        this.tempData = tempData;
    }

    @Override
    public <T> T getTempData() {
        @SuppressWarnings("unchecked")
        T tempData = (T) this.tempData;
        // Reading empties the slot, so a second call returns null until setTempData is called
        // again.
        this.tempData = null;
        return tempData;
    }
}

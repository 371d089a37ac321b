/*
 * Shows that ViewSavedState takes a snapshot of a Stateful view's state when saving, not a live
 * link to the view. The snapshot survives being written to a Parcel and read back, and it is
 * handed to a new view on restore. StatefulView writes and reads a single string, so its save and
 * restore must stay in the same order.
 */
package ee.galrazo.app.android.utils.state;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewSavedStateTest {

    static class StatefulView extends View implements Stateful {
        String value;

        StatefulView(Context context) {
            super(context);
        }

        @Override
        public void onSaveState(Parcel state) {
            state.writeString(value);
        }

        @Override
        public void onRestoreState(Parcel state) {
            value = state.readString();
        }
    }

    @Test
    public void stateIsSnapshottedAndSurvivesParcelling() {
        StatefulView view = new StatefulView(RuntimeEnvironment.getApplication());
        view.value = "saved";
        Parcelable state = ViewSavedState.onSaveInstanceState(view, View.BaseSavedState.EMPTY_STATE);
        // This change comes after the save and must not reach the saved state.
        view.value = "changed later";

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds the parcel so that CREATOR reads from the start.
        parcel.setDataPosition(0);
        Parcelable restored = ViewSavedState.CREATOR.createFromParcel(parcel);
        // The parcel is recycled before the restore, so the restored state must not depend on it.
        parcel.recycle();

        StatefulView newView = new StatefulView(RuntimeEnvironment.getApplication());
        ViewSavedState.onRestoreInstanceState(newView, restored);
        assertEquals("saved", newView.value);
    }
}

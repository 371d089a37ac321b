/*
 * Packs a Stateful's own Parcel into a byte array inside a View.BaseSavedState and unpacks it on
 * restore. A view calls onSaveInstanceState from its save hook and onRestoreInstanceState from its
 * restore hook, and hands the returned super state on to its super call.
 */
package ee.galrazo.app.android.utils.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Carries a Stateful view's own state next to its super state. The view's Parcel is copied to
 * bytes at save time, because Flow keeps saved view states in memory without parcelling them.
 */
public class ViewSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<ViewSavedState> CREATOR = new Parcelable.Creator<ViewSavedState>() {
        @Override
        public ViewSavedState createFromParcel(Parcel source) {
            return new ViewSavedState(source);
        }

        @Override
        public ViewSavedState[] newArray(int size) {
            return new ViewSavedState[size];
        }
    };

    private final byte[] state;

    ViewSavedState(Parcelable superState, byte[] state) {
        super(superState);
        this.state = state;
    }

    ViewSavedState(Parcel source) {
        super(source);
        // The byte array is read after the super state, mirroring writeToParcel.
        state = source.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByteArray(state);
    }

    public static Parcelable onSaveInstanceState(Stateful stateful, Parcelable superState) {
        Parcel parcel = Parcel.obtain();
        stateful.onSaveState(parcel);
        // The bytes are taken before recycle, which returns the parcel to the pool for reuse.
        byte[] state = parcel.marshall();
        parcel.recycle();
        return new ViewSavedState(superState, state);
    }

    /**
     * Returns the super state to pass on. A state that is not a ViewSavedState is passed on as it
     * is, and onRestoreState is not called.
     */
    public static Parcelable onRestoreInstanceState(Stateful stateful, Parcelable state) {
        if (!(state instanceof ViewSavedState)) {
            return state;
        }

        ViewSavedState savedState = (ViewSavedState) state;
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(savedState.state, 0, savedState.state.length);
        // unmarshall leaves the position at the end of the data, so it is rewound before
        // onRestoreState reads.
        parcel.setDataPosition(0);
        stateful.onRestoreState(parcel);
        parcel.recycle();
        return savedState.getSuperState();
    }
}

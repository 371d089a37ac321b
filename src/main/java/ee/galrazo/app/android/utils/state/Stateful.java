/*
 * Implemented by views whose state ViewSavedState saves into and restores from a Parcel.
 */
package ee.galrazo.app.android.utils.state;

import android.os.Parcel;

/**
 * Writes and reads an object's state positionally, so onRestoreState must read in the order
 * onSaveState wrote.
 */
public interface Stateful {
    void onSaveState(Parcel state);

    void onRestoreState(Parcel state);
}

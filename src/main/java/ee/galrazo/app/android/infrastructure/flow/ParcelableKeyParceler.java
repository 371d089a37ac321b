/*
 * Maps Flow keys to Parcelable and back, by a cast one way and the identity the other.
 */
package ee.galrazo.app.android.infrastructure.flow;

import android.os.Parcelable;

import flow.KeyParceler;

/**
 * Every screen key is Parcelable, so a key is its own parcelable form.
 */
public class ParcelableKeyParceler implements KeyParceler {

    @Override
    public Parcelable toParcelable(Object key) {
        // A key that is not Parcelable throws a ClassCastException here.
        return (Parcelable) key;
    }

    @Override
    public Object toKey(Parcelable parcelable) {
        return parcelable;
    }
}

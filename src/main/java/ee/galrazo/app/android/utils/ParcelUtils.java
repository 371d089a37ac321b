/*
 * Helpers that write nullable Integers, nullable Parcelables and collections of Parcelables into a
 * Parcel. Each value is framed by a leading int, either a 0/1 presence flag or a size, so the
 * matching read knows what follows.
 */
package ee.galrazo.app.android.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Each read must mirror its write. Parcelables are written through their own writeToParcel after a
 * presence flag, so no class name goes into the parcel and the Creator reads them back.
 */
public final class ParcelUtils {

    /**
     * Written as an int, because Parcel.writeBoolean needs API 29.
     */
    public static void writeBoolean(boolean value, Parcel dest) {
        dest.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel source) {
        // Any non-zero int reads as true, not only 1.
        return source.readInt() != 0;
    }

    public static void writeInteger(@Nullable Integer value, Parcel dest) {
        // writeInteger(null) writes one int, 0, while writeInteger(5) writes 1 and then 5.
        writeBoolean(value != null, dest);
        if (value != null) {
            dest.writeInt(value);
        }
    }

    @Nullable
    public static Integer readInteger(Parcel source) {
        return readBoolean(source) ? source.readInt() : null;
    }

    public static void writeParcelable(@Nullable Parcelable value, Parcel dest, int flags) {
        writeBoolean(value != null, dest);
        if (value != null) {
            value.writeToParcel(dest, flags);
        }
    }

    @Nullable
    public static <T extends Parcelable> T readParcelable(Parcelable.Creator<T> creator, Parcel source) {
        // The Creator must belong to the class that was written, because nothing in the parcel
        // says which class it was.
        return readBoolean(source) ? creator.createFromParcel(source) : null;
    }

    /**
     * The size goes first, and -1 stands for a null collection.
     */
    public static <T extends Parcelable> void writeCollection(Parcel dest, @Nullable Collection<T> values, int flags) {
        if (values == null) {
            // Writing -1 keeps null apart from an empty collection, which writes 0.
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(values.size());
        for (T value : values) {
            // Elements are written bare, with no presence flag, through each element's own
            // writeToParcel.
            value.writeToParcel(dest, flags);
        }
    }

    /**
     * Reads into an ArrayList, or gives null when a null collection was written.
     */
    @Nullable
    public static <T extends Parcelable> Collection<T> readCollection(Parcel source, Parcelable.Creator<T> creator) {
        int size = source.readInt();
        // A written 0 gives an empty ArrayList; only a negative size gives null.
        if (size < 0) {
            return null;
        }
        Collection<T> values = new ArrayList<>(size);
        // Exactly size elements are read with one Creator, so every element must be of that
        // Creator's class.
        for (int i = 0; i < size; i++) {
            values.add(creator.createFromParcel(source));
        }
        return values;
    }
}

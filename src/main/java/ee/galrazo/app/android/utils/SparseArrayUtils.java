package ee.galrazo.app.android.utils;

import android.support.annotation.Nullable;
import android.util.SparseArray;

public class SparseArrayUtils {
    /**
     * Returns the index of the first occurrence of the specified element in this array,
     * compared to element by testing for equality rather than using an identity check.
     *
     * @param value element to search for
     * @return the index of the first occurrence of the specified element in this array,
     * or -1 if this array does not contain the element
     */
    /*
       indexOfValue checks for value equality using ==
       * */
    public static <E> int indexOfValueEquals(@Nullable SparseArray<E> sparseArray, @Nullable E value) {
        // The result is a position for valueAt() and keyAt(), not a key. A null array or a null
        // value gives -1, and null entries never match.
        if (sparseArray == null || value == null) {
            return -1;
        }

        final int size = sparseArray.size();
        for (int i = 0; i < size; i++) {
            E v = sparseArray.valueAt(i);
            if (value.equals(v)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * -1 means no match, so a stored key of -1 reads the same as not found.
     */
    public static <E> int keyOfValueEquals(@Nullable SparseArray<E> sparseArray, @Nullable E value) {
        if (sparseArray == null || value == null) {
            return -1;
        }

        int index = indexOfValueEquals(sparseArray, value);
        return index >= 0 ? sparseArray.keyAt(index) : -1;
    }
}

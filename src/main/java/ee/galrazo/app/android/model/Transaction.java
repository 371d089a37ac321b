/*
 * Immutable change set holding lists of created, updated and deleted items. Each named factory
 * fills exactly one list and leaves the other two empty, and single-item variants wrap the item
 * with Collections.singletonList, giving an unmodifiable one-element list. createEmpty leaves all
 * three empty.
 */
package ee.galrazo.app.android.model;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;

@AutoValue
public abstract class Transaction<T> {

    public abstract List<T> created();
    public abstract List<T> updated();
    public abstract List<T> deleted();

    public static <T> Transaction<T> createCreated(T created) {
        return createCreated(Collections.singletonList(created));
    }

    public static <T> Transaction<T> createCreated(List<T> created) {
        return create(created, Collections.<T>emptyList(), Collections.<T>emptyList());
    }

    public static <T> Transaction<T> createUpdated(T updated) {
        return createUpdated(Collections.singletonList(updated));
    }

    public static <T> Transaction<T> createUpdated(List<T> updated) {
        return create(Collections.<T>emptyList(), updated, Collections.<T>emptyList());
    }

    public static <T> Transaction<T> createDeleted(T deleted) {
        return createDeleted(Collections.singletonList(deleted));
    }

    public static <T> Transaction<T> createDeleted(List<T> deleted) {
        return create(Collections.<T>emptyList(), Collections.<T>emptyList(), deleted);
    }

    public static <T> Transaction<T> createEmpty() {
        return create(Collections.<T>emptyList(), Collections.<T>emptyList(), Collections.<T>emptyList());
    }

    /**
     * Stores the three lists as given; the generated constructor rejects null for any of them,
     * since none is marked Nullable.
     */
    public static <T> Transaction<T> create(List<T> created, List<T> updated, List<T> deleted) {
        return new AutoValue_Transaction<>(created, updated, deleted);
    }

}

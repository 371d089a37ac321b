/*
 * Immutable holder for the tracker shown on a tracker screen. A null tracker is rejected at
 * construction, and equality, hashing and the string form all rest on that one tracker.
 */
package ee.galrazo.app.android.application.tracker;

import ee.galrazo.app.android.model.Tracker;

final class AutoValue_TrackerScreen extends TrackerScreen {

    private final Tracker tracker;

    AutoValue_TrackerScreen(
            Tracker tracker) {
        if (tracker == null) {
            throw new NullPointerException("Null tracker");
        }
        this.tracker = tracker;
    }

    @Override
    protected Tracker tracker() {
        return tracker;
    }

    @Override
    public String toString() {
        return "TrackerScreen{"
                + "tracker=" + tracker
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TrackerScreen) {
            TrackerScreen that = (TrackerScreen) o;
            return (this.tracker.equals(that.tracker()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is (1 * 1000003) ^ tracker.hashCode(), so screens with equal trackers hash
        // alike.
        int h = 1;
        h *= 1000003;
        h ^= this.tracker.hashCode();
        return h;
    }

}

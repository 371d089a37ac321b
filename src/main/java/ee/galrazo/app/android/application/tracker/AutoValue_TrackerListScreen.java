/*
 * Concrete value class for the tracker list screen. It has no fields, so every instance equals any
 * TrackerListScreen and all instances share hash code 1.
 */
package ee.galrazo.app.android.application.tracker;

final class AutoValue_TrackerListScreen extends TrackerListScreen {

    AutoValue_TrackerListScreen() {}

    @Override
    public String toString() {
        return "TrackerListScreen{}";
    }

    @Override
    public boolean equals(Object o) {
        return (o == this) || (o instanceof TrackerListScreen);
    }

    @Override
    public int hashCode() {
        int h = 1;
        return h;
    }

}

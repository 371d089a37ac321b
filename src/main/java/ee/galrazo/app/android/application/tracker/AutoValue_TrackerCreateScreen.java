/*
 * Concrete value class for the tracker create screen. It has no fields, so every instance equals
 * any TrackerCreateScreen and all instances share hash code 1.
 */
package ee.galrazo.app.android.application.tracker;

final class AutoValue_TrackerCreateScreen extends TrackerCreateScreen {

    AutoValue_TrackerCreateScreen() {}

    @Override
    public String toString() {
        return "TrackerCreateScreen{}";
    }

    @Override
    public boolean equals(Object o) {
        return (o == this) || (o instanceof TrackerCreateScreen);
    }

    @Override
    public int hashCode() {
        int h = 1;
        return h;
    }

}

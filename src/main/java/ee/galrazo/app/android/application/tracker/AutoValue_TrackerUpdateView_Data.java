/*
 * Immutable value of the name, role and notes strings held by the tracker update view. All three
 * must be non-null, but empty strings pass. Equality compares the three strings with String.equals
 * against any TrackerUpdateView.Data.
 */
package ee.galrazo.app.android.application.tracker;

final class AutoValue_TrackerUpdateView_Data extends TrackerUpdateView.Data {

    private final String name;
    private final String role;
    private final String notes;

    AutoValue_TrackerUpdateView_Data(
            String name,
            String role,
            String notes) {
        // Each field is checked just before it is stored, so a null name throws before role or
        // notes are examined.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (role == null) {
            throw new NullPointerException("Null role");
        }
        this.role = role;
        if (notes == null) {
            throw new NullPointerException("Null notes");
        }
        this.notes = notes;
    }

    @Override
    protected String name() {
        return name;
    }

    @Override
    protected String role() {
        return role;
    }

    @Override
    protected String notes() {
        return notes;
    }

    @Override
    public String toString() {
        return "Data{"
                + "name=" + name + ", "
                + "role=" + role + ", "
                + "notes=" + notes
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TrackerUpdateView.Data) {
            TrackerUpdateView.Data that = (TrackerUpdateView.Data) o;
            return (this.name.equals(that.name()))
                    && (this.role.equals(that.role()))
                    && (this.notes.equals(that.notes()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field folds in as h = (h * 1000003) ^ field.hashCode(); int overflow simply wraps,
        // and swapping field order changes the result.
        int h = 1;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.role.hashCode();
        h *= 1000003;
        h ^= this.notes.hashCode();
        return h;
    }

}

/*
 * Gives UserCreateScreen value semantics with no properties: any UserCreateScreen equals any
 * other, and every instance hashes to 1.
 */
package ee.galrazo.app.android.application.user;

@SuppressWarnings("unused")
final class AutoValue_UserCreateScreen extends UserCreateScreen {

    @Override public String toString() {
        return "UserCreateScreen{}";
    }

    @Override public boolean equals(Object o) {
        return (o == this) || (o instanceof UserCreateScreen);
    }

    @Override public int hashCode() {
        int h = 1;
        return h;
    }

}

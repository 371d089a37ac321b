/*
 * Gives UserLicenseScreen value semantics with no properties: any UserLicenseScreen equals any
 * other, and every instance hashes to 1.
 */
package ee.galrazo.app.android.application.user;

@SuppressWarnings("unused")
final class AutoValue_UserLicenseScreen extends UserLicenseScreen {

    @Override public String toString() {
        return "UserLicenseScreen{}";
    }

    @Override public boolean equals(Object o) {
        return (o == this) || (o instanceof UserLicenseScreen);
    }

    @Override public int hashCode() {
        int h = 1;
        return h;
    }

}

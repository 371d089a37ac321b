/*
 * Gives PortalScreen value semantics with no properties: any PortalScreen equals any other, and
 * every instance hashes to 1.
 */
package ee.galrazo.app.android.application.user;

@SuppressWarnings("unused")
final class AutoValue_PortalScreen extends PortalScreen {

    @Override public String toString() {
        return "PortalScreen{}";
    }

    @Override public boolean equals(Object o) {
        return (o == this) || (o instanceof PortalScreen);
    }

    @Override public int hashCode() {
        int h = 1;
        return h;
    }

}

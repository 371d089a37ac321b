/*
 * Holds the app-specific C2D_MESSAGE permission name as a constant.
 */
package ee.galrazo.app.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "ee.galrazo.android.hloutdoor.permission.C2D_MESSAGE";
    }
}

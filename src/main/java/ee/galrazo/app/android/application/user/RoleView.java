/*
 * Sets and reads the picked role as a plain String.
 */
package ee.galrazo.app.android.application.user;

/**
 * A view that lets the user pick a role. getRole returns null while no role is picked.
 */
public interface RoleView {

    void setRole(String role);

    String getRole();
}

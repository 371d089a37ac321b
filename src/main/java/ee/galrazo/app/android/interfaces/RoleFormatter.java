/*
 * Maps a role key to an icon resource, a label string resource and a display color, each held in a
 * static lookup table filled once when the class loads. All three tables use the same six public
 * constants as keys. Each getter falls back to the RED entry when the role is null or not a key,
 * so callers always get a usable value.
 */
package ee.galrazo.app.android.interfaces;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import ee.galrazo.app.android.R;

import java.util.HashMap;
import java.util.Map;

public class RoleFormatter {
    public static final String RED = "ic_role_red";
    public static final String BLUE = "ic_role_blue";
    public static final String GREEN = "ic_role_green";
    public static final String ORANGE = "ic_role_orange";
    public static final String PINK = "ic_role_pink";
    public static final String YELLOW = "ic_role_yellow";

    /**
     * Keyed by the role constants. A new role has to go into all three tables, because each getter
     * falls back to RED for its own table only.
     */
    private static final Map<String, Integer> ROLE_DRAWABLES;
    private static final Map<String, Integer> ROLE_STRINGS;
    private static final Map<String, Integer> ROLE_COLORS;
    static {
        ROLE_DRAWABLES = new HashMap<>();
        ROLE_DRAWABLES.put(RED, R.drawable.ic_role_red);
        ROLE_DRAWABLES.put(BLUE, R.drawable.ic_role_blue);
        ROLE_DRAWABLES.put(GREEN, R.drawable.ic_role_green);
        ROLE_DRAWABLES.put(ORANGE, R.drawable.ic_role_orange);
        ROLE_DRAWABLES.put(PINK, R.drawable.ic_role_pink);
        ROLE_DRAWABLES.put(YELLOW, R.drawable.ic_role_yellow);

        ROLE_STRINGS = new HashMap<>();
        ROLE_STRINGS.put(RED, R.string.role_red);
        ROLE_STRINGS.put(BLUE, R.string.role_blue);
        ROLE_STRINGS.put(GREEN, R.string.role_green);
        ROLE_STRINGS.put(ORANGE, R.string.role_orange);
        ROLE_STRINGS.put(PINK, R.string.role_pink);
        ROLE_STRINGS.put(YELLOW, R.string.role_yellow);

        ROLE_COLORS = new HashMap<>();
        ROLE_COLORS.put(RED, Color.parseColor("#d83d34"));
        ROLE_COLORS.put(BLUE, Color.parseColor("#4574cd"));
        ROLE_COLORS.put(GREEN, Color.parseColor("#5bb734"));
        ROLE_COLORS.put(ORANGE, Color.parseColor("#fd8e1e"));
        ROLE_COLORS.put(PINK, Color.parseColor("#fd8fc5"));
        ROLE_COLORS.put(YELLOW, Color.parseColor("#d4b958"));
    }

    /**
     * Returns the role unchanged if it is a key of the drawable table, otherwise RED. A null role
     * is not a key of the HashMap, so it also becomes RED.
     */
    static String normalize(String role) {
        return !ROLE_DRAWABLES.containsKey(role) ? RED : role;
    }

    /**
     * Delegates to getDrawableRes, so it yields the same icon, with the same RED fallback, as the
     * plain getter.
     */
    @DrawableRes
    static int getMapDrawableRes(@Nullable String role, boolean isCurrentUser, boolean isIdle) {
        return getDrawableRes(role);
    }

    @DrawableRes
    static int getDrawableRes(@Nullable String role) {
        // The containsKey check runs before the stored Integer is unboxed, so an unknown role such
        // as "ic_role_purple" gets the red icon instead of a null unboxing.
        return role != null && ROLE_DRAWABLES.containsKey(role)
                ? ROLE_DRAWABLES.get(role)
                : ROLE_DRAWABLES.get(RED);
    }

    @StringRes
    static int getStringRes(@Nullable String role) {
        return role != null && ROLE_STRINGS.containsKey(role)
                ? ROLE_STRINGS.get(role)
                : ROLE_STRINGS.get(RED);
    }

    /**
     * Works like getDrawableRes but reads the color table; the two boolean flags do not change the
     * result.
     */
    @ColorInt
    static int getColor(@Nullable String role, boolean isCurrentUser, boolean isIdle) {
        return role != null && ROLE_COLORS.containsKey(role)
                ? ROLE_COLORS.get(role)
                : ROLE_COLORS.get(RED);
    }
}

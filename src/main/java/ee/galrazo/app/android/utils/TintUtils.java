/*
 * Tints drawables with a colour taken from a theme attribute. tint wraps the drawable through
 * DrawableCompat and applies the colour that getColorIntByAttr resolves from the context's theme.
 */
package ee.galrazo.app.android.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;

public class TintUtils {

    /**
     * Returns null for a null drawable; otherwise it returns the wrapped drawable, which carries
     * the tint and should be used in place of the original.
     */
    public static Drawable tint(Context context, @Nullable Drawable drawable, @AttrRes int attr) {
        Drawable wrappedDrawable = null;

        if (drawable != null) {
            wrappedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrappedDrawable, getColorIntByAttr(context, attr));
        }

        return wrappedDrawable;
    }

    @ColorInt
    public static int getColorIntByAttr(Context context, @AttrRes int attr) {
        // Falls back to black when the theme does not resolve attr to a colour; after recycle()
        // the TypedArray must not be read.
        TypedArray ta = context.obtainStyledAttributes(new int[]{attr});
        int color = ta.getColor(0, Color.BLACK);
        ta.recycle();
        return color;
    }
}

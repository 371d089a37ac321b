/*
 * Static helpers for map markers, payment links, locales, migrating old settings and checking IMEI
 * strings. Two of them build marker bitmaps: a text label in a rounded box above an icon, or an
 * icon recoloured through a colour matrix and wrapped as a BitmapDescriptor. Others build the
 * licence payment Uri from a user's phone number and name, map language display names to Locale
 * objects, move values stored under older SharedPreferences keys into DeviceSettings, and validate
 * IMEI strings. writeTextAboveDrawable depends on the private textAsBitmap and convertToPixels;
 * the other methods are independent, keep no state and can be called in any order.
 */
package ee.galrazo.app.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.model.Settings;
import ee.galrazo.app.android.model.User;

import java.util.Calendar;
import java.util.Locale;

public final class LegacyUtils {

    /**
     * Returns a bitmap as wide as the wider of the label and the icon and as tall as both stacked,
     * with the label centred on top and the icon centred below it. Example: a 90 px label over a
     * 40 px icon gives width 90, label left 0 and icon left 90/2 - 40/2 = 25; the halves use
     * integer division, so odd widths can shift a picture by one pixel.
     */
    public static Bitmap writeTextAboveDrawable(Context context, @DrawableRes int drawable, String text, @ColorInt int textBgColor) {
        Bitmap comboBm;

        Bitmap bmIcon = BitmapFactory.decodeResource(context.getResources(), drawable).copy(Bitmap.Config.ARGB_8888, true);
        if (bmIcon == null) {
            comboBm = null;
        } else {
            // The label is always white on textBgColor at 14 dp, converted to pixels for the
            // current screen density.
            Bitmap bmText = textAsBitmap(text, convertToPixels(context, 14), Color.WHITE, textBgColor);

            int width = bmText.getWidth() > bmIcon.getWidth() ? bmText.getWidth() : bmIcon.getWidth();
            int height = bmText.getHeight() + bmIcon.getHeight();
            comboBm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas comboImage = new Canvas(comboBm);
            float left = width / 2 - bmText.getWidth() / 2;
            comboImage.drawBitmap(bmText, left, 0, null);
            left = width / 2 - bmIcon.getWidth() / 2;
            comboImage.drawBitmap(bmIcon, left, bmText.getHeight(), null);
        }

        return comboBm;
    }

    /**
     * Renders at most the first 15 characters of text on a rounded background sized to fit. Width
     * is the measured text plus 5 px padding on each side, and height runs from ascent to descent,
     * rounded to the nearest pixel. Example: text measuring 62.4 px gives width (int) 72.4 = 72.
     */
    private static Bitmap textAsBitmap(String text, float textSize, int textColor, int bgColor) {
        if (text.length() > 15) {
            text = text.substring(0, 15);
        }

        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);

        Paint bgPaint = new Paint();
        bgPaint.setColor(bgColor);

        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative

        int width = (int) (paint.measureText(text) + 10.0f); // 5px padding on each side
        int height = (int) (baseline + paint.descent() + 0.5f);

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(image);

        // The rounded background fills the whole bitmap with 10 px corner radii, so the text drawn
        // at x = 5 sits inside the left padding.
        canvas.drawRoundRect(new RectF(0, 0, width, height), 10f, 10f, bgPaint);

        // Drawing at y = baseline, which is -ascent, puts the tops of the tallest glyphs at the
        // bitmap's top edge.
        canvas.drawText(text, 5, baseline, paint);
        return image;
    }

    /**
     * Converts dp to physical pixels, rounding to the nearest pixel by adding 0.5 before
     * truncating: 14 dp at density 1.33 is 18.62 + 0.5 = 19.12, giving 19.
     */
    private static int convertToPixels(Context context, int dp) {
        final float conversionScale = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * conversionScale) + 0.5f);
    }

    /**
     * The drawable must be a BitmapDrawable or the cast fails. Its bitmap is copied into a mutable
     * ARGB_8888 bitmap because a Canvas can only draw into a mutable one. That copy is then
     * redrawn onto itself through a ColorMatrixColorFilter and wrapped for use as a map marker
     * icon.
     */
    public static BitmapDescriptor getBitmapByDrawableId(Context context, int drawableId) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), drawableId, null);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas myCanvas = new Canvas(mutableBitmap);

        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        float m[] =
                {0, 1, 0, 0, 0,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 1, 0};
        // set() replaces every entry of the matrix, so the filter applied is exactly m.
        colorMatrix.set(m);

        ColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        Paint paint = new Paint();
        paint.setColorFilter(filter);

        myCanvas.drawBitmap(mutableBitmap, 0, 0, paint);

        return BitmapDescriptorFactory.fromBitmap(mutableBitmap);
    }

    /**
     * Builds the licence payment link. Numbers starting with +372, +371 or +370 get a payment link
     * whose query carries the country (ee, lv or lt), that country's language as the locale, an
     * amount, and the URL-encoded "phone,name" string as paymentId. Any other or null number gets
     * the fixed general page, and the locale argument goes unused.
     */
    public static Uri getUserLicensePayUri(User u, Locale locale) {
        String phoneNumber = u.phoneNo();
        String localeString = locale.toString(); // "en_US"
        String user = phoneNumber + "," + u.name();

        String link = "http://www.vendor.example/litsents";
        if (phoneNumber != null && (phoneNumber.startsWith("+372") || phoneNumber.startsWith("+371") || phoneNumber.startsWith("+370"))) {
            link = "https://payment.maksekeskus.ee/pay/1/link.html?";
            String params = "shopId=YOUR_SHOP_ID";
            if (phoneNumber.startsWith("+372")) {
                params += "&country=ee";
                // Each country branch overrides the caller's locale, so an Estonian number always
                // yields locale et whatever the device language is.
                localeString = "et";
            }
            if (phoneNumber.startsWith("+371")) {
                params += "&country=lv";
                localeString = "lv";
            }
            if (phoneNumber.startsWith("+370")) {
                params += "&country=lt";
                localeString = "lt";
            }

            // The cutoff starts as a copy of the current time with only year, month and day
            // replaced. The comparison therefore turns on the calendar day. After the cutoff the
            // amount is 40; otherwise it is 19.99.
            Calendar cal = Calendar.getInstance();
            Calendar cal_1_10_2016 = Calendar.getInstance();
            cal_1_10_2016.set(Calendar.YEAR, 2016);
            cal_1_10_2016.set(Calendar.MONTH, 9);
            cal_1_10_2016.set(Calendar.DAY_OF_MONTH, 1);
            if (cal.after(cal_1_10_2016)) {
                params += "&locale=" + localeString + "&amount=40&paymentId=" + Uri.encode(user);
            } else {
                params += "&locale=" + localeString + "&amount=19.99&paymentId=" + Uri.encode(user);
            }

            link += params;
        }

        return Uri.parse(link);
    }

    /**
     * Maps the language names shown to the user to Locale objects. Matching is exact and
     * case-sensitive, and null or any unlisted name falls back to English. Only Português BR sets
     * a country as well as a language.
     */
    public static Locale getLocaleByLanguage(String localeLang) {
        if ("English".equals(localeLang)) {
            return new Locale("en");
        } else if ("Eesti".equals(localeLang)) {
            return new Locale("et");
        } else if ("Eesti.2".equals(localeLang)) {
            return new Locale("oj");
        } else if ("Suomi".equals(localeLang)) {
            return new Locale("fi");
        } else if ("Русский".equals(localeLang)) {
            return new Locale("ru");
        } else if ("Magyar".equals(localeLang)) {
            return new Locale("hu");
        } else if ("Latvijas".equals(localeLang)) {
            return new Locale("lv");
        } else if ("Italiano".equals(localeLang)) {
            return new Locale("it");
        } else if ("Lietuvos".equals(localeLang)) {
            return new Locale("lt");
        } else if ("Svenska".equals(localeLang)) {
            return new Locale("sv");
        } else if ("Slovenski".equals(localeLang)) {
            return new Locale("sl");
        } else if ("Deutsch".equals(localeLang)) {
            return new Locale("de");
        } else if ("Español".equals(localeLang)) {
            return new Locale("es");
        } else if ("Français".equals(localeLang)) {
            return new Locale("fr");
        } else if ("Polski".equals(localeLang)) {
            return new Locale("pl");
        } else if ("Português BR".equals(localeLang)) {
            return new Locale("pt", "BR");
        } else {
            return new Locale("en");
        }
    }

    /**
     * Moves settings stored under older keys into DeviceSettings. The language comes from the
     * UserDataStorage preferences file and the other values from the default preferences. Each
     * legacy key found is removed even when its value cannot be parsed, so a repeated call finds
     * nothing left and changes nothing.
     */
    @SuppressWarnings("deprecation")
    public static void copyLegacySettings(Context context, DeviceSettings deviceSettings) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();

        SharedPreferences userPreferences = context.getApplicationContext().getSharedPreferences("UserDataStorage", Context.MODE_PRIVATE);
        String language = userPreferences.getString("SELECTED_LANGUAGE", null);
        if (language != null) {
            deviceSettings.setLanguage(language);

            SharedPreferences.Editor userEditor = userPreferences.edit();
            userEditor.remove("SELECTED_LANGUAGE");
            userEditor.apply();
        }

        boolean areLegacySettings = false;
        // The builder starts from Settings.DEFAULT, not from the current settings, so any field
        // not found among the legacy keys takes its default value when the result is stored.
        Settings.Builder builder = Settings.builder(Settings.DEFAULT);

        if (preferences.contains("loggingInterval")) {
            String storedInterval = preferences.getString("loggingInterval", "");
            try {
                // Values carry an s suffix, e.g. "30s"; removing every "s" leaves "30", which
                // parses to 30. A value that still fails to parse is skipped and does not count as
                // migrated.
                int interval = Integer.parseInt(storedInterval.replace("s", ""));
                builder.setLocationIntervalSend(interval);
                areLegacySettings = true;
            } catch (Exception ignore) {
            }
            editor.remove("loggingInterval");
        }

        if (preferences.contains("queryInterval")) {
            String storedInterval = preferences.getString("queryInterval", "");
            try {
                int interval = Integer.parseInt(storedInterval.replace("s", ""));
                builder.setLocationIntervalPoll(interval);
                areLegacySettings = true;
            } catch (Exception ignore) {
            }
            editor.remove("queryInterval");
        }

        if (preferences.contains("measurementSystem")) {
            String measurementSystem = preferences.getString("measurementSystem", null);
            // Only the exact strings Metric (unit 0) and Imperial (unit 1) are migrated; any other
            // value is dropped together with its key.
            if (TextUtils.equals(measurementSystem, "Metric")) {
                areLegacySettings = true;
                builder.setDistanceUnit(0);
            } else if (TextUtils.equals(measurementSystem, "Imperial")) {
                areLegacySettings = true;
                builder.setDistanceUnit(1);
            }
            editor.remove("measurementSystem");
        }

        if (preferences.contains("markerTextAbove")) {
            areLegacySettings = true;
            boolean markerText = preferences.getBoolean("markerTextAbove", true);
            builder.setMarkerText(markerText);
            editor.remove("markerTextAbove");
        }

        // apply() writes all the removals above as one batch, asynchronously.
        editor.apply();

        // Settings are written only when at least one legacy value was taken, so a device without
        // legacy keys keeps its current settings.
        if (areLegacySettings) {
            deviceSettings.setSettings(builder.build());
        }
    }

    /**
     * Accepts any 10-character string without further checks. A 15-character string must be all
     * ASCII digits and pass the Luhn checksum: each digit at an odd index is doubled and its two
     * digits summed (7 gives 14, then 1 + 4 = 5), and the total must be a multiple of 10. Example:
     * 490154203237518 sums to 30 + 30 = 60 and passes. Every other length fails.
     */
    public static boolean isValidImeiCode(String imei) {
        boolean result = false;
        if (imei.length() == 10) {
            result = true;
        } else if (imei.length() == 15) {
            int sum = 0;

            for (int i = 0; i <= 14; i++) {
                int number = (int) imei.charAt(i); // converts the digit character to an integer
                // 48 to 57 are the character codes of '0' to '9', so subtracting 48 gives the
                // digit's value.
                if (number < 48 || number > 57) {
                    return false;
                } else {
                    number -= 48;

                    if ((i + 1) % 2 == 0) { /* Its multiplied by 2 every 2nd digit, from left to right counting. */
                        number *= 2;
                        // A doubled digit is at most 18, so number / 10 + number % 10 is its digit
                        // sum.
                        number = number / 10 + number % 10;
                    }
                    sum += number; /* Adds the multiplied digit to the total sum. */
                }
            }

            result = sum % 10 == 0;
        } else {
            result = false;
        }
        return result;
    }
}

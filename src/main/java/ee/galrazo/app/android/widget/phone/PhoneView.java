/*
 * Vertical compound input with a region picker above a phone number field. It joins the two into
 * one international number string and can show or clear an error on the number field.
 */
package ee.galrazo.app.android.widget.phone;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.model.Region;

import java.util.Locale;

public class PhoneView extends LinearLayout {

    @BindView(R.id.phoneRegion) RegionView regionView;
    @BindView(R.id.phoneNumberLabel) TextInputLayout numberLabelView;
    @BindView(R.id.phoneNumber) EditText numberView;

    public PhoneView(Context context) {
        this(context, null);
    }

    public PhoneView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);

        inflate(context, R.layout.widget_phone, this);
        // Binding looks up the inflated children, so it must follow inflate.
        ButterKnife.bind(this);
    }

    @Nullable
    public String getFullPhoneNumber() {
        Region region = regionView.getRegion();
        String number = numberView.getText().toString();
        // Locale.US keeps the digits ASCII whatever the device locale. Example: country code 44
        // with text "2071234567" gives "+442071234567". A null region or empty text gives null.
        return region != null && !TextUtils.isEmpty(number) ? String.format(Locale.US, "+%d%s", region.countryCode(), number)
                : null;
    }

    public void setNumberError(@StringRes int error) {
        // 0 is not a valid resource id, so it serves as "no error" and clears the label's error.
        if (error == 0) {
            numberLabelView.setError(null);
        } else {
            numberLabelView.setError(getContext().getString(error));
        }
    }
}

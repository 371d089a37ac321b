/*
 * Form for a new user's phone number and optional email. On done it validates both fields and
 * shows an error on each one that fails; only when both pass does it build a User and navigate to
 * UserVerifyScreen. The NavigationService it uses is injected in the constructor, before the
 * layout is inflated and bound.
 */
package ee.galrazo.app.android.application.user;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.util.PatternsCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.widget.phone.PhoneView;

import javax.inject.Inject;

public class UserCreateView extends NestedScrollView {
    @BindView(R.id.userCreatePhoneNo) PhoneView phoneNoView;
    @BindView(R.id.userCreateEmailLabel) TextInputLayout emailLabelView;
    @BindView(R.id.userCreateEmail) EditText emailView;
    @Inject NavigationService navigationService;

    public UserCreateView(Context context) {
        this(context, null);
    }

    public UserCreateView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UserCreateView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        Application.getApplicationComponent(context).inject(this);

        inflate(context, R.layout.user_create, this);
        ButterKnife.bind(this);
    }

    public void onDoneButtonClick() {
        String phoneNo = phoneNoView.getFullPhoneNumber();
        // The email is trimmed, so input made only of spaces counts as empty.
        String email = emailView.getText().toString().trim();

        // Errors from an earlier tap are cleared first, so a field corrected since then no longer
        // shows one.
        phoneNoView.setNumberError(0);
        emailLabelView.setError(null);

        boolean errors = false;
        // A null full number is taken as invalid phone input.
        if (phoneNo == null) {
            errors = true;
            phoneNoView.setNumberError(R.string.user_create_phone_no_invalid);
        }
        // Both checks always run, so the phone and email errors can show together. An empty email
        // passes, while text such as abc fails the pattern.
        if (!TextUtils.isEmpty(email) && !PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            errors = true;
            emailLabelView.setError(getResources()
                    .getString(R.string.user_create_email_invalid));
        }

        if (!errors) {
            User user = User.builder()
                    .setPhoneNo(phoneNo)
                    .setEmail(email)
                    .build();
            navigationService.go(getContext(), UserVerifyScreen.create(user));
        }
    }
}

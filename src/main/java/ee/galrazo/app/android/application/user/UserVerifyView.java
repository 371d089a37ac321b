/*
 * Runs the phone verification screen. On its first attach it starts a Sinch verification for the
 * user. If that fails with a service or interception error, it asks the repository for an
 * activation code instead, and the code the user types activates the account. All three jobs run
 * in the shared TaskManager under their own random ids, and the view registers callbacks for every
 * id on each attach and drops them on detach. setUser must be called before the first attach,
 * since attaching reads the user.
 */
package ee.galrazo.app.android.application.user;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sinch.verification.CodeInterceptionException;
import com.sinch.verification.InvalidInputException;
import com.sinch.verification.ServiceErrorException;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;
import ee.galrazo.app.android.utils.task.TaskManager;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.UUID;

import javax.inject.Inject;

public class UserVerifyView extends NestedScrollView implements Stateful {

    @Inject TaskManager taskManager;
    @Inject UserRepository userRepository;
    @Inject NavigationService navigationService;

    @BindView(R.id.userVerifyText) TextView textView;
    @BindView(R.id.userVerifyCodeLabel) TextInputLayout codeLabelView;
    @BindView(R.id.userVerifyCode) EditText codeView;

    private User user;

    /**
     * Each new instance gets fresh ids. onRestoreState replaces them with the saved ones, so
     * callbacks can find tasks that an earlier instance started.
     */
    private String sinchVerificationTaskId = UUID.randomUUID().toString();
    private String requestActivationCodeTaskId = UUID.randomUUID().toString();
    private String activateAccountTaskId = UUID.randomUUID().toString();

    /**
     * Only onRestoreState clears this, so verification starts once per screen and not again after
     * the view is recreated.
     */
    private boolean firstAttach = true;

    public UserVerifyView(final Context context) {
        this(context, null);
    }

    public UserVerifyView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserVerifyView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Application.getApplicationComponent(context).inject(this);

        setFillViewport(true);
        inflate(context, R.layout.user_verify, this);
        ButterKnife.bind(this);
    }

    public void setUser(final User user) {
        this.user = user;
        // Fills the prompt with the phone number, so a null user throws a NullPointerException
        // here.
        textView.setText(getResources().getString(R.string.cellnumber_verify_message_insert_pin, user.phoneNo()));
    }

    public void onDoneButtonClick() {
        // Trimmed so that a code made only of spaces counts as empty and shows the inline error
        // instead of starting activation.
        final String code = codeView.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            codeLabelView.setError(getResources().getString(R.string.user_verify_code_invalid));
        } else {
            taskManager.start(activateAccountTaskId, userRepository.activateAccount(user, code));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        taskManager.attachCompletable(sinchVerificationTaskId, new Action() {
            @Override
            public void run() {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // For these two errors the screen stays open and falls back to
                // requestActivationCode for the same phone number. The user still enters a code
                // and activates through onDoneButtonClick.
                if (throwable instanceof ServiceErrorException || throwable instanceof CodeInterceptionException) {
                    taskManager.start(requestActivationCodeTaskId, userRepository.requestActivationCode(user.phoneNo()));
                } else {
                    // Any other failure closes the screen. An invalid input error is reported as a
                    // bad phone number, everything else gets a generic message, and navigation
                    // goes back.
                    final int toastMessageResId = throwable instanceof InvalidInputException
                            ? R.string.user_create_phone_no_invalid
                            : R.string.user_verify_other_error;
                    Toast.makeText(getContext(), toastMessageResId, Toast.LENGTH_LONG).show();
                    navigationService.goBack(getContext());
                }
            }
        });
        taskManager.windowProgress(sinchVerificationTaskId);

        taskManager.attachCompletable(requestActivationCodeTaskId, new Action() {
            @Override
            public void run() {
            }
        });
        taskManager.windowProgress(requestActivationCodeTaskId);

        // On success it moves to the update screen with the user the repository returned. A
        // failure only marks the code field, so the user can try another code.
        taskManager.attachSingle(activateAccountTaskId, new Consumer<User>() {
            @Override
            public void accept(User user) {
                navigationService.set(getContext(), UserUpdateScreen.create(user));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                codeLabelView.setError(getResources().getString(R.string.user_verify_code_invalid));
            }
        });
        taskManager.windowProgress(activateAccountTaskId);

        // Skipped after a restore, so a verification that is running or already finished is not
        // started twice.
        if (firstAttach) {
            taskManager.start(sinchVerificationTaskId, userRepository.sinchVerification(user));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Mirrors the three attach calls so that no callback registered in onAttachedToWindow
        // stays tied to this view after it leaves the window.
        taskManager.detach(sinchVerificationTaskId);
        taskManager.detach(requestActivationCodeTaskId);
        taskManager.detach(activateAccountTaskId);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSaveState(final Parcel state) {
        // The write order must match the read order in onRestoreState: verification, then code
        // request, then activation.
        state.writeString(sinchVerificationTaskId);
        state.writeString(requestActivationCodeTaskId);
        state.writeString(activateAccountTaskId);
    }

    @Override
    public void onRestoreState(final Parcel state) {
        sinchVerificationTaskId = state.readString();
        requestActivationCodeTaskId = state.readString();
        activateAccountTaskId = state.readString();
        // Marks the instance as restored, so the next attach only re-registers callbacks.
        firstAttach = false;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // ViewSavedState receives this Stateful view along with the superclass state.
        // onRestoreInstanceState passes the unwrapped superclass part back to super.
        return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
    }
}

/*
 * Login form for the portal. A user types a code, and the login button starts
 * userRepository.portalLogin(code) as a TaskManager task under this view's task id. While
 * attached, the view subscribes to that task: success shows a toast and navigates back, and
 * failure puts an error on the code field. The task id is saved and restored with view state, so a
 * recreated view attaches to the task started before it.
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
import butterknife.OnClick;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;
import ee.galrazo.app.android.utils.task.TaskManager;

import io.reactivex.functions.Consumer;

import java.util.UUID;

import javax.inject.Inject;

public class PortalView extends NestedScrollView implements Stateful {

    @Inject
    UserRepository userRepository;

    @Inject
    NavigationService navigationService;

    @Inject
    TaskManager taskManager;

    @BindView(R.id.portalText)
    TextView textView;

    @BindView(R.id.portalCodeLabel)
    TextInputLayout codeLabelView;

    @BindView(R.id.portalCode)
    EditText codeView;

    /**
     * Random per instance, then overwritten by onRestoreState with the saved id. This keeps attach
     * and detach keyed to the task that was actually started.
     */
    private String portalLoginTaskId = UUID.randomUUID().toString();

    public PortalView (Context context) {
        this(context, null);
    }

    public PortalView (Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortalView (Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fields are injected before anything below uses them.
        Application.getApplicationComponent(context).inject(this);

        inflate(context, R.layout.portal, this);
        ButterKnife.bind(this);

        // Joins three string resources with newlines: texts A, B and C become "A\nB\nC".
        textView.setText(context.getString(R.string.portal_login_text1) + "\n"
                + context.getString(R.string.portal_login_text2) + "\n"
                + context.getString(R.string.portal_login_text3));
    }

    @OnClick(R.id.portalLoginButton)
    void onLoginButtonClick () {
        // Trimming means input of only spaces becomes empty and starts no task.
        String code = codeView.getText().toString().trim();
        if (!TextUtils.isEmpty(code)) {
            // Started under the same id that attachSingle and windowProgress use in
            // onAttachedToWindow.
            taskManager.start(portalLoginTaskId, userRepository.portalLogin(code));
        }
    }

    @Override
    public void onAttachedToWindow () {
        super.onAttachedToWindow();

        // Re-registered on every attach under the same id that onDetachedFromWindow passes to
        // detach.
        taskManager.attachSingle(portalLoginTaskId, new Consumer<Object>() {
            @Override
            public void accept (Object result) throws Exception {
                Toast.makeText(getContext(), R.string.portal_login_success_message, Toast.LENGTH_SHORT).show();
                navigationService.goBack(getContext());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept (Throwable throwable) throws Exception {
                // @formatter:off
                codeLabelView.setError(
                    getResources()
                        .getString(R.string.portal_code_invalid)
                );
                // @formatter:on
            }
        });
        // Keyed by the same task id as attachSingle above.
        taskManager.windowProgress(portalLoginTaskId);
    }

    @Override
    protected void onDetachedFromWindow () {
        // Detaches by the same id before the view leaves the window.
        taskManager.detach(portalLoginTaskId);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSaveState (Parcel out) {
        // Only the task id is written, so onRestoreState must read exactly one string.
        out.writeString(portalLoginTaskId);
    }

    @Override
    public void onRestoreState (Parcel in) {
        // Replaces the random id chosen at construction.
        portalLoginTaskId = in.readString();
    }

    /**
     * Obtain saved state originating from this view. This can be restored
     * using {@link #onRestoreState(Parcel)}.
     *
     * @return saved view state parcelable
     */
    @Override
    protected Parcelable onSaveInstanceState () {
        // ViewSavedState wraps super's state together with the data from onSaveState.
        return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
    }

    /**
     * Restore saved state originating from this view by previously calling onSaveState.
     *
     * @param state The parcelable saved state returned by a call to {@link #onSaveInstanceState()}
     */
    @Override
    protected void onRestoreInstanceState (Parcelable state) {
        // Unwraps the state before passing super the part it saved.
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
    }

}

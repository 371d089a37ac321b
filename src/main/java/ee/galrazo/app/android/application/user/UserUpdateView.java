/*
 * Edit form for a user's phone number, name and role, which saves through a TaskManager task keyed
 * by a string id. setUser fills the fields. onDoneButtonClick validates the name and role, shows
 * any errors, and starts userRepository.updateUser under the id. While the view is attached it
 * listens for that task's result and progress, and success goes back to the home screen. The id is
 * saved with the view state, so a recreated view uses the same key.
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
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.home.HomeScreen;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;
import ee.galrazo.app.android.utils.task.TaskManager;

import io.reactivex.functions.Consumer;

import java.util.UUID;

import javax.inject.Inject;

public class UserUpdateView extends NestedScrollView implements Stateful {

    @Inject
    TaskManager taskManager;

    @Inject
    UserRepository userRepository;

    @Inject
    NavigationService navigationService;

    @BindView(R.id.userUpdatePhoneNo)
    EditText phoneNoView;
    @BindView(R.id.userUpdateNameLabel)
    TextInputLayout nameLabelView;
    @BindView(R.id.userUpdateName)
    EditText nameView;
    @BindView(R.id.userUpdateRole)
    RoleView roleView;
    @BindView(R.id.userUpdateRoleError)
    View roleErrorView;

    /**
     * Starts as User.NULL so onDoneButtonClick still has a base to build on if setUser was never
     * called.
     */
    private User user = User.NULL;
    /**
     * A fresh random id for each instance, which onRestoreState replaces with the saved one.
     */
    private String updateTaskId = UUID.randomUUID().toString();

    public UserUpdateView(Context context) {
        this(context, null);
    }

    public UserUpdateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserUpdateView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Application.getApplicationComponent(context).inject(this);

        setFillViewport(true);
        inflate(context, R.layout.user_update, this);
        ButterKnife.bind(this);
    }

    public void setUser(User user) {
        this.user = user;

        // Name and role are copied only for a registered user, so a new user sees just the phone
        // number.
        if (!user.isNull()) {
            phoneNoView.setText(user.phoneNo());

            if (user.isRegistered()) {
                nameView.setText(user.name());

                roleView.setRole(user.role());
            }
        }
    }

    public void onDoneButtonClick() {
        // The name is trimmed, so a name made only of spaces counts as empty.
        String name = nameView.getText().toString().trim();
        String role = roleView.getRole();

        boolean error = false;
        // Errors from an earlier tap are cleared first.
        nameLabelView.setError(null);
        roleErrorView.setVisibility(View.GONE);

        if (TextUtils.isEmpty(name)) {
            nameLabelView.setError(getContext().getString(R.string.user_update_name_invalid));
            error = true;
        }
        // A null role means none is chosen. Both checks always run, so both errors can show at
        // once.
        if (role == null) {
            error = true;

            roleErrorView.setVisibility(View.VISIBLE);
        }

        if (!error) {
            // Starts from the current user and replaces only name and role.
            User newUser = User.builder(user)
                .setName(name)
                .setRole(role)
                .build();

            taskManager.start(
                updateTaskId,
                userRepository.updateUser(newUser)
            );
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registered on each attach under the same id. The User passed to accept is ignored, and
        // success just navigates back to a new HomeScreen.
        taskManager.attachSingle(
            updateTaskId,
            new Consumer<User>() {
                @Override
                public void accept(User user) throws Exception {
                    navigationService.goBack(getContext(), HomeScreen.create());
                }
            }
        );
        taskManager.windowProgress(updateTaskId);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the attach calls above and runs before super, the reverse of their order.
        taskManager.detach(updateTaskId);

        super.onDetachedFromWindow();
    }

    @Override
    public void onSaveState(Parcel parcel) {
        // Only the task id is saved here, and onRestoreState reads it back in the same order.
        parcel.writeString(updateTaskId);
    }

    @Override
    public void onRestoreState(Parcel parcel) {
        updateTaskId = parcel.readString();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
    }
}

package ee.galrazo.app.android.application.user;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.TableLayout;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.utils.SparseArrayUtils;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;

import java.util.List;

/**
 * Role picker with 6 role options.
 */
public class RolePickerView extends TableLayout implements RoleView, Stateful {

    /**
     * Maps each role view id to its role name and backs both getRole and setRole.
     */
    private static final SparseArray<String> ROLES = new SparseArray<String>();

    static {
        ROLES.put(R.id.roleRed, "ic_role_red");
        ROLES.put(R.id.roleBlue, "ic_role_blue");
        ROLES.put(R.id.roleGreen, "ic_role_green");
        ROLES.put(R.id.roleOrange, "ic_role_orange");
        ROLES.put(R.id.rolePink, "ic_role_pink");
        ROLES.put(R.id.roleYellow, "ic_role_yellow");
    }

    @BindViews({R.id.roleRed, R.id.roleBlue, R.id.roleGreen, R.id.roleOrange, R.id.rolePink, R.id.roleYellow})
    List<View> roleViews;

    public RolePickerView (Context context) {
        this(context, null);
    }

    public RolePickerView (Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Spread to children
        setShrinkAllColumns(true);
        setStretchAllColumns(true);

        inflate(context, R.layout.role_picker, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setRole (String role) {
        // An unknown role, or one whose key comes back as zero or less, falls back to red, so some
        // role is always selected after this call.
        int key = SparseArrayUtils.keyOfValueEquals(ROLES, role);
        if (key <= 0) {
            // Default to the red role
            key = R.id.roleRed;
        }
        // Goes through the click handler so that only this view ends up activated.
        onRoleClick(findViewById(key));
    }

    @Override
    public String getRole () {
        int id = getActivatedViewId();
        // Returns null when no role is activated, which happens before setRole is called or a role
        // is clicked.
        return (id == View.NO_ID) ? null : ROLES.get(id);
    }

    /**
     * Exactly one role is activated at a time: all are cleared first, then the clicked one is set.
     */
    @OnClick({R.id.roleRed, R.id.roleBlue, R.id.roleGreen, R.id.roleOrange, R.id.rolePink, R.id.roleYellow})
    void onRoleClick (View view) {
        // Disable all in group
        ButterKnife.apply(roleViews, new ButterKnife.Action<View>() {
            @Override
            public void apply (@NonNull View view, int index) {
                view.setActivated(false);
            }
        });
        // Enable current
        view.setActivated(true);
    }

    private int getActivatedViewId () {
        for (View roleView : roleViews) {
            if (roleView.isActivated()) {
                return roleView.getId();
            }
        }
        // NO_ID means that no role view is activated.
        return View.NO_ID;
    }

    @Override
    public void onSaveState (Parcel out) {
        // Persist just id of activated view, restore which from this id later
        out.writeInt(getActivatedViewId());
    }

    @Override
    public void onRestoreState (Parcel in) {
        // Must read the int written by onSaveState, in the same order.
        int id = in.readInt();
        if (id != View.NO_ID) {
            onRoleClick(findViewById(id));
        }
    }

    /**
     * Obtain saved state originating from this view. This can be restored
     * using {@link #onRestoreState(Parcel)}.
     *
     * @return saved view state parcelable
     */
    @Override
    protected Parcelable onSaveInstanceState () {
        return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
    }

    /**
     * Restore saved state originating from this view by previously calling onSaveState.
     *
     * @param state The parcelable saved state returned by a call to {@link #onSaveInstanceState()}
     */
    @Override
    protected void onRestoreInstanceState (Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
    }

}

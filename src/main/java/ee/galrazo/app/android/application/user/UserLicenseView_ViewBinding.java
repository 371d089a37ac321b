/*
 * Wires a UserLicenseView to its layout. The constructor finds two text views and three buttons
 * under the given source view and stores the text views on the target. Each button gets a click
 * listener that forwards to the target's refresh, pay or code handler. The button views are kept
 * in fields so unbind can later remove their listeners and drop every reference. Unbind may run
 * only once per binding, because a second call throws.
 */
package ee.galrazo.app.android.application.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class UserLicenseView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it also marks whether the bindings are still live.
     */
    private UserLicenseView target;

    /**
     * These buttons are held only so unbind can detach their click listeners, since the target has
     * no fields for them.
     */
    private View refreshButtonView;
    private View payButtonView;
    private View codeButtonView;

    @UiThread
    public UserLicenseView_ViewBinding(UserLicenseView target) {
        // The target itself is the root that child views are searched under.
        this(target, target);
    }

    @UiThread
    public UserLicenseView_ViewBinding(final UserLicenseView target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing or the view has another type, and the quoted text
        // names the member in that error.
        target.validView = Utils.findRequiredViewAsType(source, R.id.userLicenseValidText, "field 'validView'", TextView.class);
        target.invalidView = Utils.findRequiredViewAsType(source, R.id.userLicenseInvalidText, "field 'invalidView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.userLicenseRefreshButton, "method 'onRefreshButtonClick'");
        refreshButtonView = view;
        // The debouncing listener ignores a rapid repeat click, so a quick double tap runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.userLicensePayButton, "method 'onPayButtonClick'");
        payButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPayButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.userLicenseCodeButton, "method 'onCodeButtonClick'");
        codeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCodeButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserLicenseView target = this.target;
        // The field is read and nulled before anything is cleared, so a second unbind throws here
        // instead of failing on buttons that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.validView = null;
        target.invalidView = null;

        refreshButtonView.setOnClickListener(null);
        refreshButtonView = null;
        payButtonView.setOnClickListener(null);
        payButtonView = null;
        codeButtonView.setOnClickListener(null);
        codeButtonView = null;
    }
}

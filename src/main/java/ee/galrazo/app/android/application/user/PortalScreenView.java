/*
 * Container view for the portal screen that shows the portal form according to the user's license.
 * Construction injects the repository and navigation service, inflates the layout, binds the
 * toolbar and renders the current user once. While attached, it subscribes to user updates and
 * re-renders on each one. The toolbar's navigation button goes back through the navigation
 * service.
 */
package ee.galrazo.app.android.application.user;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class PortalScreenView extends CoordinatorLayout {

    @Inject
    UserRepository userRepository;

    @Inject
    NavigationService navigationService;

    @BindView(R.id.toolbar)
    Toolbar toolbarView;

    private CompositeDisposable disposables;

    public PortalScreenView (Context context) {
        this(context, null);
    }

    public PortalScreenView (Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortalScreenView (Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection comes first because the toolbar listener and the setUser call below both use
        // the injected fields.
        Application.getApplicationComponent(context).inject(this);

        inflate(context, R.layout.portal_screen, this);
        // Fills toolbarView, so this must run before the listener is set on it.
        ButterKnife.bind(this);

        toolbarView.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick (View v) {
                navigationService.goBack(getContext());

            }
        });

        setUser(userRepository.getCurrent());
    }

    void setUser (User user) {
        // Each call builds a fresh PortalView and passes it with the license flag to
        // UserLicenseView.updateFirstChild for the R.id.portal container.
        UserLicenseView.updateFirstChild(this, R.id.portal, new PortalView(getContext()), user.hasValidLicense());
    }

    @Override
    public void onAttachedToWindow () {
        super.onAttachedToWindow();
        // A new CompositeDisposable is created on each attach, because the one disposed on the
        // previous detach cannot hold new subscriptions.
        disposables = new CompositeDisposable();

        disposables.add(userRepository.getUser().subscribe(new Consumer<User>() {
            @Override
            public void accept (User user) throws Exception {
                setUser(user);
            }
        }));
    }

    @Override
    public void onDetachedFromWindow () {
        // The null check covers a detach with no earlier attach.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDetachedFromWindow();
    }

}

/*
 * Hosts the target screen. It is a coordinator layout with a toolbar whose navigation click asks
 * NavigationService to go back, plus a container that UserLicenseView fills with a TargetView
 * depending on whether the user has a valid license. The current user sets the first state in the
 * constructor. While the view is attached, every user emission from the repository runs the same
 * update again.
 */
package ee.galrazo.app.android.application.target;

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
import ee.galrazo.app.android.application.user.UserLicenseView;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class TargetScreenView extends CoordinatorLayout {

    @Inject NavigationService navigationService;
    @Inject UserRepository userRepository;

    @BindView(R.id.toolbar) Toolbar toolbarView;

    private CompositeDisposable disposables;

    public TargetScreenView(Context context) {
        this(context, null);
    }

    public TargetScreenView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TargetScreenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection has to come first because the constructor's last line reads userRepository.
        // Binding has to come before the listener is set because that call needs toolbarView.
        Application.getApplicationComponent(context).inject(this);
        inflate(context, R.layout.target_screen, this);
        ButterKnife.bind(this);
        toolbarView.setNavigationOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                navigationService.goBack(getContext());
            }
        });
        setUser(userRepository.getCurrent());
    }

    /**
     * A new TargetView is built on every call. UserLicenseView decides from hasValidLicense() what
     * ends up in the R.id.target container.
     */
    void setUser(User user) {
        UserLicenseView.updateFirstChild(this, R.id.target, new TargetView(getContext()),
                user.hasValidLicense());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new container is made on each attach because a disposed CompositeDisposable would
        // dispose anything added to it straight away, and detach disposes this one.
        disposables = new CompositeDisposable();
        disposables.add(userRepository.getUser().subscribe(new Consumer<User>() {
            @Override public void accept(User user) throws Exception {
                setUser(user);
            }
        }));
    }

    @Override
    public void onDetachedFromWindow() {
        if (disposables != null) disposables.dispose();
        super.onDetachedFromWindow();
    }

}

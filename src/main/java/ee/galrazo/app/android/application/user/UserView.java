/*
 * Shows the current user's name, phone number and role icon in a padded horizontal row and reports
 * clicks on the row. While attached it subscribes to the repository's user stream and redraws on
 * each emission. The subscription is disposed when the view leaves the window.
 */
package ee.galrazo.app.android.application.user;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

public class UserView extends LinearLayout {

    @Inject Formatter formatter;
    @Inject UserRepository userRepository;

    @BindView(R.id.userName) TextView nameView;
    @BindView(R.id.userPhoneNo) TextView phoneNoView;
    @BindView(R.id.userRole) ImageView roleView;

    /**
     * Each click publishes the user shown at that moment. Subscribers to getOnClick receive only
     * clicks made after they subscribe.
     */
    private final Subject<User> onClickSubject = PublishSubject.create();
    private CompositeDisposable disposables;

    /**
     * Starts as User.NULL, so a click before the repository emits publishes User.NULL.
     */
    private User user = User.NULL;

    public UserView(final Context context) {
        this(context, null);
    }

    public UserView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Application.getApplicationComponent(context).inject(this);

        final int padding = context.getResources().getDimensionPixelSize(R.dimen.content_padding);
        setPaddingRelative(padding, padding, padding, padding);
        setOrientation(LinearLayout.HORIZONTAL);

        inflate(context, R.layout.user, this);
        ButterKnife.bind(this);
    }

    public Observable<User> getOnClick() {
        return onClickSubject;
    }

    @OnClick
    void onClick() {
        onClickSubject.onNext(user);
    }

    void setUser(final User user) {
        this.user = user;
        // A null-object user leaves the fields unchanged, so earlier text stays on screen.
        if (!user.isNull()) {
            nameView.setText(user.name());
            phoneNoView.setText(user.phoneNo());
            roleView.setImageResource(formatter.roleDrawableRes(user.role()));
            roleView.setContentDescription(getResources().getString(formatter.roleStringRes(user.role())));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Created anew on each attach because a disposed CompositeDisposable at once disposes
        // anything added later, so the old one cannot be reused after a detach.
        disposables = new CompositeDisposable();
        disposables.add(userRepository.getUser().subscribe(new Consumer<User>() {
            @Override
            public void accept(User user) {
                setUser(user);
            }
        }));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Relies on a preceding attach having created disposables; this stops repository updates
        // for this view.
        disposables.dispose();
        super.onDetachedFromWindow();
    }
}

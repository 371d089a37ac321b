/*
 * Implements the app's home screen as a drawer layout with an end-edge menu drawer. Inside it are
 * a map, a bottom bar that switches between map, compass and chat panels, and a floating menu for
 * creating or joining a hunt. The constructor injects services, inflates and binds the layout,
 * wires every listener and builds the map-layers and hunt-join dialogs. onAttachedToWindow
 * subscribes to user, chat, immersive-mode, hunt and measurement streams and attaches the two hunt
 * tasks by id; onDetachedFromWindow releases them again. onMapReady records bar sizes and
 * positions, and setIsInImmersiveMode later animates between them, so the map must be ready before
 * that animation runs.
 */
package ee.galrazo.app.android.application.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.application.chat.ChatView;
import ee.galrazo.app.android.application.hunt.HuntJoinView;
import ee.galrazo.app.android.application.hunt.HuntScreen;
import ee.galrazo.app.android.application.map.MapScaleView;
import ee.galrazo.app.android.application.map.MapView;
import ee.galrazo.app.android.application.place.PlaceListScreen;
import ee.galrazo.app.android.application.settings.SettingsScreen;
import ee.galrazo.app.android.application.target.TargetScreen;
import ee.galrazo.app.android.application.tracker.TrackerListScreen;
import ee.galrazo.app.android.application.user.PortalScreen;
import ee.galrazo.app.android.application.user.UserLicenseScreen;
import ee.galrazo.app.android.application.user.UserLicenseView;
import ee.galrazo.app.android.application.user.UserUpdateScreen;
import ee.galrazo.app.android.application.user.UserView;
import ee.galrazo.app.android.interfaces.AnalyticsService;
import ee.galrazo.app.android.interfaces.DeviceSettings;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.interfaces.WindowService;
import ee.galrazo.app.android.model.ChatMessage;
import ee.galrazo.app.android.model.ChatRepository;
import ee.galrazo.app.android.model.Hunt;
import ee.galrazo.app.android.model.HuntLocation;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.Place;
import ee.galrazo.app.android.model.Settings;
import ee.galrazo.app.android.model.Transaction;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.InputMethodUtils;
import ee.galrazo.app.android.utils.ParcelUtils;
import ee.galrazo.app.android.utils.TintUtils;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;
import ee.galrazo.app.android.utils.task.TaskManager;
import ee.galrazo.app.android.widget.ProgressView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Registers itself for back presses only while attached to a window. Its Stateful methods write
 * and read its own fields, and the instance-state overrides at the end hand this view to
 * ViewSavedState.
 */
public class HomeScreenView extends DrawerLayout implements NavigationService.OnGoBackListener, Stateful, OnMapReadyCallback {

    /**
     * Every open, close and isOpen check on the menu drawer uses this gravity, so the menu sits on
     * the end edge (the right side in left-to-right layouts).
     */
    private static final int MENU_DRAWER = Gravity.END;

    /**
     * All injected fields stay null until the application component injects them in the
     * constructor, which happens before any of them is read.
     */
    @Inject
    AnalyticsService analyticsService;
    @Inject
    Formatter formatter;
    @Inject
    TaskManager taskManager;
    @Inject
    DeviceSettings deviceSettings;
    @Inject
    HuntRepository huntRepository;
    @Inject
    ChatRepository chatRepository;
    @Inject
    UserRepository userRepository;
    @Inject
    NavigationService navigationService;
    @Inject
    WindowService windowService;

    /**
     * Bound views are assigned by ButterKnife.bind after inflation, so constructor code that
     * touches them has to come after that call.
     */
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorView;
    @BindView(R.id.appBar)
    AppBarLayout appBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbarView;
    @BindView(R.id.progress)
    ProgressView progressView;
    @BindView(R.id.homeNavigation)
    BottomNavigationView navigationView;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.homeMapMapScale)
    MapScaleView mapScaleView;
    @BindView(R.id.homeMapHuntZoomButton)
    ImageButton huntZoomButton;
    @BindView(R.id.homeMapMapLayersButton)
    ImageButton mapLayersButton;
    @BindView(R.id.homeMapMeasureButton)
    ImageButton measureButton;
    @BindView(R.id.homeMapMeasureDistance)
    TextView measureDistanceView;
    @BindView(R.id.homeMapToolbar)
    LinearLayout mapToolbarView;
    @BindView(R.id.homeMapHuntMenu)
    FloatingActionMenu huntMenuButton;
    @BindView(R.id.homeMenu)
    NavigationView menuView;

    /**
     * Both dialogs and their content views are built once in the constructor and kept for the
     * view's lifetime, which lets their state be saved and restored with the view.
     */
    private final Dialog mapLayersDialog;
    private final MapLayersView mapLayersView;
    private final HuntJoinView huntJoinView;
    private final Dialog huntJoinDialog;
    /**
     * Unread-count badge inflated into the chat item of the bottom bar.
     */
    private final TextView chatMessageCountView;

    /**
     * Resting positions and sizes of the app bar and bottom bar, captured in onMapReady; they stay
     * zero until the map is ready, and the immersive-mode animation moves the bars between these
     * values and off-screen.
     */
    private float appBarY;
    private int appBarHeight;
    private float navigationViewY;
    private int navigationViewHeight;
    /**
     * googleMapToolbarMargin comes from a dimension and is used while the bars are hidden;
     * toolbarMargin is the layout's own margin. In landscape both are end margins, in portrait
     * bottom margins.
     */
    private int googleMapToolbarMargin;
    private int toolbarMargin;

    /**
     * Reset on every attach so that the first chat emission after attaching, which holds the
     * existing messages, is not counted as unread.
     */
    private boolean firstChatMessagesConsumed = false;
    private int unreadChatMessagesCount = 0;
    private boolean isInImmersiveMode = false;
    /**
     * A fresh id is made per instance, but onRestoreState overwrites both, so a re-created view
     * attaches to the tasks started under the earlier ids.
     */
    private String huntCreateTaskId = UUID.randomUUID().toString();
    private String huntJoinTaskId = UUID.randomUUID().toString();

    /**
     * Null until onMapReady; the map-padding update listener in setIsInImmersiveMode dereferences
     * it.
     */
    private GoogleMap googleMap;
    private CompositeDisposable disposables;
    /**
     * Last hunt seen by this view; code calls isNull() on it rather than comparing to null, and
     * updateHunt compares against it to decide whether the title changes.
     */
    private Hunt hunt;
    /**
     * Set in onMapReady from display width greater than height; it picks whether the map toolbar's
     * end margin or bottom margin is changed.
     */
    boolean landscape;

    public HomeScreenView(Context context) {
        this(context, null);
    }

    public HomeScreenView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeScreenView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection has to come first because huntRepository is read a few steps below.
        Application.getApplicationComponent(context).inject(this);

        // Inflates the layout directly into this view, then binds the fields to the inflated
        // children.
        inflate(context, R.layout.home_screen, this);
        ButterKnife.bind(this);

        // Seeds the hunt before the bottom-bar listener is set, since the map tab's title logic
        // calls hunt.isNull().
        hunt = huntRepository.getCurrent();

        toolbarView.inflateMenu(R.menu.home);
        // Only the menu button is consumed; returning false for other items leaves them to other
        // handlers.
        toolbarView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean handled = true;
                switch (item.getItemId()) {
                    case R.id.homeMenuButton:
                        openMenuDrawer();
                        break;
                    default:
                        handled = false;
                }
                return handled;
            }
        });

        // onMapReady is invoked later through this callback, not during construction.
        mapView.setOnMapReadyCallback(this);

        // The badge layout is inflated inside the chat navigation item, and the count view is
        // looked up within that item.
        ViewGroup navigationChatView = ButterKnife.findById(this, R.id.homeNavigationChat);
        inflate(context, R.layout.chat_message_count, navigationChatView);
        chatMessageCountView = ButterKnife.findById(navigationChatView, R.id.homeNavigationChatCount);

        // Each tab removes the panels of the other tabs; the map tab removes both, leaving the map
        // underneath visible. Compass and chat panels are created on first use and found again by
        // id afterwards, so an existing panel is reused rather than rebuilt. The listener always
        // returns true, so every tap becomes the selected item.
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                InputMethodUtils.hideSoftKeyboard(HomeScreenView.this);
                switch (item.getItemId()) {
                    case R.id.homeNavigationMap:
                        // With an active hunt the title shows its code through a format string,
                        // otherwise the application label.
                        if (hunt.isNull()) {
                            toolbarView.setTitle(R.string.application_label);
                        } else {
                            toolbarView.setTitle(context.getString(R.string.hunting_active_desc, hunt.code()));
                        }
                        coordinatorView.removeView(coordinatorView.findViewById(R.id.compass));
                        coordinatorView.removeView(coordinatorView.findViewById(R.id.chat));
                        break;
                    case R.id.homeNavigationCompass:
                        toolbarView.setTitle(R.string.home_navigation_compass);
                        coordinatorView.removeView(coordinatorView.findViewById(R.id.chat));
                        View compassView = coordinatorView.findViewById(R.id.compass);
                        // The license check runs only when the compass panel is created, so an
                        // existing panel is kept as it is; the analytics event is sent only on
                        // creation too.
                        if (compassView == null) {
                            if (userRepository.getCurrent().hasValidLicense()) {
                                compassView = new CompassView(context);
                            } else {
                                compassView = new UserLicenseView(context);
                            }
                            compassView.setId(R.id.compass);
                            addCoordinatorChild(compassView);
                            analyticsService.sendEvent(AnalyticsService.EVENT_COMPASS);
                        }
                        break;
                    case R.id.homeNavigationChat:
                        // Opening chat resets the unread count to zero, which hides the badge.
                        updateChatUnreadMessageCount(0);
                        toolbarView.setTitle(R.string.home_navigation_chat);
                        coordinatorView.removeView(coordinatorView.findViewById(R.id.compass));
                        View chatView = coordinatorView.findViewById(R.id.chat);
                        if (chatView == null) {
                            chatView = new ChatView(context);
                            chatView.setId(R.id.chat);
                            addCoordinatorChild(chatView);
                        }
                }
                return true;
            }
        });
        // Starts on the map tab, which also sets the initial title through the listener above.
        navigationView.setSelectedItemId(R.id.homeNavigationMap);

        // The drawer is closed without animation before navigating. Returning false keeps the
        // tapped item from being shown as checked in the menu.
        menuView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                closeMenuDrawer(false);
                switch (item.getItemId()) {
                    case R.id.homeMenuHelp:
                        // Help opens an external link from a string resource with an ACTION_VIEW
                        // intent.
                        String helpUri = getResources().getString(R.string.help_link);
                        Intent helpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(helpUri));
                        getContext().startActivity(helpIntent);
                        break;
                    case R.id.homeMenuPortal:
                        navigationService.go(getContext(), PortalScreen.create());
                        break;
                    case R.id.homeMenuTargets:
                        navigationService.go(getContext(), TargetScreen.create());
                        break;
                    case R.id.homeMenuPlaces:
                        navigationService.go(getContext(), PlaceListScreen.create());
                        break;
                    case R.id.homeMenuTrackers:
                        navigationService.go(getContext(), TrackerListScreen.create());
                        break;
                    case R.id.homeMenuSettings:
                        navigationService.go(getContext(), SettingsScreen.create());
                }
                return false;
            }
        });

        // The map toolbar is hidden while the floating hunt menu is open and shown again when it
        // closes, including when it closes from a touch outside.
        huntMenuButton.setIconAnimated(false);
        huntMenuButton.setClosedOnTouchOutside(true);
        huntMenuButton.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                mapToolbarView.setVisibility(opened ? INVISIBLE : VISIBLE);
            }
        });

        // Tints both icons with the theme's colorControlNormal.
        TintUtils.tint(context, mapLayersButton.getDrawable(), R.attr.colorControlNormal);
        TintUtils.tint(context, huntZoomButton.getDrawable(), R.attr.colorControlNormal);

        // OK stores the selected layers in device settings; cancel has no listener, so the edited
        // choice is simply dropped.
        AlertDialog.Builder mapLayersBuilder = new AlertDialog.Builder(context)
            .setTitle(R.string.map_layers_activity)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deviceSettings.setMapLayers(mapLayersView.getMapLayers());
                }
            })
            .setNegativeButton(android.R.string.cancel, null);
        // Built with the builder's context so it takes the dialog's theme. The OK listener above
        // reads this field only when clicked, after the constructor has assigned it.
        mapLayersView = new MapLayersView(mapLayersBuilder.getContext());
        mapLayersView.setId(R.id.mapLayers);
        mapLayersBuilder.setView(mapLayersView);
        mapLayersDialog = mapLayersBuilder.create();

        // OK joins with the typed code and clears it; dismissal clears it as well, so a code never
        // carries over into the next showing.
        AlertDialog.Builder huntJoinBuilder = new AlertDialog.Builder(context);
        huntJoinView = new HuntJoinView(context);
        huntJoinDialog = huntJoinBuilder
            .setView(huntJoinView)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    joinHunt(huntJoinView.getCode());
                    huntJoinView.clearCode();
                }
            })
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    huntJoinView.clearCode();
                }
            })
            .create();

        // getWindow can return null, hence the check; when it is present, the soft keyboard is
        // requested visible as the dialog appears.
        Window huntJoinWindow = huntJoinDialog.getWindow();
        if (huntJoinWindow != null) {
            huntJoinWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * Without a valid license the user is sent to the license screen and the button keeps its
     * state; otherwise the button's selected state is flipped and copied into the map's measure
     * mode.
     */
    @OnClick(R.id.homeMapMeasureButton)
    void onMeasureButtonClick() {
        if (!userRepository.getCurrent().hasValidLicense()) {
            navigationService.go(getContext(), UserLicenseScreen.create());
        } else {
            measureButton.setSelected(!measureButton.isSelected());
            mapView.setMeasureMode(measureButton.isSelected());
        }
    }

    /**
     * Loads the stored layers every time before showing, so a cancelled edit from a previous
     * showing is not displayed again.
     */
    @OnClick(R.id.homeMapMapLayersButton)
    void onMapLayersButtonClick() {
        mapLayersView.setMapLayers(deviceSettings.getCurrentMapLayers());
        mapLayersDialog.show();
    }

    @OnClick(R.id.homeMapHuntZoomButton)
    void onHuntZoomButtonClick() {
        mapView.huntAutoZoom();
    }

    /**
     * Closes the floating menu with animation before starting the action.
     */
    @OnClick(R.id.homeMapHuntCreateButton)
    void onHuntCreateButtonClick() {
        huntMenuButton.close(true);
        createHunt();
    }

    @OnClick(R.id.homeMapHuntJoinButton)
    void onHuntJoinButtonClick() {
        huntMenuButton.close(true);
        huntJoinDialog.show();
    }

    /**
     * Starts the repository's create task under a fixed id; the consumers attached under the same
     * id in onAttachedToWindow open the hunt screen on success.
     */
    void createHunt() {
        taskManager.start(huntCreateTaskId, huntRepository.createHunt());
    }

    /**
     * Same pattern as createHunt, with the join task's id; onAttachedToWindow attaches a toast for
     * its failure.
     */
    void joinHunt(String code) {
        taskManager.start(huntJoinTaskId, huntRepository.joinHunt(code));
    }

    void goToHuntScreen() {
        navigationService.go(getContext(), HuntScreen.create());
    }

    /**
     * Opens only if not already open.
     */
    void openMenuDrawer() {
        if (!isDrawerOpen(MENU_DRAWER)) {
            openDrawer(MENU_DRAWER);
        }
    }

    /**
     * Returns whether a drawer was actually closed, which onGoBack uses to decide whether it
     * consumed the back press.
     */
    boolean closeMenuDrawer(boolean animate) {
        boolean handled = false;
        if (isDrawerOpen(MENU_DRAWER)) {
            closeDrawer(MENU_DRAWER, animate);
            handled = true;
        }
        return handled;
    }

    /**
     * A panel gets the theme's window background and is made clickable, so it hides the map and
     * takes the touches instead of passing them to the map below. Its top and bottom margins equal
     * the current bar heights so it fits between the bars. The progress view is brought to the
     * front afterwards so it stays above any panel.
     */
    void addCoordinatorChild(View view) {
        TypedArray attributes = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // Falls back to 0 if the attribute is missing; setBackgroundResource(0) then leaves the
        // panel with no background.
        int windowBackgroundRes = attributes.getResourceId(0, 0);
        attributes.recycle();
        view.setBackgroundResource(windowBackgroundRes);
        view.setClickable(true);
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = appBarView.getHeight();
        layoutParams.bottomMargin = navigationView.getHeight();
        coordinatorView.addView(view, layoutParams);
        coordinatorView.bringChildToFront(progressView);
    }

    /**
     * A count of zero hides the badge; any other count shows it with the number as text.
     */
    void updateChatUnreadMessageCount(int count) {
        this.unreadChatMessagesCount = count;
        this.chatMessageCountView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        this.chatMessageCountView.setText(String.valueOf(count));
    }

    /**
     * Stores the flag, then animates both bars, the map padding and the map toolbar margin
     * together between their resting and immersive values; the direction is chosen by the flag.
     */
    void setIsInImmersiveMode(boolean isInImmersiveMode) {
        this.isInImmersiveMode = isInImmersiveMode;
        // When entering, the app bar moves from appBarY to minus its height, fully above the
        // screen; when leaving, it moves back.
        ObjectAnimator appBarAnimator = ObjectAnimator.ofFloat(
            appBarView, "y",
            isInImmersiveMode ? appBarY : -appBarHeight,
            isInImmersiveMode ? -appBarHeight : appBarY
        );
        // The bottom bar moves down by its own height, out of view, or back up to navigationViewY.
        ObjectAnimator navigationAnimator = ObjectAnimator.ofFloat(
            navigationView, "y",
            isInImmersiveMode ? navigationViewY : navigationViewY + navigationViewHeight,
            isInImmersiveMode ? navigationViewY + navigationViewHeight : navigationViewY
        );
        // Animates a factor from 1 to 0 when entering and from 0 to 1 when leaving. With an app
        // bar 56 px high, a factor of 0.5 gives 28 px of top padding.
        ValueAnimator mapPaddingAnimator = ValueAnimator.ofFloat(
            isInImmersiveMode ? 1f : 0f,
            isInImmersiveMode ? 0f : 1f
        );
        mapPaddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                int paddingTop = (int) (appBarHeight * value);
                int paddingBottom = (int) (navigationViewHeight * value);
                googleMap.setPadding(0, paddingTop, 0, paddingBottom);
            }
        });
        // Moves between the layout's margin and the map-mode margin, applied as end margin in
        // landscape and bottom margin in portrait.
        ValueAnimator toolbarMarginAnimator = ValueAnimator.ofInt(
            isInImmersiveMode ? toolbarMargin : googleMapToolbarMargin,
            isInImmersiveMode ? googleMapToolbarMargin : toolbarMargin
        );
        toolbarMarginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mapToolbarView.getLayoutParams();
                if (landscape) {
                    layoutParams.setMarginEnd(value);
                } else {
                    layoutParams.bottomMargin = value;
                }
                mapToolbarView.setLayoutParams(layoutParams);
            }
        });
        // The floating hunt button hides or shows with its own animation, separate from the set
        // below.
        if (isInImmersiveMode) {
            huntMenuButton.hideMenuButton(true);
        } else {
            huntMenuButton.showMenuButton(true);
        }


        // Duration is 195 ms; hiding uses a fast-out-linear-in curve and showing uses
        // linear-out-slow-in.
        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(appBarAnimator, navigationAnimator, mapPaddingAnimator, toolbarMarginAnimator);
        animator.setDuration(195L);
        animator.setInterpolator(isInImmersiveMode ? new FastOutLinearInInterpolator() : new LinearOutSlowInInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reads the field rather than the parameter, so the value at the end of the
                // animation is the one that counts. The window service's toggleImmersiveMode is
                // called only when immersive mode is on while a tab other than the map is
                // selected.
                if (HomeScreenView.this.isInImmersiveMode && navigationView.getSelectedItemId() != R.id.homeNavigationMap) {
                    windowService.toggleImmersiveMode();
                }
            }
        });
        animator.start();
    }

    /**
     * With no hunt, tapping the floating button opens or closes the create/join menu; with a hunt,
     * it goes straight to the hunt screen.
     */
    void updateHunt(Hunt hunt) {
        if (hunt.isNull()) {
            huntMenuButton.setOnMenuButtonClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    huntMenuButton.toggle(true);
                }
            });
        } else {
            huntMenuButton.setOnMenuButtonClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToHuntScreen();
                }
            });
        }

        // The title changes only when the hunt goes from none to some or the reverse, judged
        // against the stored hunt; updates that keep the same state leave the current title alone.
        if (hunt.isNull() && !this.hunt.isNull()) {
            toolbarView.setTitle(R.string.application_label);
        } else if (!hunt.isNull() && this.hunt.isNull()) {
            toolbarView.setTitle(getContext().getString(R.string.hunting_active_desc, hunt.code()));
        }

        // Stored last, because the checks above compare against the previous value.
        this.hunt = hunt;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // From here on the padding animation in setIsInImmersiveMode can use the map.
        this.googleMap = googleMap;

        mapScaleView.setGoogleMap(googleMap);

        Resources resources = getContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // A 1920 by 1080 display counts as landscape, so end margins are used; 1080 by 1920 uses
        // bottom margins.
        landscape = displayMetrics.widthPixels > displayMetrics.heightPixels;

        // These measurements are taken here, when the bars have been laid out;
        // setIsInImmersiveMode animates from and to these values.
        appBarHeight = appBarView.getHeight();
        appBarY = appBarView.getY();
        navigationViewHeight = navigationView.getHeight();
        navigationViewY = navigationView.getY();

        ViewGroup.MarginLayoutParams toolbarLayoutParams = (ViewGroup.MarginLayoutParams) mapToolbarView.getLayoutParams();
        toolbarMargin = landscape ? toolbarLayoutParams.getMarginEnd() : toolbarLayoutParams.bottomMargin;
        googleMapToolbarMargin = resources.getDimensionPixelSize(R.dimen.google_map_toolbar_margin);

        // Pads the map by the bar heights so its content and controls sit between the bars; there
        // is no padding when immersive mode is on.
        googleMap.setPadding(
            0,
            isInImmersiveMode ? 0 : appBarHeight,
            0,
            isInImmersiveMode ? 0 : navigationViewHeight
        );
        // If the view starts out in immersive mode, for example after onRestoreState set the flag,
        // the bars, hunt button and toolbar margin are placed at once, without animation.
        if (isInImmersiveMode) {
            appBarView.setY(-appBarHeight);
            navigationView.setY(navigationViewY + navigationViewHeight);
            huntMenuButton.hideMenuButton(false);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mapToolbarView.getLayoutParams();
            if (landscape) {
                layoutParams.setMarginEnd(googleMapToolbarMargin);
            } else {
                layoutParams.bottomMargin = googleMapToolbarMargin;
            }
            mapToolbarView.setLayoutParams(layoutParams);
        }

        // Passes the current selection to setSelectedItemId again, which runs the title and panel
        // logic for that tab once more.
        navigationView.setSelectedItemId(navigationView.getSelectedItemId());
    }

    @Override
    public boolean onGoBack() {
        boolean handled = false;
        // Back is handled only while the home screen is the current screen. The order is: close
        // the drawer, then return to the map tab, then close the hunt menu; if none applies, it
        // returns false so the press is left to other handling.
        if (navigationService.getCurrentScreen(getContext()) instanceof HomeScreen) {
            if (closeMenuDrawer(true)) {
                handled = true;
            } else if (navigationView.getSelectedItemId() != R.id.homeNavigationMap) {
                navigationView.setSelectedItemId(R.id.homeNavigationMap);
                handled = true;
            } else if (huntMenuButton.isOpened()) {
                huntMenuButton.close(true);
                handled = true;
            }
        }
        return handled;
    }

    public void onEnter() {
        // Sends the view's id as the screen identifier.
        analyticsService.sendScreen(this.getId());

        Object tempData = navigationService.getTempData();
        // A Place or HuntLocation left by navigation switches to the map tab and selects it there;
        // the instanceof checks already rule out null.
        if (tempData != null && tempData instanceof Place) {
            navigationView.setSelectedItemId(R.id.homeNavigationMap);
            mapView.selectPlace((Place) tempData);
        } else if (tempData != null && tempData instanceof HuntLocation) {
            navigationView.setSelectedItemId(R.id.homeNavigationMap);
            mapView.selectHuntLocation((HuntLocation) tempData);
        }

        // The compass panel may be a license view instead, so onEnter is forwarded only to a
        // CompassView.
        View compassView = ButterKnife.findById(this, R.id.compass);
        if (compassView != null && compassView instanceof CompassView) {
            ((CompassView) compassView).onEnter();
        }
    }

    public void onExit() {
        // Mirrors onEnter: only a CompassView panel gets the exit call.
        View compassView = ButterKnife.findById(this, R.id.compass);
        if (compassView != null && compassView instanceof CompassView) {
            ((CompassView) compassView).onExit();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        navigationService.addOnGoBackListener(this);

        // Disposes any leftover subscriptions before making a new set, and resets the chat flag so
        // the first emission is skipped again.
        if (disposables != null) {
            disposables.dispose();
        }
        disposables = new CompositeDisposable();
        firstChatMessagesConsumed = false;
        // Header view 0 is a UserView; tapping it with a non-null user closes the drawer and opens
        // the user update screen.
        disposables.add(
            ((UserView) menuView.getHeaderView(0)).getOnClick()
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        if (!user.isNull()) {
                            closeMenuDrawer(false);
                            navigationService.go(getContext(), UserUpdateScreen.create(user));
                        }
                    }
                })
        );
        disposables.add(
            chatRepository.getMessages()
                .subscribe(new Consumer<Transaction<ChatMessage>>() {
                    @Override
                    public void accept(Transaction<ChatMessage> transaction) throws Exception {
                        // Only created messages count, and only while the chat tab isn't showing;
                        // with 2 unread and a transaction holding 3 created messages, the badge
                        // shows 5.
                        if (!firstChatMessagesConsumed) {
                            firstChatMessagesConsumed = true;
                            // do nothing as we are merely iterating over current messages
                        } else if (navigationView.getSelectedItemId() != R.id.homeNavigationChat) {
                            int count = transaction.created().size();
                            if (count != 0) {
                                updateChatUnreadMessageCount(unreadChatMessagesCount + count);
                            }
                        }
                    }
                })
        );
        // Each emission runs the bar animation, and the map-padding listener in that animation
        // uses the map.
        disposables.add(
            windowService.isInImmersiveMode()
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean inImmersiveMode) throws Exception {
                        setIsInImmersiveMode(inImmersiveMode);
                    }
                })
        );
        // Every hunt emission updates the floating button's action and possibly the title.
        disposables.add(
            huntRepository.getHunt()
                .subscribe(new Consumer<Hunt>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Hunt hunt) throws Exception {
                        updateHunt(hunt);
                    }
                })
        );
        // Recomputes the distance text whenever either the settings or the measure path emits;
        // combineLatest waits until both have emitted once. An empty path hides the view. The
        // returned object is unused, since only the side effects matter.
        disposables.add(
            Observable.combineLatest(
                deviceSettings.getSettings(),
                mapView.getMeasurePath(),
                new BiFunction<Settings, List<LatLng>, Object>() {
                    @Override
                    public Object apply(Settings settings, List<LatLng> path) throws Exception {
                        measureDistanceView.setVisibility(path.size() > 0 ? View.VISIBLE : View.GONE);
                        measureDistanceView.setText(formatter.distance(path, settings.distanceUnit()));
                        return new Object();
                    }
                })
                .subscribe()
        );
        // The license link in the layers dialog closes the dialog before opening the license
        // screen.
        disposables.add(
            mapLayersView.onLicenseTextClick()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mapLayersDialog.dismiss();
                        navigationService.go(getContext(), UserLicenseScreen.create());
                    }
                })
        );

        // Handlers are attached by task id, so a task started before a re-attach, or before
        // recreation with restored ids, reports to this view. Success of either task opens the
        // hunt screen.
        taskManager.attachSingle(huntCreateTaskId,
            new Consumer<Hunt>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Hunt hunt) throws Exception {
                    goToHuntScreen();
                }
            });
        taskManager.windowProgress(huntCreateTaskId);

        taskManager.attachSingle(huntJoinTaskId,
            new Consumer<Hunt>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Hunt hunt) throws Exception {
                    goToHuntScreen();
                }
            },
            new Consumer<Throwable>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                    Toast.makeText(getContext(), R.string.join_hunting_failed, Toast.LENGTH_LONG).show();
                }
            });
        taskManager.windowProgress(huntJoinTaskId);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaches both tasks, disposes the subscriptions and unregisters from back presses before
        // the superclass detaches.
        taskManager.detach(huntJoinTaskId);
        taskManager.detach(huntCreateTaskId);

        if (disposables != null) {
            disposables.dispose();
            // Set to null so that a later attach does not dispose this set a second time.
            disposables = null;
        }

        navigationService.removeOnGoBackListener(this);

        super.onDetachedFromWindow();
    }

    @Override
    public void onSaveState(Parcel state) {
        // Values must be read in exactly this order by onRestoreState: count, immersive flag, two
        // dialog bundles, two task ids, measure state.
        state.writeInt(unreadChatMessagesCount);
        ParcelUtils.writeBoolean(isInImmersiveMode, state);
        state.writeBundle(mapLayersDialog.onSaveInstanceState());
        state.writeBundle(huntJoinDialog.onSaveInstanceState());
        state.writeString(huntCreateTaskId);
        state.writeString(huntJoinTaskId);
        ParcelUtils.writeBoolean(measureButton.isSelected(), state);
    }

    @Override
    public void onRestoreState(Parcel state) {
        // Restoring through the update method also sets the badge's visibility and text.
        updateChatUnreadMessageCount(state.readInt());
        // Only the flag is restored here; onMapReady is where the bars are positioned for it.
        this.isInImmersiveMode = ParcelUtils.readBoolean(state);
        mapLayersDialog.onRestoreInstanceState(state.readBundle(getClass().getClassLoader()));
        huntJoinDialog.onRestoreInstanceState(state.readBundle(getClass().getClassLoader()));
        // Restored ids replace the ones made at construction, linking this instance to tasks
        // already running.
        huntCreateTaskId = state.readString();
        huntJoinTaskId = state.readString();
        // Restores only the button's selected state; this method does not set the map's measure
        // mode.
        measureButton.setSelected(ParcelUtils.readBoolean(state));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Hands this view and the superclass state to ViewSavedState.
        return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The restored state goes through ViewSavedState before the superclass receives what it
        // returns.
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
    }
}

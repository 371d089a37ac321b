/*
 * Read-only text field that shows the chosen region and opens a region picker dialog when tapped.
 * It starts with the repository's default region. A pick in the dialog sets the region, updates
 * the text through the formatter and closes the dialog. The dialog subscription lasts only while
 * the view is attached. The dialog's state and the region are saved in a fixed order, and restore
 * reads them back in that order.
 */
package ee.galrazo.app.android.widget.phone;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;
import android.view.View;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.Region;
import ee.galrazo.app.android.model.RegionRepository;
import ee.galrazo.app.android.utils.ParcelUtils;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class RegionView extends TextInputEditText implements View.OnClickListener, Stateful {

    /**
     * Holds the dialog subscription from attach until detach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created once per view and reused for every tap.
     */
    private final RegionPickerDialog dialog;

    @Inject Formatter formatter;
    @Inject RegionRepository regionRepository;

    private Region region;

    public RegionView(Context context) {
        this(context, null);
    }

    public RegionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public RegionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection must come before setRegion below, which uses both injected fields.
        Application.getApplicationComponent(context).inject(this);
        // Not focusable, so a tap reaches onClick and does not open the keyboard.
        setFocusable(false);
        setOnClickListener(this);
        dialog = new RegionPickerDialog(context);
        setRegion(regionRepository.getDefaultRegion());
    }

    public void setRegion(@Nullable Region region) {
        this.region = region;
        setText(formatter.region(region));
    }

    @Nullable public Region getRegion() {
        return region;
    }

    @Override public void onClick(View v) {
        // Avoids calling show again while the dialog is already open.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        disposables.add(dialog.getClickObservable().subscribeWith(new DisposableObserver<Region>() {
            @Override public void onNext(Region value) {
                setRegion(value);
                // Sets the region first, so the picked region is showing when the dialog closes.
                dialog.dismiss();
            }

            @Override public void onError(Throwable e) {
            }

            @Override public void onComplete() {
            }
        }));
    }

    @Override protected void onDetachedFromWindow() {
        // clear rather than dispose so the container stays usable after re-attach
        disposables.clear();
        // Closes the dialog so it is not left showing after the view leaves the window.
        dialog.dismiss();
        super.onDetachedFromWindow();
    }

    @Override public void onSaveState(Parcel state) {
        // Writes the dialog bundle first, then the region; onRestoreState reads them in this same
        // order.
        state.writeBundle(dialog.onSaveInstanceState());
        ParcelUtils.writeParcelable(region, state, 0);
    }

    @Override public void onRestoreState(Parcel state) {
        // Passing the class loader lets the bundle rebuild the dialog's stored values.
        dialog.onRestoreInstanceState(state.readBundle(getClass().getClassLoader()));
        region = ParcelUtils.readParcelable(Region.CREATOR, state);
    }

    @Override public Parcelable onSaveInstanceState() {
        return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
    }

    @Override public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
    }
}

/*
 * Dialog that shows a RegionPickerView and passes on its region taps through its own subject. The
 * subject exists from construction, but the picker view is built only in onCreate, so callers can
 * subscribe before the dialog is first shown. Taps are passed on only while the dialog's window is
 * attached.
 */
package ee.galrazo.app.android.widget.phone;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.model.Region;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RegionPickerDialog extends AppCompatDialog {

    private final Subject<Region> clickSubject = PublishSubject.create();

    private Disposable clickDisposable;
    private RegionPickerView regionPickerView;

    public RegionPickerDialog(Context context) {
        super(context);
    }

    public Observable<Region> getClickObservable() {
        return clickSubject;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regionPickerView = new RegionPickerView(getContext());
        regionPickerView.setId(R.id.phoneRegionPicker);
        setContentView(regionPickerView);
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Relies on onCreate having built regionPickerView; a new subscription is made on each
        // attach.
        clickDisposable = regionPickerView.getClickObservable().subscribeWith(new DisposableObserver<Region>() {
            @Override public void onNext(Region value) {
                clickSubject.onNext(value);
            }

            @Override public void onError(Throwable e) {
                // Passing on onError or onComplete ends this subject for good, since a
                // PublishSubject emits nothing after a terminal event.
                clickSubject.onError(e);
            }

            @Override public void onComplete() {
                clickSubject.onComplete();
            }
        });
    }

    @Override public void onDetachedFromWindow() {
        if (clickDisposable != null) {
            // Null when the window was never attached.
            clickDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }
}

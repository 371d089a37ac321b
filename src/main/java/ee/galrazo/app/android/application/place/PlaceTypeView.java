/*
 * An image button that shows the chosen place type, or a disabled icon when none is set; tapping
 * it opens a dialog holding a PlaceTypeListView. While the view is attached it subscribes to the
 * dialog's click stream. A pick sets the type and closes the dialog. Detaching drops the
 * subscription and dismisses the dialog. Saved state holds the type followed by the dialog's
 * Bundle. setError shows an error background and a short toast; choosing a non-null type removes
 * that background.
 */
package ee.galrazo.app.android.application.place;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.model.Place;
import ee.galrazo.app.android.utils.ParcelUtils;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

public class PlaceTypeView extends AppCompatImageView implements Stateful, View.OnClickListener {
  private final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Built once in the constructor and reused for every tap, so its list view and click stream last
   * as long as this view.
   */
  private final PlaceTypeListDialog dialog;
  private Place.Type type = null;

  public PlaceTypeView(Context context) {
    this(context, null);
  }

  public PlaceTypeView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PlaceTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Application.getApplicationComponent(context).inject(this);
    setOnClickListener(this);
    dialog = new PlaceTypeListDialog(context);
  }

  public void setType(@Nullable Place.Type type) {
    this.type = type;
    // A null type switches to the disabled icon but keeps the current background, so an error
    // background set by setError stays until a real type is chosen.
    if (type == null) {
      this.setImageResource(R.drawable.ic_place_other_ui_disabled);
    } else {
      this.setImageResource(type.drawable());
      this.setBackground(null);
    }
  }

  @Nullable
  public Place.Type getType() {
    return this.type;
  }

  public void setError() {
    setBackgroundResource(R.drawable.place_type_error_bg);
    Toast.makeText(getContext(), R.string.place_update_type_invalid, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onClick(View view) {
    // The current type is handed to the list before the dialog opens, so the list's selection is
    // based on this view's value.
    dialog.setType(type);
    dialog.show();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // onRestoreState only sets the field, so this call refreshes the icon and background from a
    // restored type.
    this.setType(type);
    disposables.add(dialog.getOnClick().subscribeWith(new DisposableObserver<Place.Type>() {
      @Override
      public void onNext(Place.Type value) {
        PlaceTypeView.this.setType(value);
        dialog.dismiss();
      }

      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onComplete() {

      }
    }));
  }

  @Override
  protected void onDetachedFromWindow() {
    // clear() rather than dispose() so the view can subscribe again when reattached
    disposables.clear();
    // Dismissing here keeps the dialog from staying open after the view leaves the window.
    dialog.dismiss();
    super.onDetachedFromWindow();
  }

  @Override
  public void onSaveState(Parcel state) {
    ParcelUtils.writeParcelable(this.type, state, 0);
    // The dialog's Bundle is written after the type, and onRestoreState reads it second using this
    // class's loader.
    state.writeBundle(this.dialog.onSaveInstanceState());
  }

  @Override
  public void onRestoreState(Parcel state) {
    this.type = ParcelUtils.readParcelable(Place.Type.CREATOR, state);
    this.dialog.onRestoreInstanceState(state.readBundle(getClass().getClassLoader()));
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
  }

  static final class PlaceTypeListDialog extends AppCompatDialog {
    private final PlaceTypeListView placeTypeListView;
    private Place.Type type;

    PlaceTypeListDialog(@NonNull Context context) {
      super(context);
      // The list is created in the dialog constructor, so getOnClick works before the dialog has
      // ever been shown; the list only becomes the dialog's content in onCreate.
      this.placeTypeListView = new PlaceTypeListView(getContext());
      this.placeTypeListView.setId(R.id.placeTypeList);
      // At this point the dialog's type is still null, so the list starts without a type until
      // setType is called.
      this.placeTypeListView.setType(this.type);
    }

    void setType(Place.Type type) {
      this.type = type;
      if (this.placeTypeListView != null)
        this.placeTypeListView.setType(type);
    }

    Observable<Place.Type> getOnClick() {
      return this.placeTypeListView.getOnClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(this.placeTypeListView);
    }
  }
}

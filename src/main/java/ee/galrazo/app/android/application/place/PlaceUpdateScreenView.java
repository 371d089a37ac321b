/*
 * Lays out a toolbar above a PlaceUpdateView and sends toolbar actions to the inner view. The
 * navigation button goes back through NavigationService; the delete and done menu items call the
 * inner view's handlers. After construction the caller picks a mode. setLatLng starts a new entry
 * at a coordinate and removes the delete item; setPlace edits an existing place. Both set the
 * title from the hunting-location flag and return this for chaining.
 */
package ee.galrazo.app.android.application.place;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.Place;

import javax.inject.Inject;

public class PlaceUpdateScreenView extends CoordinatorLayout {
  @Inject
  NavigationService navigationService;
  @BindView(R.id.toolbar)
  Toolbar toolbarView;
  @BindView(R.id.placeUpdate)
  PlaceUpdateView placeUpdateView;

  public PlaceUpdateScreenView(Context context) {
    this(context, null);
  }

  public PlaceUpdateScreenView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PlaceUpdateScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Injection comes first; ButterKnife binds only after inflating, because it needs toolbar and
    // placeUpdate to exist in the hierarchy.
    Application.getApplicationComponent(context).inject(this);
    inflate(context, R.layout.place_update_screen, this);
    ButterKnife.bind(this);

    // The menu is inflated here so that setLatLng can later remove the delete item from it.
    toolbarView.inflateMenu(R.menu.update_screen);
    toolbarView.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        navigationService.goBack(getContext());
      }
    });
    toolbarView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
          case R.id.deleteButton:
            placeUpdateView.onDeleteButtonClick();
            return true;
          case R.id.doneButton:
            placeUpdateView.onDoneButtonClick();
            return true;
        }
        // Any other menu id is reported as not handled.
        return false;
      }
    });
  }

  public PlaceUpdateScreenView setLatLng(boolean isHuntingLocation, LatLng latLng) {
    // A place that is being created has nothing to delete yet, so the delete item is removed from
    // the menu.
    toolbarView.getMenu().removeItem(R.id.deleteButton);
    toolbarView.setTitle(isHuntingLocation ? R.string.place_create_title_hunting_location : R.string.place_create_title);
    placeUpdateView.setLatLng(isHuntingLocation, latLng);
    return this;
  }

  public PlaceUpdateScreenView setPlace(final boolean isHuntingLocation, final Place place) {
    toolbarView.setTitle(isHuntingLocation ? R.string.place_update_title_hunting_location : R.string.place_update_title);
    placeUpdateView.setPlace(isHuntingLocation, place);
    return this;
  }
}

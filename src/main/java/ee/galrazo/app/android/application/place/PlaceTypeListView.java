/*
 * Shows place types as a five-column grid of icons, marks the current type as selected and emits
 * the type the user taps. On attach the view hooks a result consumer to its task id in
 * TaskManager. It then either starts the repository lookup or reuses a list it already holds from
 * restore; setTypes fills the adapter and reselects the current type. The task id, current type
 * and type list go into a Parcel and come back in the same order, so a recreated view looks up the
 * same task id. Taps reach callers through getOnClick.
 */
package ee.galrazo.app.android.application.place;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.model.Place;
import ee.galrazo.app.android.model.PlaceRepository;
import ee.galrazo.app.android.utils.ParcelUtils;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;
import ee.galrazo.app.android.utils.task.TaskManager;
import ee.galrazo.app.android.widget.ItemManager;
import ee.galrazo.app.android.widget.SelectionManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class PlaceTypeListView extends RecyclerView implements Stateful {
  @Inject
  TaskManager taskManager;
  @Inject
  PlaceRepository placeRepository;

  private List<Place.Type> types;
  private Place.Type type;
  /**
   * Random for each new instance, but replaced by the saved id in onRestoreState so a recreated
   * view attaches to the same task.
   */
  private String findTypesTaskId = UUID.randomUUID().toString();
  private final PlaceTypeAdapter adapter;

  public PlaceTypeListView(Context context) {
    this(context, null);
  }

  public PlaceTypeListView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PlaceTypeListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    Application.getApplicationComponent(context).inject(this);
    // Five icons per row; the adapter and its managers are created once here and live as long as
    // the view.
    setLayoutManager(new GridLayoutManager(context, 5));
    adapter = new PlaceTypeAdapter();
    setAdapter(adapter);
  }

  public void setType(Place.Type type) {
    // Only stores the value; the selection changes the next time setTypes runs, so the type should
    // be set before the list arrives or the view attaches.
    this.type = type;
  }

  public Observable<Place.Type> getOnClick() {
    return adapter.clickSubject;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The consumer is registered under findTypesTaskId before any start and is dropped again by
    // detach in onDetachedFromWindow.
    taskManager.attachSingle(findTypesTaskId, new Consumer<List<Place.Type>>() {
      @Override
      public void accept(List<Place.Type> value) throws Exception {
        setTypes(value);
      }
    });

    // A null list means nothing was loaded or restored yet; a non-null list, such as one read in
    // onRestoreState, is shown without a new repository query.
    if (this.types == null) {
      taskManager.start(findTypesTaskId, placeRepository.findTypes());
    } else {
      setTypes(this.types);
    }
  }

  void setTypes(List<Place.Type> types) {
    this.types = types;
    adapter.itemManager.set(types);
    // Marks the row whose position ItemManager reports for the current type as selected.
    adapter.selectionManager.setSelected(adapter.itemManager.getPosition(type), true);
  }

  @Override
  protected void onDetachedFromWindow() {
    // The task is detached before the superclass teardown, so the consumer no longer receives
    // results for a detached view.
    taskManager.detach(findTypesTaskId);
    super.onDetachedFromWindow();
  }

  @Override
  public void onSaveState(Parcel state) {
    // Write order is id, type, list; onRestoreState reads the same three values in the same order,
    // and ParcelUtils handles a null type.
    state.writeString(this.findTypesTaskId);
    ParcelUtils.writeParcelable(this.type, state, 0);
    state.writeTypedList(this.types);
  }

  @Override
  public void onRestoreState(Parcel state) {
    this.findTypesTaskId = state.readString();
    this.type = ParcelUtils.readParcelable(Place.Type.CREATOR, state);
    // Restoring only fills the fields; the adapter is refilled when onAttachedToWindow passes this
    // list to setTypes.
    this.types = state.createTypedArrayList(Place.Type.CREATOR);
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    // ViewSavedState is given this view as a Stateful together with the superclass state, and the
    // restore call unwraps the same pair.
    return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
  }

  /**
   * itemManager holds the rows, selectionManager tracks selected positions, and clickSubject
   * publishes each tapped type to the outer view's subscribers.
   */
  static final class PlaceTypeAdapter extends RecyclerView.Adapter<PlaceTypeAdapter.PlaceTypeViewHolder> {
    final ItemManager<Place.Type> itemManager;
    final SelectionManager selectionManager;
    /**
     * A PublishSubject only delivers to observers subscribed at the time, so a tap with no
     * subscriber is not replayed later.
     */
    final Subject<Place.Type> clickSubject = PublishSubject.create();

    public PlaceTypeAdapter() {
      this.itemManager =  new ItemManager<>(this);
      this.selectionManager = new SelectionManager(this);
    }

    @Override
    public PlaceTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new PlaceTypeViewHolder(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.place_type_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final PlaceTypeViewHolder holder, int position) {
      final Place.Type type = this.itemManager.get(position);
      // Lets the selection manager apply this position's selected state to the holder, which may
      // be a recycled one from another row.
      this.selectionManager.update(holder);
      holder.imageView.setImageResource(type.drawable());
      // The type key doubles as the accessibility description of the icon.
      holder.imageView.setContentDescription(type.key());
      holder.itemView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // Deselects every currently selected position and refreshes its row before selecting the
          // tapped holder, so afterwards only the tapped row is marked.
          for (Integer selected : PlaceTypeAdapter.this.selectionManager.get()) {
            PlaceTypeAdapter.this.selectionManager.setSelected(selected.intValue(), false);
            PlaceTypeAdapter.this.itemManager.update(selected.intValue());
          }
          PlaceTypeAdapter.this.selectionManager.setSelected(holder, true);
          // Reads the holder's current adapter position rather than the bound position, since rows
          // can move after binding.
          PlaceTypeAdapter.this.clickSubject.onNext(PlaceTypeAdapter.this.itemManager.get(holder.getAdapterPosition()));
        }
      });
    }

    @Override
    public int getItemCount() {
      return this.itemManager.size();
    }

    static final class PlaceTypeViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.placeTypeListItemImage)
      ImageView imageView;

      PlaceTypeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }
    }
  }
}

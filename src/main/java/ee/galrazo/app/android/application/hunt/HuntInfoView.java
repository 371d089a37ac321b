/*
 * A card that shows the current hunt's code and creation time and lets the user finish the hunt as
 * its owner, or leave it otherwise. While attached, it follows the repository's hunt stream: a
 * null hunt sends the user back, and a real one refreshes the text and the button label. Deleting
 * runs as a TaskManager task keyed by deleteTaskId, and a successful result also navigates back.
 * The id and the dialog state are saved with the view, so after a restore the view attaches to the
 * task under the same id.
 */
package ee.galrazo.app.android.application.hunt;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.model.Hunt;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;
import ee.galrazo.app.android.utils.task.TaskManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.UUID;

import javax.inject.Inject;

public class HuntInfoView extends CardView implements Stateful {
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Built once in the constructor and dismissed on detach, so it is not left showing after the
   * view leaves its window.
   */
  private final Dialog finishHuntConfirmDialog;

  /**
   * A new random id for each new view; it is replaced by the saved id when state is restored.
   */
  private String deleteTaskId = UUID.randomUUID().toString();
  /**
   * Placeholder until the stream delivers a hunt; a click before then checks ownership against
   * this placeholder.
   */
  private Hunt hunt = Hunt.NULL;

  @Inject TaskManager taskManager;
  @Inject HuntRepository huntRepository;
  @Inject UserRepository userRepository;
  @Inject Formatter formatter;
  @Inject NavigationService navigationService;

  @BindView(R.id.huntInfoCode) TextView codeView;
  @BindView(R.id.huntInfoCreatedAt) TextView createdAtView;
  @BindView(R.id.huntInfoDeleteButton) Button deleteButton;

  public HuntInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Application.getApplicationComponent(context).inject(this);
    inflate(context, R.layout.hunt_info, this);
    ButterKnife.bind(this);

    finishHuntConfirmDialog = new AlertDialog.Builder(context)
        .setTitle(R.string.hunting_confirm_ending_title)
        .setMessage(R.string.hunting_confirm_ending_desc)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Only the positive button deletes; the negative button has no listener and just
            // closes the dialog.
            deleteHunt();
          }
        })
        .setNegativeButton(android.R.string.cancel, null)
        .create();
  }

  public HuntInfoView(Context context) {
    // Chains to the three-argument constructor with defStyleAttr 0.
    this(context, null);
  }

  public HuntInfoView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  void setHunt(Hunt hunt) {
    this.hunt = hunt;
    // A null hunt navigates back and leaves the text views with their previous values.
    if (hunt.isNull()) {
      navigationService.goBack(getContext());
    } else {
      codeView.setText(hunt.code());
      createdAtView.setText(formatter.time(hunt.createdAt()));
      // The owner sees "finish"; anyone else sees "leave". The current user is read again on each
      // update.
      deleteButton.setText(hunt.isMyHunt(userRepository.getCurrent())
          ? R.string.action_finish_hunt
          : R.string.action_leave_hunt);
    }
  }

  @OnClick(R.id.huntInfoDeleteButton)
  void onDeleteButtonClick() {
    // The owner must confirm first; anyone else leaves at once.
    if (hunt.isMyHunt(userRepository.getCurrent())) {
      finishHuntConfirmDialog.show();
    } else {
      deleteHunt();
    }
  }

  void deleteHunt() {
    // Started under deleteTaskId, so the consumer attached in onAttachedToWindow receives the
    // result.
    taskManager.start(deleteTaskId, huntRepository.deleteHunt(hunt));
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Added to disposables, so the subscription ends when detach clears them.
    disposables.add(huntRepository.getHunt()
        .subscribe(new Consumer<Hunt>() {
          @Override
          public void accept(Hunt hunt) throws Exception {
            setHunt(hunt);
          }
        }));
    // A successful delete navigates back.
    taskManager.attachSingle(deleteTaskId, new Consumer<Hunt>() {
      @Override
      public void accept(Hunt hunt) throws Exception {
        navigationService.goBack(getContext());
      }
    });
    taskManager.windowProgress(deleteTaskId);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Detaches from the task before clearing subscriptions and closing the dialog.
    taskManager.detach(deleteTaskId);
    disposables.clear();
    finishHuntConfirmDialog.dismiss();
    super.onDetachedFromWindow();
  }

  @Override
  public void onSaveState(Parcel out) {
    // Writes the dialog bundle first and then the id; onRestoreState must read them in the same
    // order.
    out.writeBundle(finishHuntConfirmDialog.onSaveInstanceState());
    out.writeString(deleteTaskId);
  }

  @Override
  public void onRestoreState(Parcel in) {
    finishHuntConfirmDialog.onRestoreInstanceState(in.readBundle(getClass().getClassLoader()));
    // The restored id replaces the random one, so the next attach reconnects to the task started
    // before saving.
    deleteTaskId = in.readString();
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
  }
}

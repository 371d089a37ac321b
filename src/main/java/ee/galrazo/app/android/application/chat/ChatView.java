/*
 * Shows the current hunt's chat as a message list backed by ChatMessageAdapter, plus a text field
 * and a send button. While attached to a window it subscribes to the hunt, user and message
 * streams. Hunt and user are stored for sending, and each message transaction goes to the adapter,
 * which scrolls to the end only if the user was already there. Saved state is the adapter's
 * message list.
 */
package ee.galrazo.app.android.application.chat;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.ChatMessage;
import ee.galrazo.app.android.model.ChatRepository;
import ee.galrazo.app.android.model.Hunt;
import ee.galrazo.app.android.model.HuntRepository;
import ee.galrazo.app.android.model.Transaction;
import ee.galrazo.app.android.model.User;
import ee.galrazo.app.android.model.UserRepository;
import ee.galrazo.app.android.utils.state.Stateful;
import ee.galrazo.app.android.utils.state.ViewSavedState;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class ChatView extends LinearLayout implements Stateful {

  @BindView(R.id.chatMessageList)
  RecyclerView messageListView;
  @BindView(R.id.chatMessageText)
  EditText messageTextView;

  @Inject
  Formatter formatter;
  @Inject
  UserRepository userRepository;
  @Inject
  HuntRepository huntRepository;
  @Inject
  ChatRepository chatRepository;

  private final LinearLayoutManager messageLayoutManager;
  private final ChatMessageAdapter messageAdapter;
  /**
   * A new instance is made on every attach, because a disposed CompositeDisposable immediately
   * disposes anything added to it.
   */
  private CompositeDisposable disposables;

  private Hunt hunt;
  private User user;

  public ChatView(final Context context) {
    this(context, null);
  }

  public ChatView(final Context context, @Nullable final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChatView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Injection must come before the adapter is built below, since the adapter takes the injected
    // formatter.
    Application.getApplicationComponent(context).inject(this);

    setOrientation(VERTICAL);
    inflate(context, R.layout.chat, this);
    // Binding needs the children inflated on the line above.
    ButterKnife.bind(this);

    messageLayoutManager = new LinearLayoutManager(context);
    // Stacking from the end keeps a short list anchored to the bottom of the view.
    messageLayoutManager.setStackFromEnd(true);

    messageListView.setLayoutManager(messageLayoutManager);
    messageListView.setAdapter(messageAdapter = new ChatMessageAdapter(formatter));
  }

  @OnClick(R.id.chatMessageSendButton)
  void onSendButtonClick() {
    if (hunt.isNull()) {
      Toast.makeText(getContext(), R.string.messages_only_hunting, Toast.LENGTH_SHORT).show();
    } else {
      // Text is trimmed, so a blank entry is ignored and left in the field. Example: "  hi " sends
      // "hi" and clears the field.
      final String messageText = messageTextView.getText().toString().trim();
      if (!TextUtils.isEmpty(messageText)) {
        messageTextView.getText().clear();
        chatRepository.sendMessage(ChatMessage.createForSend(hunt, user, messageText));
      }
    }
  }

  void update(final Hunt hunt, final User user) {
    this.hunt = hunt;
    this.user = user;
  }

  void updateMessages(final Transaction<ChatMessage> transaction) {
    // This must be checked before the adapter changes, because once rows are added the last
    // visible position no longer equals count - 1. Example: with 10 rows and row 9 fully visible
    // it returns true, and after 2 inserts the list scrolls to row 11.
    final boolean shouldScrollToBottom = shouldScrollToBottom();
    messageAdapter.update(transaction);
    final int count = messageAdapter.getItemCount();
    if (shouldScrollToBottom && count > 0) {
      messageListView.smoothScrollToPosition(count - 1);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    disposables = new CompositeDisposable();
    // combineLatest emits only after both streams have produced a value, then again on each later
    // value from either. The combiner runs only to store hunt and user, and its returned object is
    // ignored by the empty subscribe.
    disposables.add(Observable.combineLatest(huntRepository.getHunt(), userRepository.getUser(),
        new BiFunction<Hunt, User, Object>() {
          @Override
          public Object apply(final Hunt hunt, final User user) throws Exception {
            update(hunt, user);
            return new Object();
          }
        }).subscribe());
    disposables.add(chatRepository.getMessages().subscribe(new Consumer<Transaction<ChatMessage>>() {
      @Override
      public void accept(final Transaction<ChatMessage> transaction) throws Exception {
        updateMessages(transaction);
      }
    }));
  }

  @Override
  protected void onDetachedFromWindow() {
    disposables.dispose();
    super.onDetachedFromWindow();
  }

  @Override
  public void onSaveState(final Parcel state) {
    messageAdapter.onSaveState(state);
  }

  @Override
  public void onRestoreState(final Parcel state) {
    messageAdapter.onRestoreState(state);
  }

  private boolean shouldScrollToBottom() {
    final int count = messageAdapter.getItemCount();
    // An empty list counts as being at the bottom, so the first messages to arrive are scrolled
    // to.
    if (count != 0) {
      final int lastVisibleItemPosition = messageLayoutManager.findLastCompletelyVisibleItemPosition();
      if (lastVisibleItemPosition != count - 1) {
        return false;
      }
    }
    return true;
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    return ViewSavedState.onSaveInstanceState(this, super.onSaveInstanceState());
  }

  @Override
  protected void onRestoreInstanceState(final Parcelable state) {
    super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(this, state));
  }
}

/*
 * Feeds chat messages to a RecyclerView from a SortedList ordered by creation time, whose callback
 * turns insertions, moves and removals into notifications on this adapter. Each row's view type is
 * the layout resource it inflates, so getItemViewType picks one of three layouts and
 * onCreateViewHolder both inflates it and chooses the holder class from it. Transactions from the
 * owner are applied in one batch through update. The list's contents are written to and read back
 * from a Parcel for state saving.
 */
package ee.galrazo.app.android.application.chat;

import android.os.Parcel;
import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ee.galrazo.app.android.R;
import ee.galrazo.app.android.interfaces.Formatter;
import ee.galrazo.app.android.model.ChatMessage;
import ee.galrazo.app.android.model.Transaction;
import ee.galrazo.app.android.utils.state.Stateful;

import java.util.ArrayList;
import java.util.List;

final class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Stateful {

  private static class SortedListCallback extends SortedListAdapterCallback<ChatMessage> {

    SortedListCallback(final RecyclerView.Adapter adapter) {
      super(adapter);
    }

    /**
     * Orders by createdAt ascending, comparing rather than subtracting the longs. Example: 100
     * against 250 returns -1, and equal times return 0.
     */
    @Override
    public int compare(final ChatMessage o1, final ChatMessage o2) {
      final long createdAt1 = o1.createdAt();
      final long createdAt2 = o2.createdAt();
      return createdAt1 == createdAt2 ? 0 : createdAt1 > createdAt2 ? 1 : -1;
    }

    @Override
    public boolean areContentsTheSame(final ChatMessage oldItem, final ChatMessage newItem) {
      return oldItem.equals(newItem);
    }

    /**
     * SortedList uses this to recognise an incoming message as a new version of a stored one,
     * matching on id alone. areContentsTheSame then decides whether that row must be redrawn.
     */
    @Override
    public boolean areItemsTheSame(final ChatMessage item1, final ChatMessage item2) {
      return item1.id().equals(item2.id());
    }
  }

  static class ChatMessageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.chatMessageListItemUser)
    TextView userView;
    @BindView(R.id.chatMessageListItemCreatedAt)
    TextView createdAtView;
    @BindView(R.id.chatMessageListItemText)
    TextView textView;

    ChatMessageViewHolder(final View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  static class SpecialViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.chatMessageListItemText)
    TextView textView;

    SpecialViewHolder(final View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * The callback must exist before the list that is built with it, so this field has to stay
   * declared first.
   */
  private final SortedListCallback dataCallback = new SortedListCallback(this);
  private final SortedList<ChatMessage> data = new SortedList<>(ChatMessage.class, dataCallback);

  private final Formatter formatter;

  ChatMessageAdapter(final Formatter formatter) {
    this.formatter = formatter;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final View view = inflater.inflate(viewType, parent, false);
    // Only the special layout gets the one-field holder, while the self and other-user layouts
    // share ChatMessageViewHolder.
    return (viewType == R.layout.chat_message_special_list_item) ? new SpecialViewHolder(view) :
                                                                   new ChatMessageViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
    final ChatMessage chatMessage = data.get(position);
    if (viewHolder instanceof SpecialViewHolder) {
      final SpecialViewHolder holder = (SpecialViewHolder) viewHolder;
      if (chatMessage.isLeaveHuntMessage()) {
        holder.textView.setText(R.string.chat_message_leave_hunt_text);
      } else if (chatMessage.isDestroyHuntMessage()) {
        holder.textView.setText(R.string.chat_message_destroy_hunt_text);
      } else if (chatMessage.isHuntDestroyedMessage()) {
        holder.textView.setText(R.string.chat_message_hunt_destroyed_text);
      }
    } else {
      final ChatMessageViewHolder holder = (ChatMessageViewHolder) viewHolder;
      final CharSequence createdAt = chatMessage.pending() ? "..." : formatter.time(chatMessage.createdAt());
      final int drawableId = formatter.roleDrawableRes(chatMessage.user().role());
      // The role icon goes at the start of the name for the current user's rows and at the end for
      // everyone else's.
      if (holder.getItemViewType() == R.layout.chat_message_self_list_item) {
        holder.userView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0);
      } else {
        holder.userView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableId, 0);
      }
      holder.userView.setText(chatMessage.user().name());
      holder.createdAtView.setText(createdAt);
      holder.textView.setText(chatMessage.text());
    }
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  // The view type is the layout resource to inflate for the item.
  @Override
  public int getItemViewType(final int position) {
    final ChatMessage message = data.get(position);
    // The special check comes first, so a special message from the current user still uses the
    // special layout.
    return message.isSpecialMessage() ? R.layout.chat_message_special_list_item :
               message.currentUser() ? R.layout.chat_message_self_list_item : R.layout.chat_message_list_item;
  }

  @Override
  public void onSaveState(final Parcel state) {
    final List<ChatMessage> messages = new ArrayList<>();
    for (int index = 0; index < data.size(); index++) {
      messages.add(data.get(index));
    }
    // Messages are written in sorted order, and onRestoreState must read this typed list from the
    // same Parcel position.
    state.writeTypedList(messages);
  }

  @Override
  public void onRestoreState(final Parcel state) {
    // addAll merges into what is already held, so restored messages join any current ones rather
    // than replacing them.
    data.addAll(state.createTypedArrayList(ChatMessage.CREATOR));
  }

  void update(final Transaction<ChatMessage> transaction) {
    // Batching coalesces the notifications from all three steps into one dispatch at
    // endBatchedUpdates. Created and updated messages both go through addAll, where a message
    // matching a stored one by id replaces it.
    data.beginBatchedUpdates();
    data.addAll(transaction.created());
    data.addAll(transaction.updated());
    for (final ChatMessage message : transaction.deleted()) {
      data.remove(message);
    }
    data.endBatchedUpdates();
  }
}

/*
 * Wires a chat message row's three text views into the holder's fields and clears them again. The
 * constructor looks up each view by id under the row's root and fails if one is missing or is not
 * a TextView. Unbind nulls the fields and can run only once per binding.
 */
package ee.galrazo.app.android.application.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class ChatMessageAdapter$ChatMessageViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.ChatMessageViewHolder target;

  @UiThread
  public ChatMessageAdapter$ChatMessageViewHolder_ViewBinding(ChatMessageAdapter.ChatMessageViewHolder target,
      View source) {
    this.target = target;

    target.userView = Utils.findRequiredViewAsType(source, R.id.chatMessageListItemUser, "field 'userView'", TextView.class);
    target.createdAtView = Utils.findRequiredViewAsType(source, R.id.chatMessageListItemCreatedAt, "field 'createdAtView'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.chatMessageListItemText, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.ChatMessageViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the field is cleared just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userView = null;
    target.createdAtView = null;
    target.textView = null;
  }
}

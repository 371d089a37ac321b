/*
 * Fills the special row holder's single text view from the row's layout and empties it on unbind,
 * using the same lookup-then-clear pattern as the regular message row binding.
 */
package ee.galrazo.app.android.application.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class ChatMessageAdapter$SpecialViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.SpecialViewHolder target;

  @UiThread
  public ChatMessageAdapter$SpecialViewHolder_ViewBinding(ChatMessageAdapter.SpecialViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.chatMessageListItemText, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.SpecialViewHolder target = this.target;
    // Clearing this.target first makes any later unbind call land on the check above and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}

/*
 * Connects ChatView's list, its text field and its send button's click handler to the inflated
 * layout, and undoes all three on unbind. The one-argument constructor searches the view's own
 * hierarchy.
 */
package ee.galrazo.app.android.application.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.galrazo.app.android.R;

public class ChatView_ViewBinding implements Unbinder {
  private ChatView target;

  /**
   * This is kept so unbind can remove the click listener installed below.
   */
  private View sendButtonView;

  @UiThread
  public ChatView_ViewBinding(ChatView target) {
    this(target, target);
  }

  @UiThread
  public ChatView_ViewBinding(final ChatView target, View source) {
    this.target = target;

    target.messageListView = Utils.findRequiredViewAsType(source, R.id.chatMessageList, "field 'messageListView'", RecyclerView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.chatMessageText, "field 'messageTextView'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.chatMessageSendButton, "method 'onSendButtonClick'");
    sendButtonView = view;
    // The debouncing listener drops further clicks until it re-enables itself, so a quick double
    // tap reaches onSendButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageListView = null;
    target.messageTextView = null;

    // Removing the listener stops later clicks from reaching the released target.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}

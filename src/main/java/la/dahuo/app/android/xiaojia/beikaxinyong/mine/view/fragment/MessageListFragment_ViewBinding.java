/*
 * Assigns MessageListFragment's list field and refresh-layout field from the inflated layout and
 * clears both on unbind. Lookup fails at once if either id is missing or has another type. unbind
 * may run only once, since it nulls target first and throws if target is already null.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  @UiThread
  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    target.recyMessageList = Utils.findRequiredViewAsType(source, R.id.recy_message_list, "field 'recyMessageList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared, because this binding attaches no listeners.
    target.recyMessageList = null;
    target.swipeRefreshLayout = null;
  }
}

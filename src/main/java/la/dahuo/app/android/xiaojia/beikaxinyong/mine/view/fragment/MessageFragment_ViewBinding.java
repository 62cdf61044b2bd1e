/*
 * Binds MessageFragment's single RecyclerView field on construction and clears it on unbind.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Fails during binding if the layout has no view with this id or if that view is not a
    // RecyclerView.
    target.recyMessageCategory = Utils.findRequiredViewAsType(source, R.id.recy_message_category, "field 'recyMessageCategory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyMessageCategory = null;
  }
}

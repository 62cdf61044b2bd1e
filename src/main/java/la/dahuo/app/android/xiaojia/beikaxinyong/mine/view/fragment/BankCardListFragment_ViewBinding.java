/*
 * Stores the RecyclerView from BankCardListFragment's layout in its field and clears it on unbind.
 * A second unbind throws because target is already null.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;

public class BankCardListFragment_ViewBinding implements Unbinder {
  private BankCardListFragment target;

  @UiThread
  public BankCardListFragment_ViewBinding(BankCardListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or its view is not a RecyclerView.
    target.recyBankCardList = Utils.findRequiredViewAsType(source, R.id.recy_bank_card_list, "field 'recyBankCardList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyBankCardList = null;
  }
}

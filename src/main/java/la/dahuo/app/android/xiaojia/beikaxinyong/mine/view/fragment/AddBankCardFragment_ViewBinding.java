/*
 * Looks up each view of AddBankCardFragment's layout by id and stores it in the matching field.
 * unbind sets all of those fields back to null.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.ActiveTextView;

public class AddBankCardFragment_ViewBinding implements Unbinder {
  private AddBankCardFragment target;

  @UiThread
  public AddBankCardFragment_ViewBinding(AddBankCardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view isn't of the given
    // class. The message names the field so the failing binding can be found.
    target.etName = Utils.findRequiredViewAsType(source, R.id.tv_add_bank_card_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_add_bank_card_id_card, "field 'etIdCard'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_add_bank_card_type, "field 'tvType'", TextView.class);
    target.tvOpening = Utils.findRequiredViewAsType(source, R.id.tv_add_bank_card_opening, "field 'tvOpening'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_add_bank_card_number, "field 'etNumber'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_add_bank_card_phone, "field 'etPhone'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_add_bank_card_next, "field 'tvNext'", ActiveTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the guard above catches any later call.
    this.target = null;

    target.etName = null;
    target.etIdCard = null;
    target.tvType = null;
    target.tvOpening = null;
    target.etNumber = null;
    target.etPhone = null;
    target.tvNext = null;
  }
}

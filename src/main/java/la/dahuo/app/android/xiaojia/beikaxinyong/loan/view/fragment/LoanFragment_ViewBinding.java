/*
 * Sets LoanFragment's viewPager field from the inflated view when it is constructed, and clears
 * that field on unbind. unbind may run only once per binding object.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;

public class LoanFragment_ViewBinding implements Unbinder {
  private LoanFragment target;

  @UiThread
  public LoanFragment_ViewBinding(LoanFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a ViewPager; the quoted name is used in
    // that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanFragment target = this.target;
    // A second unbind throws rather than clearing a stale target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the field is cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.viewPager = null;
  }
}

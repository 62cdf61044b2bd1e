/*
 * Looks up BackDoorFragment's views by id, stores each in its field and wires the submit view's
 * clicks to onViewClicked. unbind nulls every field and detaches that click listener.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.ActiveTextView;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.ClearEditText;

public class BackDoorFragment_ViewBinding implements Unbinder {
  private BackDoorFragment target;

  /**
   * Kept only so unbind can remove the listener from the same view it was set on.
   */
  private View submitView;

  @UiThread
  public BackDoorFragment_ViewBinding(final BackDoorFragment target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.etDiy = Utils.findRequiredViewAsType(source, R.id.et_diy, "field 'etDiy'", ClearEditText.class);
    target.rlDiy = Utils.findRequiredViewAsType(source, R.id.rl_diy, "field 'rlDiy'", RelativeLayout.class);
    // The submit view is fetched untyped first because the same view serves both the field and the
    // click binding. castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", ActiveTextView.class);
    submitView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvVerisionInfo = Utils.findRequiredViewAsType(source, R.id.tv_verision_info, "field 'tvVerisionInfo'", TextView.class);
    target.tvQudao = Utils.findRequiredViewAsType(source, R.id.tv_qudao, "field 'tvQudao'", TextView.class);
    target.tvUmToken = Utils.findRequiredViewAsType(source, R.id.tv_um_token, "field 'tvUmToken'", TextView.class);
    target.tvLoginInfo = Utils.findRequiredViewAsType(source, R.id.tv_login_info, "field 'tvLoginInfo'", TextView.class);
    target.tvSettingHostDetail = Utils.findRequiredViewAsType(source, R.id.tv_setting_host_detail, "field 'tvSettingHostDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackDoorFragment target = this.target;
    // Calling unbind twice throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.etDiy = null;
    target.rlDiy = null;
    target.tvSubmit = null;
    target.tvVerisionInfo = null;
    target.tvQudao = null;
    target.tvUmToken = null;
    target.tvLoginInfo = null;
    target.tvSettingHostDetail = null;

    // Removing the listener stops the view from calling onViewClicked on a fragment whose fields
    // are already null.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

/*
 * Connects LoginInFragment to its inflated layout. The constructor looks up each required view,
 * assigns the fragment's fields and routes the clicks of four views to onViewClicked; unbind
 * undoes both. The clickable views are also kept here so that their listeners can be removed
 * later. A missing or wrongly typed view makes lookup fail during binding rather than on first
 * use.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sflin.csstextview.CSSTextView;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.ActiveTextView;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.ClearEditText;

public class LoginInFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private LoginInFragment target;

  private View getYzmView;

  private View submitView;

  private View agreementView;

  /**
   * The login picture has no field in the fragment, so this reference exists only to detach its
   * listener.
   */
  private View loginPhotoView;

  @UiThread
  public LoginInFragment_ViewBinding(final LoginInFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    // Looked up as a plain View first because it serves both as a field and as a click source;
    // castView then checks its type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvGetYzm' and method 'onViewClicked'");
    target.tvGetYzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tvGetYzm'", TextView.class);
    getYzmView = view;
    // The debouncing listener drops taps that come too close after a previous one, so a quick
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", ActiveTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_agreement, "field 'tvLoginAgreement' and method 'onViewClicked'");
    target.tvLoginAgreement = Utils.castView(view, R.id.tv_login_agreement, "field 'tvLoginAgreement'", CSSTextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached here and no field is set, so the view is never cast.
    view = Utils.findRequiredView(source, R.id.iv_login_photo, "method 'onViewClicked'");
    loginPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginInFragment target = this.target;
    // A second call fails with an exception instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views after its layout is gone
    // while the fragment itself lives on.
    target.etPhone = null;
    target.etYzm = null;
    target.tvGetYzm = null;
    target.tvSubmit = null;
    target.tvLoginAgreement = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds the fragment.
    getYzmView.setOnClickListener(null);
    getYzmView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    loginPhotoView.setOnClickListener(null);
    loginPhotoView = null;
  }
}

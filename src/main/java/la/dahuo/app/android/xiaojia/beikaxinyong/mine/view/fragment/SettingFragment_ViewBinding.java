/*
 * Binds SettingFragment's views and routes its clicks. The constructor finds each view by id in
 * the inflated layout and stores it in the fragment's field. For the cache row, the version row
 * and the logout text it also installs a debouncing click listener that forwards to the fragment's
 * single onViewClicked, which tells them apart by view id. The clickable views are also kept here,
 * so unbind can detach their listeners after clearing the fragment's fields.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private SettingFragment target;

    /**
     * These three references exist so unbind can remove the listeners, since the fragment's own
     * fields are nulled before that step.
     */
    private View rlCacheClickView;

    private View rlAppVersionClickView;

    private View tvSubmitClickView;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        View rlCacheView;
        // findRequiredView throws if the id is absent and castView then checks the class; the text
        // names both the field and the click method for that error.
        rlCacheView = Utils.findRequiredView(source, R.id.rl_cache, "field 'rlCache' and method 'onViewClicked'");
        target.rlCache = Utils.castView(rlCacheView, R.id.rl_cache, "field 'rlCache'", RelativeLayout.class);
        this.rlCacheClickView = rlCacheView;
        // The debouncing listener passes one click on and ignores further clicks until a re-enable
        // step it posts on the view has run, so a quick double tap gives a single onViewClicked
        // call.
        rlCacheView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
        View rlAppVersionView;
        rlAppVersionView = Utils.findRequiredView(source, R.id.rl_app_version, "field 'rlAppVersion' and method 'onViewClicked'");
        target.rlAppVersion = Utils.castView(rlAppVersionView, R.id.rl_app_version, "field 'rlAppVersion'", RelativeLayout.class);
        this.rlAppVersionClickView = rlAppVersionView;
        rlAppVersionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tvSubmitView;
        tvSubmitView = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(tvSubmitView, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        this.tvSubmitClickView = tvSubmitView;
        tvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCache = null;
        target.rlCache = null;
        target.tvAppVersion = null;
        target.rlAppVersion = null;
        target.tvSubmit = null;

        // Removing each listener drops the anonymous class's hold on the fragment through the
        // captured target.
        this.rlCacheClickView.setOnClickListener(null);
        this.rlCacheClickView = null;
        this.rlAppVersionClickView.setOnClickListener(null);
        this.rlAppVersionClickView = null;
        this.tvSubmitClickView.setOnClickListener(null);
        this.tvSubmitClickView = null;
    }
}

/*
 * Assigns AccountFragment's bound fields from views found in source and wires tv_add_bill to
 * onViewClicked. unbind clears both and may run only once.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;

public class AccountFragment_ViewBinding implements Unbinder {
    private AccountFragment target;

    /**
     * Kept so that unbind can remove the click listener set here. It is unrelated to the
     * fragment's private addBillView header button.
     */
    private View addBillView;

    @UiThread
    public AccountFragment_ViewBinding(final AccountFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field when the id is missing
        // from source.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_add_bill, "field 'tvAddBill' and method 'onViewClicked'");
        target.tvAddBill = Utils.castView(view, R.id.tv_add_bill, "field 'tvAddBill'", TextView.class);
        addBillView = view;
        // DebouncingOnClickListener drops clicks that come too quickly after one another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.llSample = Utils.findRequiredViewAsType(source, R.id.ll_sample, "field 'llSample'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of touching stale fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvAddBill = null;
        target.llSample = null;
        target.swipeRefreshLayout = null;

        // Removing the listener drops its reference to target, the fragment.
        addBillView.setOnClickListener(null);
        addBillView = null;
    }
}

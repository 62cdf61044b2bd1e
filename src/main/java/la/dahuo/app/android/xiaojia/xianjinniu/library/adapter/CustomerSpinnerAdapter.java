/*
 * Spinner adapter built on BaseQuickAdapter. It inflates item_customer_spinner for each string and
 * writes the string into that row's text view.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import la.dahuo.app.android.xiaojia.xianjinniu.library.R;

public class CustomerSpinnerAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public CustomerSpinnerAdapter(@Nullable List<String> data) {
        super(R.layout.item_customer_spinner,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_customer_spinner,item);
    }
}

/*
 * Draws each BillListResponseEntity as one row of the item_account_list layout, showing the bank
 * icon, repayment date, amount, creation time, bill type and card tail.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.account.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.account.model.entity.BillListResponseEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.TextUtil;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.ImageLoader;

public class BillListAdapter extends BaseQuickAdapter<BillListResponseEntity, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data. AccountFragment passes its own billList and
     * refills it in place, so the adapter sees updates without being rebuilt.
     */
    public BillListAdapter(@Nullable List<BillListResponseEntity> data) {
        super(R.layout.item_account_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListResponseEntity item) {
        ImageView bankIcon = helper.getView(R.id.iv_bank_Logo);
        // The icon text goes to ImageLoader unchanged; no fallback image is set here.
        ImageLoader.loadImage(item.getIcon(), bankIcon);

        //还款时间
        helper.setText(R.id.tv_repay_date, TextUtil.dashToSlash(item.getRepayment_date()));
        //还款的金额
        helper.setText(R.id.tv_repay_money, "￥" + TextUtil.formatAmount(item.getRepayment_amount()));
        //创建时间
        String created_at =  TextUtil.dashToSlash(item.getCreated_at());
        // Keeps the text from index 5 onward, dropping the first five characters of the
        // slash-formatted value. The value must have at least five characters or substring throws.
        helper.setText(R.id.tv_create_time, created_at.substring(5, created_at.length()));
        // 账单类型
        switch (item.getType()){
            case "10": //信用贷款
                helper.setText(R.id.tv_account_type, item.getLoan_name());
                break;
            case "20": //XYK  信用卡
                helper.setText(R.id.tv_account_type, "信用卡") ;
                break;
            // For any other type, nothing is written to tv_account_type in this call.
            default:
                break;
        }
        //卡号尾号
        helper.setText(R.id.tv_card_number, "尾号 "+item.getCard_no());
    }

}

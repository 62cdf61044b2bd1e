/*
 * Binds each bank card in a list row: bank name, a card-type label, the last four digits, and a
 * background picked from two drawables. The background choice for each card id is stored as JSON
 * in preferences, so a card keeps the same look across binds and app runs. An id with no stored
 * choice gets a random one, which is saved first. Tapping the row's more icon shows the shared
 * BankCardMorePopup for that card and relays its unbind callbacks to the listener set on this
 * adapter.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import java.io.InvalidClassException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.BankCard;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog.BankCardMorePopup;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog.UnboundBankCardDialog;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceKey;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceStore;

public class BankCardAdapter extends BaseQuickAdapter<BankCard, BaseViewHolder> {

    /**
     * Receives the unbind start, error and success events relayed from the popup. It may be null,
     * in which case the popup is given no new listener.
     */
    private UnboundBankCardDialog.UnboundListener listener;

    public BankCardAdapter(@Nullable List<BankCard> data) {
        super(R.layout.item_bank_card_list,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BankCard item) {
        final ImageView moreImg = (ImageView) helper.getView(R.id.img_item_bank_card_more);
        // A click subscription is made on every bind, so the handler captures the item currently
        // bound to this row.
        RxView.clicks(moreImg).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The popup is one shared instance, so its context and card are overwritten on
                // each click before it is shown.
                final BankCardMorePopup popup = BankCardMorePopup.getInstance();
                popup.setContext(mContext);
                popup.setBankCard(item);
                if (listener != null) {
                    // The wrapper forwards each event and also dismisses the popup once the card
                    // is unbound.
                    popup.setListener(new UnboundBankCardDialog.UnboundListener() {
                        @Override
                        public void onStart() {
                            listener.onStart();
                        }

                        @Override
                        public void onUnbound() {
                            listener.onUnbound();
                            popup.dismiss();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            listener.onError(throwable);
                        }
                    });
                }
                // BankCardMorePopup overrides this to toggle, so a second tap while it is open
                // closes it instead.
                popup.showAsDropDown(moreImg);
            }
        });

        helper.setText(R.id.tv_item_bank_card_name, item.getBank_name());
        // Only the type code "DC" gets the first label; any other value, null included, shows the
        // second.
        helper.setText(R.id.tv_item_bank_card_type, "DC".equals(item.getBank_card_type()) ? "储蓄卡" : "信用卡");
        String value = item.getBank_card();
        // Shows the last four characters, e.g. "6222021234567890" gives "7890". A null or empty
        // value, or one shorter than four characters, shows "0000".
        if(!TextUtils.isEmpty(value)&&value.length()>3){
            helper.setText(R.id.tv_item_bank_card_value, value.substring(value.length()-4,value.length()));
        }
        else {
            helper.setText(R.id.tv_item_bank_card_value, "0000");
        }
        // The stored value is a JSON object from card id to background number. When nothing is
        // stored, an empty map is used and filled below.
        String data = PreferenceStore.getPreferences().getString(PreferenceKey.BANK_CARD_BACKGROUND.getKey(), "");
        Map<String,Integer> backgrounds = new HashMap<>();
        if(!TextUtils.isEmpty(data)){
            backgrounds = JSON.parseObject(data, Map.class);
        }
        bindBankCardBackground(helper,item.getId(),backgrounds);
    }

    /**
     * Maps the stored number to a drawable: 1 and 2 select their backgrounds. A missing id or any
     * other number is replaced by a fresh random 1 or 2 and written back to preferences. The
     * method then calls itself once more, and that call hits case 1 or 2. The map passed in is
     * changed in place.
     */
    private void bindBankCardBackground(BaseViewHolder helper,String id,Map<String,Integer> backgrounds){
        if(backgrounds.get(id)!=null){
            switch (backgrounds.get(id)){
                case 1:
                    helper.setBackgroundRes(R.id.bg_item_bank_card,R.drawable.bg_bank_card_one);
                    break;
                case 2:
                    helper.setBackgroundRes(R.id.bg_item_bank_card,R.drawable.bg_bank_card_two);
                    break;
                default:
                    // Math.random() is in [0,1), so this yields 2 for values up to 0.5 and 1 above
                    // it, roughly even odds.
                    int background = Math.random()>0.5?1:2;
                    backgrounds.put(id,background);
                    try {
                        // The whole map is re-serialized, so earlier cards' choices are kept
                        // alongside the new one. A failed write is only logged, and the choice
                        // then lasts for this bind alone, since the next bind reads preferences
                        // again.
                        PreferenceStore.put(PreferenceKey.BANK_CARD_BACKGROUND,JSON.toJSONString(backgrounds));
                    } catch (InvalidClassException e) {
                        e.printStackTrace();
                    }
                    bindBankCardBackground(helper, id, backgrounds);
                    break;
            }
        }
        else{
            // Same assignment as the default branch, for an id the map has never seen, such as a
            // newly added card.
            int background = Math.random()>0.5?1:2;
            backgrounds.put(id,background);
            try {
                PreferenceStore.put(PreferenceKey.BANK_CARD_BACKGROUND,JSON.toJSONString(backgrounds));
            } catch (InvalidClassException e) {
                e.printStackTrace();
            }
            bindBankCardBackground(helper, id, backgrounds);
        }
    }

    public UnboundBankCardDialog.UnboundListener getListener() {
        return listener;
    }

    public void setListener(UnboundBankCardDialog.UnboundListener listener) {
        this.listener = listener;
    }
}

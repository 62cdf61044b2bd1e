/*
 * Binds the views of the "mine" fragment layout into MineFragment's fields with ButterKnife
 * helpers. The constructor looks up each view by id in the given root view, checks its class and
 * stores it in the matching field. unbind later sets those fields back to null. The layout must
 * already be inflated when the constructor runs, and unbind may succeed only once per binding.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind; null afterwards marks the binding as
     * cleared.
     */
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source view or the view is not of the
        // requested class, and the quoted text names the field in that error, so a layout that
        // drops one of these ids fails at bind time.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_mine_avatar, "field 'imgAvatar'", CircleImageView.class);
        target.tvNotSignInTip = Utils.findRequiredViewAsType(source, R.id.tv_mine_not_sign_in_tip, "field 'tvNotSignInTip'", TextView.class);
        target.imgChangePurse = Utils.findRequiredViewAsType(source, R.id.bg_mine_change_purse, "field 'imgChangePurse'", ImageView.class);
        target.imgBankCard = Utils.findRequiredViewAsType(source, R.id.bg_mine_bank_card, "field 'imgBankCard'", ImageView.class);
        target.imgInviteFriends = Utils.findRequiredViewAsType(source, R.id.bg_mine_invite_friends, "field 'imgInviteFriends'", ImageView.class);
        target.imgOnlineService = Utils.findRequiredViewAsType(source, R.id.bg_mine_online_service, "field 'imgOnlineService'", ImageView.class);
        target.imgSetting = Utils.findRequiredViewAsType(source, R.id.bg_mine_setting, "field 'imgSetting'", ImageView.class);
        target.tvChangePurse = Utils.findRequiredViewAsType(source, R.id.tv_mine_change_purse_value, "field 'tvChangePurse'", TextView.class);
        target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_mine_bank_card_value, "field 'tvBankCard'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'tvPhone'", TextView.class);
        target.imgBgAvatar = Utils.findRequiredViewAsType(source, R.id.bg_mine_avatar, "field 'imgBgAvatar'", ImageView.class);
        target.ivTopArrow = Utils.findRequiredViewAsType(source, R.id.iv_top_arrow, "field 'ivTopArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // Clearing this.target before the fields are touched makes a second unbind call fail here
        // instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the old view hierarchy be collected while the
        // fragment object itself lives on.
        target.imgAvatar = null;
        target.tvNotSignInTip = null;
        target.imgChangePurse = null;
        target.imgBankCard = null;
        target.imgInviteFriends = null;
        target.imgOnlineService = null;
        target.imgSetting = null;
        target.tvChangePurse = null;
        target.tvBankCard = null;
        target.tvPhone = null;
        target.imgBgAvatar = null;
        target.ivTopArrow = null;
    }
}

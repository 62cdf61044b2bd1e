/*
 * User tab that shows the phone number, balance and bank card count, and opens settings, online
 * service chat or the bank card list. The presenter switches the screen between its logged-in and
 * logged-out forms, and those calls also set loggedIn. When loggedIn is true, each of the three
 * taps wired in initData opens its target directly. Otherwise it starts login for a result with
 * its own request code, and onActivityResult opens the same target once login returns RESULT_OK.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.BankCardListActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.LoginInActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.SettingActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.SettingContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ServiceChatUtil;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.TextUtil;
import la.dahuo.app.android.xiaojia.xianjinniu.library.base.BaseFragment;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.ImageLoader;

public class MineFragment extends BaseFragment<SettingContract.Presenter> implements SettingContract.View {

    @BindView(R.id.iv_top_arrow)
    ImageView ivTopArrow;
    @BindView(R.id.img_mine_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_mine_not_sign_in_tip)
    TextView tvNotSignInTip;
    @BindView(R.id.tv_mine_phone)
    TextView tvPhone;
    @BindView(R.id.tv_mine_change_purse_value)
    TextView tvChangePurse;
    @BindView(R.id.tv_mine_bank_card_value)
    TextView tvBankCard;

    @BindView(R.id.bg_mine_avatar)
    ImageView imgBgAvatar;
    @BindView(R.id.bg_mine_change_purse)
    ImageView imgChangePurse;
    @BindView(R.id.bg_mine_bank_card)
    ImageView imgBankCard;
    @BindView(R.id.bg_mine_online_service)
    ImageView imgOnlineService;
    @BindView(R.id.bg_mine_invite_friends)
    ImageView imgInviteFriends;
    @BindView(R.id.bg_mine_setting)
    ImageView imgSetting;

    /**
     * Stays false until showLoggedIn runs; showLoggedOut sets it back.
     */
    private boolean loggedIn = false;

    /**
     * Request codes 10, 20 and 30 record which tap sent the user to login, so onActivityResult
     * knows where to go afterwards.
     */
    private static final int REQUEST_BANK_CARD = 10;

    private static final int REQUEST_SETTING = 20;

    private static final int REQUEST_ONLINE_SERVICE = 30;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoggedIn() {
        // The phone comes from UserSession and is masked by TextUtil.maskPhone; getUserInfo() must
        // be non-null when this runs.
        tvPhone.setText(TextUtil.maskPhone(UserSession.getInstance().getUserInfo().getPhone()));
        tvNotSignInTip.setVisibility(View.GONE);
        loggedIn = true;
        // Making the avatar background unclickable stops its login listener from firing while the
        // user is logged in.
        imgBgAvatar.setClickable(false);
        ivTopArrow.setVisibility(View.GONE);
    }

    @Override
    public void showLoggedOut() {
        tvPhone.setText("请登录");
        tvNotSignInTip.setVisibility(View.VISIBLE);
        tvNotSignInTip.setText(R.string.tv_mine_not_sign_in_tip);
        imgBgAvatar.setClickable(true);
        // A tap on the avatar background opens login without a request code, so its result is not
        // handled here.
        RxView.clicks(imgBgAvatar).subscribe(click -> LoginInActivity.start(getContext()));
        loggedIn = false;
        // Resets the avatar and the card count so that values from a previous account do not stay
        // on screen.
        imgAvatar.setImageResource(R.mipmap.default_photo);
        tvBankCard.setText("0张");
        ivTopArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showChangePurse(String changePurse) {
        tvChangePurse.setText(changePurse);
    }

    @Override
    public void showBankCardCount(String bankCardCount) {
        // A null or empty count shows "0张", the same text that showLoggedOut sets.
        if (TextUtils.isEmpty(bankCardCount)) bankCardCount = "0张";
        tvBankCard.setText(bankCardCount);
    }

    @Override
    public void showAvatar(String avatar) {
    }

    @Override
    public void showNickname(String nickname) {

    }

    @Override
    public void showUserAvatar(String avatarUrl) {
        ImageLoader.loadImage(avatarUrl, imgAvatar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // loggedIn is read at tap time, so the choice follows the most recent showLoggedIn or
        // showLoggedOut call.
        RxView.clicks(imgSetting).subscribe(click -> {
            if (loggedIn) {
                SettingActivity.start(getContext());
            } else LoginInActivity.startForResult(MineFragment.this, REQUEST_SETTING);
        });

        RxView.clicks(imgOnlineService).subscribe(click -> {
            if (loggedIn) {
                // Opens chat with the app name and "我的" as arguments and null as the last one; the
                // same call runs after login in onActivityResult.
                ServiceChatUtil.openServiceChat(getContext(), getResources().getString(R.string.app_name), "我的", null);
            } else LoginInActivity.startForResult(MineFragment.this, REQUEST_ONLINE_SERVICE);
        });

        RxView.clicks(imgBankCard).subscribe(click -> {
            if (loggedIn) BankCardListActivity.start(getContext());
            else LoginInActivity.startForResult(MineFragment.this, REQUEST_BANK_CARD);
        });
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK opens nothing. Example: tapping the bank card while
        // logged out starts login with code 10; RESULT_OK then opens BankCardListActivity, and
        // going back without logging in opens nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BANK_CARD:
                    BankCardListActivity.start(getContext());
                    break;

                case REQUEST_SETTING:
                    SettingActivity.start(getContext());
                    break;

                case REQUEST_ONLINE_SERVICE:
                    ServiceChatUtil.openServiceChat(getContext(), getResources().getString(R.string.app_name), "我的", null);
                    break;

                default:
                    break;
            }
            // super is reached only for RESULT_OK results.
            super.onActivityResult(requestCode,resultCode,data);
        }
    }
}

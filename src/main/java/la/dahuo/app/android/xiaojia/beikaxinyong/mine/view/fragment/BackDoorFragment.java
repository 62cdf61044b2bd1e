/*
 * Shows build, channel, push-token and login details and lets the user choose the server host the
 * app uses. initView fills the info texts and asks the presenter to refresh, and the presenter
 * delivers the host list through showHosts. showHosts builds one radio button per host with the
 * host's list index as its id, so the check listener from initData can look the host up by that
 * id. Submit stores either the typed custom host or the shown URL under PreferenceKey.CUSTOM_HOST
 * and asks the user to restart.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.io.InvalidClassException;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.HostContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.Host;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.AppInfo;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.TextUtil;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ToastUtil;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceKey;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceStore;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.ActiveTextView;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.ClearEditText;
import la.dahuo.app.android.xiaojia.xianjinniu.library.base.BaseFragment;

public class BackDoorFragment extends BaseFragment<HostContract.Presenter> implements HostContract.View {

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.et_diy)
    ClearEditText etDiy;

    @BindView(R.id.rl_diy)
    RelativeLayout rlDiy;
    @BindView(R.id.tv_submit)
    ActiveTextView tvSubmit;
    @BindView(R.id.tv_verision_info)
    TextView tvVerisionInfo;
    @BindView(R.id.tv_qudao)
    TextView tvQudao;
    @BindView(R.id.tv_um_token)
    TextView tvUmToken;
    @BindView(R.id.tv_login_info)
    TextView tvLoginInfo;
    @BindView(R.id.tv_setting_host_detail)
    TextView tvSettingHostDetail;

    /**
     * Set by showHosts; the check listener indexes into it with the radio id.
     */
    private List<Host> hosts;
    /**
     * Follows the checked radio button's URL; submit reads the URL from tvSettingHostDetail
     * instead.
     */
    private String selectedUrl = "";

    public static BackDoorFragment newInstance() {
        return new BackDoorFragment();
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_backdoor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvVerisionInfo.setText("版本信息：android-" + AppInfo.getAppName(getContext()) + "-" + AppInfo.getVersionName(getContext()) + "-" + AppInfo.getVersionCode(getContext()));
        tvQudao.setText("渠道信息：" + App.utmSource);
        tvUmToken.setText("友盟deviceToken :" + App.deviceToken);
        tvLoginInfo.setText("登陆信息：" + JSON.toJSONString(UserSession.getInstance().getUserInfo()));
        presenter.refresh();
    }

    @Override
    protected void initData() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radio button ids are the indices into hosts
                if (checkedId != -1) {
                    tvSettingHostDetail.setText(hosts.get(checkedId).getUrl());
                    selectedUrl = hosts.get(checkedId).getUrl();
                }
            }
        });
    }

    @Override
    public void setPresenter(HostContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The radioGroup check skips the rebuild when the views aren't bound, but hosts is still
     * stored. Checking -1 first clears the selection, and the listener's -1 guard makes that step
     * harmless. For three hosts the buttons get ids 0, 1 and 2, and selectIndex 1 checks the
     * second and shows its URL.
     */
    @Override
    public void showHosts(List<Host> hosts, Integer selectIndex) {
        this.hosts = hosts;
        if (radioGroup != null) {
            radioGroup.check(-1);
            radioGroup.removeAllViews();
            for (int i = 0; i < hosts.size(); i++) {
                Host host = hosts.get(i);
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setId(i);
                radioButton.setText(host.getName() + "");
                // RadioGroup is a LinearLayout, so its children take LinearLayout params; the 4
                // side margins are in pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(4, 0, 4, 0);
                radioGroup.addView(radioButton, i, params);
            }
            radioGroup.check(selectIndex);
            tvSettingHostDetail.setText(hosts.get(selectIndex).getUrl());
        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        if (etDiy.getText().toString().trim().length() == 0 && TextUtil.isEmptyOrNull(tvSettingHostDetail.getText().toString().trim() )) {
            ToastUtil.showToast("请选择服务器地址！");
        } else if (etDiy.getText().toString().trim().length() != 0) {
            try {
                PreferenceStore.put(PreferenceKey.CUSTOM_HOST, etDiy.getText().toString().trim());
            } catch (InvalidClassException e) {
                e.printStackTrace();
            }
            ToastUtil.showToast("设置成功，请重启！");
        } else {
            try {
                Log.e("tag", "onViewClicked::" + tvSettingHostDetail.getText().toString().trim());
                PreferenceStore.put(PreferenceKey.CUSTOM_HOST, tvSettingHostDetail.getText().toString().trim());
            } catch (InvalidClassException e) {
                e.printStackTrace();
            }
            ToastUtil.showToast("设置成功，退出登录并重启！");
        }
    }
}

/*
 * Settings screen acting as the view side of BackDoorContract. It shows the app version and cache
 * size, clears the cache when the cache row is tapped, and turns the logout button into a confirm
 * sheet whose logout choice calls presenter.logout with a device id. The presenter answers through
 * setLogoutVisible, showLoading/hideLoading and onLoggedOut, which ends the session, stores the
 * returned token and sends the user to the login screen. The cache row also counts taps and opens
 * BackDoorActivity on the eleventh.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.InvalidClassException;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.BackDoorActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.LoginInActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.BackDoorContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog.ActionSheetDialog;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.AppInfo;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.CacheUtils;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ToastUtil;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceKey;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceStore;
import la.dahuo.app.android.xiaojia.xianjinniu.library.base.BaseFragment;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxBus;

public class SettingFragment extends BaseFragment<BackDoorContract.Presenter> implements BackDoorContract.View {

    /**
     * Taps on the cache row since the fragment was created or since the back-door page last
     * opened; nothing else resets it, not time and not other taps.
     */
    private int clickCount = 0;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.rl_cache)
    RelativeLayout rlCache;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.rl_app_version)
    RelativeLayout rlAppVersion;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }


    @Override
    public void showMessage(String message) {
    }

    @Override
    public void setLogoutVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        if (visible) {
            tvSubmit.setVisibility(View.VISIBLE);
        } else {
            tvSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoggedOut(String token) {
        // The session is logged out and the button hidden first; then the token from the presenter
        // is written both to the preference store and into the session's user info.
        UserSession.getInstance().logout();
        setLogoutVisible(false);
        try {
            // Only InvalidClassException is caught from the preference write; it is printed and
            // the rest of the logout still runs.
            PreferenceStore.put(PreferenceKey.TOKEN, token);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
        UserSession.getInstance().getUserInfo().setToken(token);
        // The "update_city_location" event goes out on RxBus before the login screen opens and
        // this activity finishes.
        RxBus.getInstance().post("update_city_location");
        LoginInActivity.start(getContext());
        getActivity().finish();
    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Prefixed with "v", so a version name of 1.2 shows as "v1.2".
        tvAppVersion.setText("v" + AppInfo.getVersionName(getContext()));
        // A failed size lookup only prints a trace and leaves the label as laid out.
        try {
            tvCache.setText(CacheUtils.getCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter(BackDoorContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick({R.id.rl_cache, R.id.tv_submit, R.id.rl_app_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cache:
                // 连续点击超过10次进入后门页面
                clickCount++;
                // Worked count: taps 1 to 10 each clear the cache and refresh the size. Tap 11
                // makes clickCount 11, resets it to 0 and opens the back-door page without
                // clearing. Tap 12 then starts a new round at 1.
                if (clickCount > 10) {
                    clickCount = 0;
                    BackDoorActivity.start(getContext());
                    return;
                }
                // The size is re-read after clearing so the label shows what remains; the success
                // toast appears even if that re-read failed.
                CacheUtils.clearCacheDir(getContext());
                try {
                    tvCache.setText(CacheUtils.getCacheSize(getContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.showToast("清理成功!");
                break;
            case R.id.tv_submit:
                // A new sheet is built on every tap. Logout happens only when its logout listener
                // fires, which dismisses the sheet before handing the device id to the presenter.
                // Cancelling by back or an outside touch leaves the user logged in.
                final ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
                dialog.build();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setLogoutListener(logoutView -> {
                    dialog.dismiss();
                    presenter.logout(getDeviceId(getContext()));
                });
                dialog.show();
                break;
            case R.id.rl_app_version:
                break;

        }
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // 没有读取手机状态权限时使用 ANDROID_ID
        String androidId;
        if (ActivityCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            androidId = android.provider.Settings.Secure.getString(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        } else {
            androidId = tm.getDeviceId();
        }

        return androidId;

    }

}

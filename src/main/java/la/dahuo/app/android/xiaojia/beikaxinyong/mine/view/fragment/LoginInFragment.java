/*
 * Phone-number login screen that checks input as the user types, asks the presenter to send a
 * verification code or to log in, and reacts to the presenter's callbacks. initData wires
 * RxBinding text streams so that the code button and the submit button follow the lengths typed.
 * onViewClicked handles taps on the four views that LoginInFragment_ViewBinding routes to it. A
 * successful login marks the host activity's result OK, posts a location refresh on RxBus and
 * hands navigation to the presenter, which answers through openHome with the cities kept by
 * showCities.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.Observable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.sflin.csstextview.CSSTextView;

import java.util.ArrayList;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.WebViewActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.HomeActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.ServerCityEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.BackDoorActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.contract.LoginContract;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.ResponseLoginEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.TextUtil;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ToastUtil;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.ActiveTextView;
import la.dahuo.app.android.xiaojia.beikaxinyong.widget.ClearEditText;
import la.dahuo.app.android.xiaojia.xianjinniu.library.base.BaseFragment;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxBus;

public class LoginInFragment extends BaseFragment<LoginContract.Presenter> implements LoginContract.LoginView {

    // 后门点击次数
    private int clickCount = 0;

    /**
     * Holds the cities received through showCities; the list object stays the same, only its
     * contents are replaced, and openHome forwards it to HomeActivity.
     */
    private ArrayList<ServerCityEntity> serverCities = new ArrayList<>();

    private String fromTag = "";

    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_get_yzm)
    TextView tvGetYzm;
    @BindView(R.id.tv_submit)
    ActiveTextView tvSubmit;
    @BindView(R.id.tv_login_agreement)
    CSSTextView tvLoginAgreement;

    /**
     * Packs the city list and the caller tag into the arguments under "server_city_data" and
     * "from_tag". initView dereferences getArguments(), so the fragment must be created through
     * this factory or be given arguments some other way.
     */
    public static LoginInFragment newInstance(ArrayList<ServerCityEntity> serverCities, String fromTag) {
        LoginInFragment fragment = new LoginInFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("server_city_data", serverCities);
        bundle.putString("from_tag", fromTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showCities(List<ServerCityEntity> serverCities) {
        // Clearing first makes each call a full replacement rather than an append, so delivering
        // the same cities twice does not duplicate them.
        this.serverCities.clear();
        this.serverCities.addAll(serverCities);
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
    public void onLoginSuccess(ResponseLoginEntity entity, String phone) {
        // The result is set before openHome finishes the activity, so a caller that started the
        // host activity for a result receives RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        RxBus.getInstance().post("update_city_location");

        // Which tab opens is left to the presenter; openHome is the view method that takes that
        // tab name and leaves this screen.
        presenter.loadFirstTab();
    }

    @Override
    public void openHome(String tabToShow) {
        HomeActivity.startWithCities(getContext(), serverCities, tabToShow);
        // Finishing the host activity takes the login screen off the back stack, so pressing back
        // on home does not return to it.
        getActivity().finish();
    }

    @Override protected int getLayoutId() { return R.layout.fragment_loginin; }

    @Override protected void initView(Bundle savedInstanceState) {
        // Enabled here, but the phone stream in initData emits the current text when it is
        // subscribed. With an empty phone field and the default label, the button is disabled
        // again at once.
        tvGetYzm.setEnabled(true);

        // Colours the agreement title inside the label with color_agreement.
        tvLoginAgreement.setTextArrColor("《示例服务协议》", getResources().getColor(R.color.color_agreement));

        Bundle bundle = getArguments();
        fromTag = bundle.getString("from_tag");
    }

    @Override protected void initData() {

        // Emits true exactly when the phone field holds 11 characters, spaces included, with no
        // trimming. textChanges emits the current text on subscription, so the first value arrives
        // immediately.
        Observable<Boolean> phoneShowObservable = RxTextView.textChanges(etPhone).map(charSequence -> charSequence.length() == 11);
        phoneShowObservable.subscribe(bool -> {
            // While the button text differs from tv_get_code, typing leaves its colour and enabled
            // state alone, so changes made to the button elsewhere (sendCode receives it) are not
            // overwritten.
            if (!tvGetYzm.getText().toString().equals(getResources().getString(R.string.tv_get_code))) return;
            if (bool) tvGetYzm.setTextColor(getResources().getColor(R.color.bg_active));
            else tvGetYzm.setTextColor(getResources().getColor(R.color.bg_un_active));
            // Example: with 10 characters typed the value is false, so the button gets the
            // inactive colour and is disabled; the 11th character gives true, the active colour
            // and an enabled button.
            tvGetYzm.setEnabled(bool);
        });

        // True only while the code field holds exactly 4 characters; a 5th character makes it
        // false again.
        Observable<Boolean> codeEnabledObservable = RxTextView.textChanges(etYzm).map(charSequence -> charSequence.length() == 4);

        // combineLatest emits only after both streams have emitted once, then on every change of
        // either one. This subscribes to the phone stream a second time, separately from the
        // subscriber above. Example: an 11-character phone with a 3-digit code gives false, and
        // the fourth digit makes submit active.
        Observable.combineLatest(phoneShowObservable, codeEnabledObservable,
                (io.reactivex.functions.BiFunction<Boolean, Boolean, Boolean>) (phoneValid, codeValid) -> phoneValid && codeValid)
                .subscribe(bool -> tvSubmit.setActive(bool));
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A single handler serves four views; it dispatches on the view id, and each view's debounced
     * click is routed here by the binding class.
     */
    @OnClick({R.id.iv_login_photo, R.id.tv_get_yzm, R.id.tv_submit, R.id.tv_login_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_photo:
                // Taps on the login picture count only while the trimmed code field reads "119".
                // Other text does not reset the counter. The fifth counted tap opens
                // BackDoorActivity and starts the count again from zero.
                String yzm = etYzm.getText().toString().trim();
                if ("119".equals(yzm)) {
                    clickCount++;
                    if (clickCount == 5) {
                        BackDoorActivity.start(getContext());
                        clickCount = 0;
                    }
                }
                break;
            case R.id.tv_get_yzm:
                // The phone is trimmed before TextUtil.isPhoneNumber checks it and again for the
                // call, so spaces around a valid number are dropped. An invalid number only shows
                // a toast and nothing is sent. The phone field and the code button themselves are
                // passed to the presenter along with the number.
                if (TextUtil.isPhoneNumber(etPhone.getText().toString().trim()))
                    presenter.sendCode(etPhone, tvGetYzm, etPhone.getText().toString().trim());
                else ToastUtil.showToast("请输入正确格式的手机号码!");
                break;
            case R.id.tv_submit:
                // Only the phone is checked here; the trimmed code is passed as typed, whatever
                // its length.
                if (TextUtil.isPhoneNumber(etPhone.getText().toString().trim()))
                    presenter.login(etPhone.getText().toString().trim(), etYzm.getText().toString().trim());
                else ToastUtil.showToast("请输入正确格式的手机号码!");
                break;
            case R.id.tv_login_agreement:
                // The agreement URL is the server host reported by App with "/agreement" appended,
                // so it follows whichever host App returns.
                WebViewActivity.openFromContext(getContext(), App.getInstance().getServerHost() + "/agreement");
                break;
        }
    }
}

/*
 * Keeps the signed-in user in one static UserInfo and mirrors it in shared preferences so that it
 * survives a restart. The lazily created singleton fills that object from preferences on the first
 * getInstance call. After that, saveUser and logout update memory and preferences together, bind
 * or unbind the push account, and logout also signs out of Unicorn.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session;

import android.content.SharedPreferences;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import com.qiyukf.unicorn.api.Unicorn;

import java.io.InvalidClassException;

import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceKey;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceStore;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.PushHelper;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.UserInfo;

public class UserSession {

    /**
     * Static and created at class load, so getUserInfo always hands back this same object, whose
     * fields saveUser and logout overwrite in place.
     */
    private static UserInfo userInfo = new UserInfo();

    /**
     * The holder class delays building the instance, and so the preference reads, until
     * getInstance first runs; class loading makes that happen once only.
     */
    private static class InstanceHolder {
        private static final UserSession INSTANCE = new UserSession();
    }

    /**
     * A new process starts with the session saveUser kept in preferences.
     */
    private UserSession() {
        SharedPreferences preferences = PreferenceStore.getPreferences();
        userInfo.setUser_id(preferences.getString(PreferenceKey.LOGIN_USER_ID.getKey(), ""));
        userInfo.setToken(preferences.getString(PreferenceKey.TOKEN.getKey(), ""));
        userInfo.setPhone(preferences.getString(PreferenceKey.LOGIN_PHONE.getKey(), ""));
        userInfo.setLogin(preferences.getBoolean(PreferenceKey.IS_Login.getKey(), false));
    }

    public static final UserSession getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Reads the flag from preferences when a subscriber arrives, not from the cached object, then
     * emits it once and completes; the value is false when unset.
     */
    public Observable<Boolean> observeLoginStatus(){
        return Observable.create((ObservableOnSubscribe<Boolean>) (emitter)->{
            emitter.onNext(PreferenceStore.getPreferences().getBoolean(PreferenceKey.IS_Login.getKey(), false));
            emitter.onComplete();
        });
    }

    private void cacheUserInfo(UserInfo info) {
        userInfo.setUser_id(info.getUser_id());
        userInfo.setToken(info.getToken());
        userInfo.setPhone(info.getPhone());
        userInfo.setLogin(info.isLogin());
    }

    /**
     * The cache is updated before the writes. If a put throws InvalidClassException, the later
     * keys are skipped while memory already holds the new values, and bindAccount runs in both
     * cases.
     */
    public void saveUser(UserInfo userInfo){
        cacheUserInfo(userInfo);
        try {
            PreferenceStore.put(PreferenceKey.TOKEN, userInfo.getToken());
            PreferenceStore.put(PreferenceKey.LOGIN_USER_ID, userInfo.getUser_id());
            PreferenceStore.put(PreferenceKey.LOGIN_PHONE, userInfo.getPhone());
            PreferenceStore.put(PreferenceKey.IS_Login, userInfo.isLogin());
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
        PushHelper.bindAccount();
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public void logout(){
        Unicorn.logout();
        PushHelper.unbindUmengAlias();
        userInfo.setLogin(false);
        userInfo.setPhone("");
        userInfo.setToken("");
        userInfo.setUser_id("");
        // In-memory fields are cleared first, then preferences get the same empty and false values
        // that the constructor uses as defaults.
        clearPreferences();
    }

    private void clearPreferences() {
        try {
            PreferenceStore.put(PreferenceKey.TOKEN, "");
            PreferenceStore.put(PreferenceKey.LOGIN_USER_ID, "");
            PreferenceStore.put(PreferenceKey.LOGIN_PHONE, "");
            PreferenceStore.put(PreferenceKey.IS_Login, false);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }



}

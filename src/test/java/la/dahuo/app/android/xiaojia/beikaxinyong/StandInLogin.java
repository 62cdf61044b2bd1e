package la.dahuo.app.android.xiaojia.beikaxinyong;

import java.io.IOException;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.api.MineApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.RequestLoginEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.RequestVerificationCodeEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.ResponseLoginEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.UserInfo;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import standin.StandInServer;

public final class StandInLogin {

    private StandInLogin() {
    }

    /**
     * Logs in on the stand-in backend as the login screen does: asks for a code, reads it from the
     * server's log, logs in with it; the session then carries the token.
     */
    public static ResponseLoginEntity logIn(String phone) throws IOException {
        StandInServer server = StandInHost.server();
        RequestVerificationCodeEntity codeRequest = new RequestVerificationCodeEntity();
        codeRequest.setPhone(phone);
        MineApi.getVerificationCode(codeRequest).blockingFirst();
        RequestLoginEntity login = new RequestLoginEntity();
        login.setPhone(phone);
        login.setCode(server.lastCode(phone));
        ResponseLoginEntity response = MineApi.login(login).blockingFirst();
        UserSession.getInstance().getUserInfo().setToken(response.getToken());
        return response;
    }

    /** Logs in and keeps the session as the login screen does (UserSession.saveUser). */
    public static ResponseLoginEntity logInAndSave(String phone) throws IOException {
        ResponseLoginEntity response = logIn(phone);
        UserInfo user = new UserInfo();
        user.setLogin(true);
        user.setPhone(phone);
        user.setUser_id(response.getUser_id());
        user.setToken(response.getToken());
        UserSession.getInstance().saveUser(user);
        return response;
    }
}

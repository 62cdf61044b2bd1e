package la.dahuo.app.android.xiaojia.beikaxinyong;

import java.io.IOException;
import java.io.InvalidClassException;

import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceKey;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceStore;
import standin.StandInServer;

/**
 * The stand-in backend for the tests: one server on loopback for the run, set as the app's host
 * (CUSTOM_HOST) before any API class reads it.
 */
public final class StandInHost {
    private static StandInServer server;

    private StandInHost() {
    }

    public static synchronized StandInServer server() throws IOException {
        if (server == null) {
            server = StandInServer.start("127.0.0.1", 0);
        }
        try {
            PreferenceStore.put(PreferenceKey.CUSTOM_HOST, server.baseUrl());
        } catch (InvalidClassException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }
}

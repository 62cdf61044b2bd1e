package la.dahuo.app.android.xiaojia.beikaxinyong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.HomeActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.CommandRouter;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.LocationHelper;

/**
 * The launcher: starts locating (home matches the fix to a server city), opens the home screen,
 * then runs the commands waiting in CommandRouter (push messages brought in by
 * startWithPushMessage) with this activity as their context.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * A push message is a xiaojia:// command: it waits in CommandRouter until this activity starts.
     * NEW_TASK, because push handlers are no activities.
     */
    public static void startWithPushMessage(Context context, String custom) {
        CommandRouter.enqueue(custom);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationHelper.startLocation(getApplicationContext());
        HomeActivity.start(this);
        CommandRouter.dispatchPending(this);
        finish();
    }
}

/*
 * Target of routing; HandlerLoader creates implementations reflectively, so each needs an
 * accessible no-argument constructor.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util.router;

import android.content.Context;

import la.dahuo.app.android.xiaojia.xianjinniu.library.event.StatEvent;

public interface RouteHandler {
    public void route(Context context, StatEvent event, String token);
}

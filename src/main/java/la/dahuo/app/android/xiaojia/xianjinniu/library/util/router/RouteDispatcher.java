/*
 * Loads the handler named by the event's extra and routes context, event and token to it; when
 * loading yields null, nothing happens.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util.router;

import android.content.Context;

import la.dahuo.app.android.xiaojia.xianjinniu.library.event.StatEvent;

public class RouteDispatcher {
    public static void dispatch(Context context, StatEvent event, String token) {
        RouteHandler handler = HandlerLoader.load(event);
        Router<?> router = new Router<>(handler);

        router.route(context, event, token);
    }
}

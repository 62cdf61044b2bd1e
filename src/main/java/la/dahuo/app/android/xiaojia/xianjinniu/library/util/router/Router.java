package la.dahuo.app.android.xiaojia.xianjinniu.library.util.router;

import android.content.Context;

import la.dahuo.app.android.xiaojia.xianjinniu.library.event.StatEvent;

public class Router<T> {
    private RouteHandler    handler = null;

    public Router(RouteHandler handler) {
        // The handler can be null when HandlerLoader could not create one; route then does nothing.
        this.handler = handler;
    }

    public void route(Context context, StatEvent event, String token) {
        if (handler == null) return;
        handler.route(context, event, token);
    }
}

/*
 * Creates the RouteHandler whose fully qualified class name is the event's extra, using its
 * no-argument constructor. A missing, abstract or inaccessible class yields null; a class that is
 * not a RouteHandler throws ClassCastException.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util.router;

import la.dahuo.app.android.xiaojia.xianjinniu.library.event.StatEvent;

public class HandlerLoader {
    public static RouteHandler load(StatEvent event) {
        RouteHandler handler = null;

        try {
            handler = (RouteHandler) Class.forName(event.getExtra()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return handler;
    }
}

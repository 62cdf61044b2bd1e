/*
 * Turns "xiaojia" scheme URIs, or a class name plus JSON, into Command objects and runs them. The
 * URI host names the command and the query parameters become its arguments; JSON keys do the same
 * in buildCommand. The context of the latest dispatch is kept in a static field that commands can
 * read through getContext. URIs added by enqueue wait until dispatchPending runs them, first in,
 * first out.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;


import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;

import la.dahuo.command.Command;

public class CommandRouter {
    public static final String SCHEME = "xiaojia";
    /**
     * Shared queue of URIs waiting to be dispatched. It holds no context until dispatchPending
     * supplies one.
     */
    private static Queue<String> pendingUris=new LinkedList();
    private static Context context;
    public static Context getContext() {
        return context;
    }

    /**
     * Drains the whole queue. Each URI is removed before it runs, so one that fails is not
     * retried.
     */
    public static void dispatchPending(Context pContext) {
        while(!pendingUris.isEmpty()) {
            String currentUri=pendingUris.remove();
            CommandRouter.dispatchUri(pContext, currentUri);
        }
    }
    
    public static void dispatchUri(Context pContext, String pUri) {
        // Stored before parsing, so the command can reach this context through getContext while it
        // executes.
        CommandRouter.context = pContext;
        Command command = CommandRouter.parseUri(pUri);
        if(command != null) {
            try {
                // Exceptions thrown by a command are printed and swallowed, so one bad command
                // does not stop the loop in dispatchPending.
                command.execute();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void dispatchCommand(Context pContext, String className,String json) {
        CommandRouter.context = pContext;
        Command command = CommandRouter.buildCommand(className, json);
        if(command != null) {
            try {
                command.execute();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    public static Command parseUri(String pUri) {
        try {
            Uri tmpUri=Uri.parse(pUri);
            if(tmpUri != null && CommandRouter.SCHEME.equals(tmpUri.getScheme())) {
                String tmpClassName=tmpUri.getHost();
                Map tmpArgs=new HashMap();
                Iterator iterator=tmpUri.getQueryParameterNames().iterator();
                while(iterator.hasNext()) {
                    String tmpArgName=(String)iterator.next();
                    String tmpArgValue=tmpUri.getQueryParameter(tmpArgName);
                    tmpArgs.put(tmpArgName,tmpArgValue);
                }
                return Command.create(tmpClassName,tmpArgs);
            }else {
                return null;
            }
        } catch (Exception ex) {
            return Command.EmptyCommand.INSTANCE;
        }
    }

    /**
     * A null or empty json gives an empty argument map. Values keep their JSON types through opt,
     * unlike parseUri, where every value is a string. Any exception makes this return null.
     */
    public static Command buildCommand(String className, String json) {
        try {
            Map args = new HashMap();
            if(!TextUtils.isEmpty(json)) {
                JSONObject tmpJsonObject = new JSONObject(json);
                Iterator iterator = tmpJsonObject.keys();

                while(iterator.hasNext()) {
                    String tmpArgName = (String)iterator.next();
                    Object tmpArgValue = tmpJsonObject.opt(tmpArgName);
                    args.put(tmpArgName, tmpArgValue);
                }
            }
            return Command.create(className,args);
        } catch (Exception ex) {
            // 参数或命令无效时不生成命令
        }
        return null;
    }


    public static void enqueue(String uri) {
        pendingUris.add(uri);
    }
}

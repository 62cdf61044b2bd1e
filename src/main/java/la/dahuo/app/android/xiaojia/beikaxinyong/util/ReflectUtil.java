/*
 * Finds and calls a public method by name, building the parameter type list from the runtime
 * classes of the arguments.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import java.lang.reflect.Method;

public class ReflectUtil {

    /**
     * Calls a public method by name; boxed arguments match primitive parameters (Integer finds
     * int). Any failure gives null.
     */
    public static Object invokeMethod(Object target, String name, Object... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) {
                // Types must match exactly: a String argument does not find an Object parameter,
                // and Short, Byte and Character stay boxed. A null argument throws here and ends
                // in null.
                types[i] = primitiveOf(args[i].getClass());
            }
            Method method = target.getClass().getMethod(name, types);
            return method.invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }

    private static Class<?> primitiveOf(Class<?> type) {
        if (type == Integer.class) return int.class;
        if (type == Long.class) return long.class;
        if (type == Boolean.class) return boolean.class;
        if (type == Float.class) return float.class;
        if (type == Double.class) return double.class;
        return type;
    }
}

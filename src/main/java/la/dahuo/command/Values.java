/*
 * Converts loosely typed command parameter values into strings and primitives without throwing. A
 * null value gives the type's zero value: an empty string, false or 0. Input that cannot be read
 * also gives that zero value. Numbers convert through the matching Number method and strings
 * through the standard parse methods. Any other type gives the default, except in asString, which
 * falls back to toString.
 */
package la.dahuo.command;

public class Values {

    public static String asString(Object value) {
        String result = "";
        if (null == value) {
            return result;
        }
        if (value instanceof String) {
            result = (String) value;
        } else {
            result = value.toString();
        }
        return result;
    }

    public static boolean asBoolean(Object value) {
        boolean result = false;
        if (null == value) {
            return result;
        }
        if (value instanceof Boolean) {
            result = (Boolean) value;
        } else if (value instanceof Number) {
            // Truncates before comparing, so 0.9 gives 0 and false, 2 gives true, and any negative
            // number gives false.
            result = ((Number) value).intValue() > 0;
        } else if (value instanceof String) {
            try {
                // True only for "true" in any letter case; "1", "yes" or "on" give false.
                result = Boolean.parseBoolean((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    public static int asInt(Object value) {
        int result = 0;
        if (null == value) {
            return result;
        }
        if (value instanceof Number) {
            // Truncates toward zero, so 3.9 becomes 3; a long outside int range wraps around.
            result = ((Number) value).intValue();
        } else if (value instanceof String) {
            try {
                // Accepts whole-number strings only: "1.5" or " 7" fail to parse and leave 0.
                result = Integer.parseInt((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    public static long asLong(Object value) {
        long result = 0;
        if (null == value) {
            return result;
        }
        if (value instanceof Number) {
            result = ((Number) value).longValue();
        } else if (value instanceof String) {
            try {
                result = Long.parseLong((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    public static float asFloat(Object value) {
        float result = 0f;
        if (null == value) {
            return result;
        }
        if (value instanceof Number) {
            result = ((Number) value).floatValue();
        } else if (value instanceof String) {
            try {
                result = Float.parseFloat((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    public static double asDouble(Object value) {
        double result = 0d;
        if (null == value) {
            return result;
        }

        if (value instanceof Number) {
            result = ((Number) value).doubleValue();
        } else if (value instanceof String) {
            try {
                result = Double.parseDouble((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }
}

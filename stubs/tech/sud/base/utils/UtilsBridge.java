// Stand-in for the Sud SDK's copy of Blankj's UtilsBridge (tech.sud.base.utils.UtilsBridge): full stack traces and JSON pretty-printing.
package tech.sud.base.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UtilsBridge {
    private UtilsBridge() {}

    public static String getFullStackTrace(Throwable throwable) {
        StringWriter out = new StringWriter();
        throwable.printStackTrace(new PrintWriter(out, true));
        return out.toString();
    }

    /** Indents a JSON object or array by four spaces; other text comes back as it is. */
    public static String formatJson(String json) {
        try {
            for (int i = 0; i < json.length(); i++) {
                char c = json.charAt(i);
                if (c == '{') {
                    return new JSONObject(json).toString(4);
                }
                if (c == '[') {
                    return new JSONArray(json).toString(4);
                }
                if (!Character.isWhitespace(c)) {
                    return json;
                }
            }
        } catch (JSONException e) {
            return json;
        }
        return json;
    }
}

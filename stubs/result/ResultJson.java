// Stand-in for the SUD game SDK's reply builder (obfuscated result.ResultJson): {"ret_code":-1,"ret_msg":msg}.
package result;

import org.json.JSONObject;

public final class ResultJson {
    private ResultJson() {}

    public static String error(String message) {
        try {
            return new JSONObject().put("ret_code", -1).put("ret_msg", message).toString();
        } catch (Exception e) {
            return "{\"ret_code\":-1}";
        }
    }
}

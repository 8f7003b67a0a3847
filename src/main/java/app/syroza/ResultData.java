/*
 * Code and message pair whose toString format depends on kind. Kind 4 gives SudResultModel text
 * with the message in quotes. Kind 6 gives a NetResponse prefix before JSON holding code and body.
 * Every other kind falls back to Object.toString.
 */
package app.syroza;

import org.json.JSONException;
import org.json.JSONObject;

import util.TextBuilder;

public final class ResultData {
    public int code;
    public String message;

    public ResultData(int kind) {
        this.kind = kind;
    }

    public ResultData(int code, String error, int kind) {
        this.kind = kind;
        this.code = code;
        this.message = error;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 4:
                return TextBuilder.finish(new StringBuilder("SudResultModel{code=").append(code).append(", msg='"), message, "'}");
            case 6:
                JSONObject json = new JSONObject();
                try {
                    json.put("code", code);
                    json.put("body", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return "[NetResponse] " + json.toString();
            default:
                return super.toString();
        }
    }

    public final int kind;
}

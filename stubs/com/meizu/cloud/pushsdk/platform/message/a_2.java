// Stand-in for Meizu push's status serializer (obfuscated message.a_2): b writes the basic status fields into JSON.
package com.meizu.cloud.pushsdk.platform.message;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    private a_2() {}

    public static JSONObject b(JSONObject json, BasicPushStatus status) throws JSONException {
        json.put("code", status.code);
        json.put("message", status.message);
        return json;
    }
}

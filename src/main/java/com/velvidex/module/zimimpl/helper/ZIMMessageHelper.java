/*
 * Static checks on Tencent IM messages: one reads a custom element's bytes as UTF-8 JSON and tests
 * its integer "type" field, and the other maps a message's element type to a view-style number
 * used for display.
 */
package com.velvidex.module.zimimpl.helper;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMMessageHelper {

    public ZIMMessageHelper() {
    }

    /**
     * Returns true only when the message has a custom element whose JSON has type 99; a null
     * message or element, a missing type (optInt yields 0) or unparseable JSON all give false,
     * with parse errors printed instead of thrown.
     */
    public static boolean checkClearMsgSign(V2TIMMessage message) {
        if (message == null) {
            return false;
        }
        V2TIMCustomElem customElem = message.getCustomElem();
        if (customElem == null) {
            return false;
        }
        byte[] data = customElem.getData();
        try {
            String strMsg = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(strMsg);
            int type = jsonObject.optInt("type");
            // 删除会话以及聊天信息
            if(type == 99){
                return true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 根据消息elem的type获取展示样式类型
     */
    public static int getViewStyleType(V2TIMMessage v2TIMMessage) {
        // 257 is the result for any element type outside 2 to 8; inside that range the result is
        // the element type plus 256, so for example element type 3 gives 259.
        int type = 257;
        switch (v2TIMMessage.getElemType()) {
            case 2:
                type = 258;
                break;
            case 3:
                type = 259;
                break;
            case 4:
                type = 260;
                break;
            case 5:
                type = 261;
                break;
            case 6:
                type = 262;
                break;
            case 7:
                type = 263;
                break;
            case 8:
                type = 264;
                break;
        }
        return type;
    }
}

// Stand-in for Xiaomi push's tiny-data packer (obfuscated com.xiaomi.push.service.az_2): one message per item, within the size limit.
package com.xiaomi.push.service;

import com.xiaomi.push.gj_2;
import com.xiaomi.push.he_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class az_2 {
    public static List<he_2> a(List<gj_2> items, String packageName, String appId, int maxBytes) {
        List<he_2> messages = new ArrayList<>();
        for (gj_2 item : items) {
            if (item.d_4().length() > maxBytes) {
                continue;
            }
            he_2 message = new he_2();
            message.b(appId);
            message.c("tiny_data");
            HashMap<String, String> extras = new HashMap<>();
            extras.put("package", packageName);
            extras.put("item", item.d_4());
            message.a(extras);
            messages.add(message);
        }
        return messages;
    }
}

// Stand-in for the Meizu push SDK's com.meizu.cloud.pushsdk.platform.message.BasicPushStatus (status of a push call).
package com.meizu.cloud.pushsdk.platform.message;

public class BasicPushStatus {
    public String code;
    public String message;
}

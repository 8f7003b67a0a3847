// Stand-in for WeChat OpenSDK's BaseReq (an AAR): a request sent to the WeChat app.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}

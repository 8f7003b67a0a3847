/*
 * Carries the function name, object string and request bytes that
 * BaseOssTask.generateCallbackParams copies into a RequestPacket; a null instance means no upload
 * callback is attached.
 */
package com.qualara.lib.oss.api;

public class OssRemoteParams {

    public String funcName;

    public String obj;

    public byte[] req;

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public byte[] getReq() {
        return req;
    }

    public void setReq(byte[] req) {
        this.req = req;
    }

}

// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, AAR with native code): an in-memory IM server.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    String title;
    String desc;
    byte[] ext;

    public void setTitle(String title) { this.title = title; }
    public void setDesc(String desc) { this.desc = desc; }
    public void setExt(byte[] ext) { this.ext = ext; }
}

// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, AAR with native code): an in-memory IM server.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) { this.data = data; }

    public byte[] getData() { return data; }
}

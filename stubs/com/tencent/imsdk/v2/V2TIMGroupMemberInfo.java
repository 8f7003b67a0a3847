// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, AAR with native code): an in-memory IM server.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo extends V2TIMUserInfo {
}

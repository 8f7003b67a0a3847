// Stand-in for Tencent WCDB (com.tencent.wcdb, AAR with native code): its cursor is an Android cursor.
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}

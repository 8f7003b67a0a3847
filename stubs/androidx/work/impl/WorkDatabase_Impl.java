// Stand-in for WorkManager's generated WorkDatabase_Impl (an AAR), named as a type only.
package androidx.work.impl;

public class WorkDatabase_Impl {
}

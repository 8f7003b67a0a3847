// Stand-in for Tencent Matrix's com.tencent.matrix.trace.hacker.ActivityThreadHacker (AAR): the
// application-create stamps Matrix takes when its trace plugin hooks the main thread. Matrix is not
// started here, so they keep Matrix's initial value 0.
package com.tencent.matrix.trace.hacker;

public class ActivityThreadHacker {
    private static long sApplicationCreateBeginTime = 0L;
    private static long sApplicationCreateEndTime = 0L;

    public static long getEggBrokenTime() {
        return sApplicationCreateBeginTime;
    }

    public static long getApplicationCost() {
        return sApplicationCreateEndTime - sApplicationCreateBeginTime;
    }
}

// Stand-in for Tencent Mars com.tencent.mars.Mars (native, AAR-only): records the lifecycle calls; onDestroy drops the long link.
package com.tencent.mars;

import android.content.Context;
import android.os.Handler;

import com.tencent.mars.stn.StnLogic;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Mars {
    /** Every call made to the Mars stand-ins, in order ("Mars.init", "StnLogic.startTask:<cmdID>", ...). */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public static void record(String call) {
        calls.add(call);
    }

    public static void init(Context context, Handler handler) {
        record("Mars.init");
    }

    public static void onCreate(boolean isFirstStartup) {
        record("Mars.onCreate:" + isFirstStartup);
    }

    public static void onDestroy() {
        record("Mars.onDestroy");
        StnLogic.closeLongLink();
    }
}

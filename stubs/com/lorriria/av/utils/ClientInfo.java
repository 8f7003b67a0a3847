// Stand-in for the Tencent GME SDK's device info (AAR): the device's SDK level.
package com.lorriria.av.utils;

import android.os.Build;

public class ClientInfo {
    public static final int VERSION_SDK_INT = Build.VERSION.SDK_INT;
}

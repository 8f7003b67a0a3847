// Stand-in for an obfuscated helper class shipped in Glide's package: runs a block unless its signal is canceled.
package com.bumptech.glide;

import android.os.CancellationSignal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class c_2 {
    public static void e(CancellationSignal signal, Function0<Unit> block) {
        if (signal == null || !signal.isCanceled()) block.invoke();
    }
}

/*
 * Static JNI entry points into the native document library. The library must already be loaded
 * through System.loadLibrary before any of them is called. config receives the IDocDelegate
 * together with the parsed Config.
 */
package com.alrodor.identity.service.ocr;

import android.content.Context;

import com.alrodor.identity.base.algorithm.doc.Config;
import com.alrodor.identity.base.algorithm.doc.Frame;
import com.alrodor.identity.base.algorithm.doc.IDocDelegate;

import java.util.Map;

public abstract class IdentityDoc {
    public static native boolean config(IDocDelegate iDocDelegate, Config config);

    public static native boolean init(Context context, String str, Map map);

    public static native boolean processImage(Frame frame);

    public static native void release();

    public static native void reset();
}

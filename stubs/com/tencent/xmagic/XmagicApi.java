// Stand-in for the Tencent Effect SDK (xmagic) engine: records the effects and orientation it is given; textures pass through.
package com.tencent.xmagic;

import android.content.Context;

import com.tencent.xmagic.bean.TEImageOrientation;

import java.util.LinkedHashMap;
import java.util.Map;

public class XmagicApi {
    public final Map<String, Integer> effects = new LinkedHashMap<>();
    public TEImageOrientation orientation;
    public int processed;
    public boolean saveLog;
    public boolean saveImage;

    /** The engine created last, for tests to look at. */
    public static XmagicApi last;

    public XmagicApi(Context context, String resPath) {
        last = this;
    }

    public static int addAiModeFilesFromAssets(Context context, String resPath) {
        return 0;
    }

    public void setImageOrientation(TEImageOrientation orientation) {
        this.orientation = orientation;
    }

    public int process(int texture, int width, int height) {
        processed++;
        return texture;
    }

    public void setEffect(String name, int value, String resourcePath, Map<String, String> extraInfo) {
        effects.put(name, value);
    }

    public void onDestroy() {
        effects.clear();
    }
}

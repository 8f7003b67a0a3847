// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, AAR with native code): an in-memory IM server.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    private final String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path;
        for (int type = V2TIM_IMAGE_TYPE_ORIGIN; type <= V2TIM_IMAGE_TYPE_LARGE; type++) {
            imageList.add(new V2TIMImage(path, type));
        }
    }

    public String getPath() { return path; }
    public List<V2TIMImage> getImageList() { return imageList; }

    public static class V2TIMImage {
        private final String source;
        private final int type;

        V2TIMImage(String source, int type) {
            this.source = source;
            this.type = type;
        }

        public int getType() { return type; }
        public String getUUID() { return type + "_" + source; }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            // Copies the sender's local file instead of downloading, so origin, thumb and large
            // all give the same full-size file, unlike the real SDK.
            copy(source, path, callback);
        }
    }
}

package face;

import com.dalvenix.core.log.L;

/**
 * Log of the face-verification service.
 */
public final class FaceLogger {
    private FaceLogger() {
    }

    public static void log(String msg) {
        L.info("IdentityFaceService", "%s", msg);
    }
}

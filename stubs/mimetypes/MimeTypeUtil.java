// Stand-in for media3's MimeTypes (renamed mimetypes.MimeTypeUtil): isVideo for video/ types.
package mimetypes;

public final class MimeTypeUtil {
    private MimeTypeUtil() {}

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}

package callback;

import com.qualara.lib.oss.exception.OssException;

/**
 * Events of one upload: the object url (null before the upload begins) and the local file path.
 */
public interface TaskCallback {
    void onStart(String url, String filePath);

    void onSuccess(String url, String filePath);

    void onFailure(String url, String filePath, OssException exception);
}

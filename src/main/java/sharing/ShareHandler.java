package sharing;

import android.app.Activity;

import com.qualara.social.api.share.ShareContent;

import shareapi.ShareBridge;
import shareapi.ShareCallback;

/**
 * Base of the share handlers that take their activity through attachActivity and share through
 * shareContent; ShareFactory loads them as any other ShareBridge.
 */
public abstract class ShareHandler extends ShareBridge {

    @Override
    public final void initApi(Activity activity) {
        attachActivity(activity);
    }

    public void attachActivity(Activity activity) {
        super.initApi(activity);
    }

    @Override
    public final boolean share(ShareContent content, ShareCallback callback) {
        return shareContent(content, callback);
    }

    public abstract boolean shareContent(ShareContent shareContent, ShareCallback listener);
}

package app.social;

import shareapi.ShareError;

/**
 * Share outcomes as the share handlers report them, by platform number (WeChat 4, Messenger 5).
 */
public interface ShareListener {
    void onSuccess(int platform);

    void onCancel(int platform);

    void onError(int platform, ShareError error);
}

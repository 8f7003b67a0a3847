package app.push;

import com.meizu.cloud.pushsdk.platform.message.BasicPushStatus;

/**
 * Exposes a registration id, a title, content text and a Meizu push SDK status.
 */
public interface PushStatusProvider {

    String getRegId();

    String getTitle();

    String getContent();

    BasicPushStatus getStatus();

}

package app.handler;

import com.qualara.social.api.share.ShareContent;

/**
 * What a Facebook share sends, read from the share content: the text as quote, the image as a
 * photo uri and the web page as the content url (null where the content has none).
 */
public final class DispatchCallback implements tech.sud.gip.core.ISudFSMStateHandle {
    public final Object quote;
    public final Object photoUri;
    public final Object contentUrl;

    public DispatchCallback(ShareContent shareContent) {
        this.quote = shareContent.text;
        this.photoUri = shareContent.image != null ? shareContent.image.getImageLocalUri() : null;
        this.contentUrl = shareContent.web != null ? shareContent.web.toUri() : null;
    }

    public int kind = -1;
    public Object owner;
    public Object target;
    public Object arg;
    public boolean done;

    public DispatchCallback(int kind, Object owner, Object target, Object arg, boolean done) {
        this.quote = null;
        this.photoUri = null;
        this.contentUrl = null;
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.arg = arg;
        this.done = done;
    }

    /** Kind 7: answers a game request, then stamps and records its trace. */
    @Override
    public void success(String dataJson) {
        if (kind != 7) throw new IllegalStateException("no answer for kind " + kind);
        ((alert.AlertListener) target).success(dataJson);
        app.flags2.CallTrace trace = (app.flags2.CallTrace) arg;
        trace.endTime = System.currentTimeMillis();
        trace.duration = trace.endTime - trace.startTime;
        app.sud.bridge.SudStateHandler.addTrace((app.sud.bridge.SudStateHandler) owner, trace);
    }
}

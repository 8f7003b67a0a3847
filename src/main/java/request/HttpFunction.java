package request;

import com.google.protobuf.nano.MessageNano;

/**
 * One RPC call (module.servant.func) with its serialized request. The manager stamps startTime and
 * tag when the call is sent.
 */
public abstract class HttpFunction<Req extends MessageNano, Rsp extends MessageNano> {
    public final String moduleName;
    public final String servantName;
    public final String funcName;
    public final Req request;
    public final byte[] requestBody;
    public long startTime;
    public Object tag;
    public long timeout = 10000L;
    public String extraInfo;

    public HttpFunction(String moduleName, String servantName, String funcName, Req request) {
        this.moduleName = moduleName;
        this.servantName = servantName;
        this.funcName = funcName;
        this.request = request;
        this.requestBody = MessageNano.toByteArray(request);
    }

    /** Whether the call may go over a short (HTTP) link rather than the long link. */
    public abstract boolean shortLinkSupport();
}

package httpapi;

import java.util.Map;

/**
 * A protobuf call: function and servant names, headers, and the outcome callbacks.
 */
public interface ProtoFunction<Req, Res> {
    String getFunctionName();

    String getServantName();

    Map<String, String> getHeaders();

    void onSuccess(Res res);

    void onFail(int code, String desc);
}

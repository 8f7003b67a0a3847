// Stand-in for a plugin's method-channel handler base (renamed channel.ChannelHandler): dispatch hands a call to the handler.
package channel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public abstract class ChannelHandler {
    public abstract void onMethodCall(MethodCall call, MethodChannel.Result result);

    public static void dispatch(ChannelHandler handler, MethodCall call, MethodChannel.Result result) {
        handler.onMethodCall(call, result);
    }
}

// Stand-in for a Flutter reply holder (renamed channel.ResultReplier): the method-channel result a value is sent back on.
package channel;

import io.flutter.plugin.common.MethodChannel;

public class ResultReplier {
    public final MethodChannel.Result result;

    public ResultReplier(MethodChannel.Result result) {
        this.result = result;
    }
}

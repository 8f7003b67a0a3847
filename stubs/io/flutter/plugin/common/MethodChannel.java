// Stand-in for the Flutter embedding class io.flutter.plugin.common.MethodChannel (routes calls through the BinaryMessenger in memory).
package io.flutter.plugin.common;

public class MethodChannel {

    /** Handles Dart to Java calls. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The single reply to one method call. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        if (messenger == null) {
            throw new IllegalArgumentException("messenger must not be null");
        }
        if (name == null) {
            throw new IllegalArgumentException("name must not be null");
        }
        this.messenger = messenger;
        this.name = name;
    }

    /** Installs the handler of calls from Dart on this channel; null removes it. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    /** Sends a call to Dart with no interest in the reply. */
    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /** Sends a call to Dart; callback (may be null) gets Dart's reply. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.invokeDartMethod(name, method, arguments, callback);
    }
}

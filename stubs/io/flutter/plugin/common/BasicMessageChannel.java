// Stand-in for the Flutter embedding class io.flutter.plugin.common.BasicMessageChannel (codec-encoded messages through the BinaryMessenger).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class BasicMessageChannel<T> {

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        if (messenger == null || name == null || codec == null) {
            throw new IllegalArgumentException("messenger, name and codec must not be null");
        }
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Installs the handler of messages from Dart; null removes it. */
    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null : new CodecHandler<>(codec, handler));
    }

    /**
     * The byte-level handler the channel registers: decodes each message with the channel's codec and
     * encodes the reply with it. The codec is public so the Dart side can encode for this channel.
     */
    public static final class CodecHandler<T> implements BinaryMessenger.BinaryMessageHandler {
        public final MessageCodec<T> codec;
        private final MessageHandler<T> handler;

        CodecHandler(MessageCodec<T> codec, MessageHandler<T> handler) {
            this.codec = codec;
            this.handler = handler;
        }

        @Override
        public void onMessage(ByteBuffer message, final BinaryMessenger.BinaryReply reply) {
            try {
                handler.onMessage(codec.decodeMessage(message), new Reply<T>() {
                    @Override
                    public void reply(T value) {
                        reply.reply(codec.encodeMessage(value));
                    }
                });
            } catch (RuntimeException e) {
                android.util.Log.e("BasicMessageChannel", "Failed to handle message", e);
                reply.reply(null);
            }
        }
    }
}

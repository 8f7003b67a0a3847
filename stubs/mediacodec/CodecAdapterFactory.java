// Stand-in for media3's MediaCodecAdapter.Factory (renamed mediacodec.CodecAdapterFactory).
package mediacodec;

public interface CodecAdapterFactory {
    AsyncCodecAdapter createAdapter(CodecConfig config) throws Exception;
}

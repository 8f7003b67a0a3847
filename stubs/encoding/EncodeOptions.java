// Stand-in for Glide's Options (renamed encoding.EncodeOptions).
package encoding;

public class EncodeOptions {
}

/*
 * File encoder that also reports an encode strategy for given options.
 */
package app.imaging;

public interface ResourceEncoder extends FileEncoder {
    int getEncodeStrategy(Options options);
}

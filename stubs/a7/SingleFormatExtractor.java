// Stand-in for a media3 extractor of one container format (renamed a7.SingleFormatExtractor).
package a7;

import t5.FormatExtractor;

public final class SingleFormatExtractor implements FormatExtractor {
}

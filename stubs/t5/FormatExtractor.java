// Stand-in for media3's Extractor (renamed t5.FormatExtractor).
package t5;

public interface FormatExtractor {
}

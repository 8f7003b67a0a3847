// Stand-in for media3's ExtractorsFactory (renamed t5.ExtractorSource).
package t5;

public interface ExtractorSource {
    FormatExtractor[] createExtractors();
}

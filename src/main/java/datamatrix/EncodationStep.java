package datamatrix;

/**
 * Strategy interface for a single encoding step (mode-specific encoder).
 */
public interface EncodationStep {

    /**
     * Processes a sequence of characters using this encoder.
     *
     * @param context the encoder context
     */
    void encode(EncoderContext context);

}

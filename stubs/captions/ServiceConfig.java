// Stand-in for media3's subtitle extractor output state (renamed captions.ServiceConfig): every sample, the output start, and the samples output.
package captions;

import java.util.ArrayList;
import java.util.List;

public class ServiceConfig {
    public final List<EncodedSample> samples = new ArrayList<>();
    public final List<EncodedSample> output = new ArrayList<>();
    public long outputStartUs = -9223372036854775807L;

    public void output(EncodedSample sample) {
        output.add(sample);
    }
}

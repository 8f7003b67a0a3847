// Stand-in for the Sud AI agent's ASR report endpoint (renamed upload.AsrReporter): the path and HTTP client reports go through; baseUrl unset means no server.
package upload;

import okhttp3.OkHttpClient;

public final class AsrReporter {
    public static final String PATH = "/asr/report";
    public static volatile String baseUrl;
    public static final OkHttpClient client = new OkHttpClient();

    private AsrReporter() {}
}

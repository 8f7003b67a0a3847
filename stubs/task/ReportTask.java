// Stand-in for the Sud AI agent's report task (renamed task.ReportTask): posts the record as JSON to AsrReporter's server and hands the HTTP status (or the failure) to the callback.
package task;

import callback.EmptyCallback;
import com.google.gson.Gson;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import upload.AsrReporter;

public class ReportTask implements Runnable {
    private final OkHttpClient client;
    private final Object record;
    private final EmptyCallback callback;

    public ReportTask(OkHttpClient client, Object record, EmptyCallback callback) {
        this.client = client;
        this.record = record;
        this.callback = callback;
    }

    @Override
    public void run() {
        String base = AsrReporter.baseUrl;
        if (base == null) {
            callback.onResult(null);
            return;
        }
        RequestBody body = RequestBody.create(new Gson().toJson(record), MediaType.get("application/json"));
        Request request = new Request.Builder().url(base + AsrReporter.PATH).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            callback.onResult(response.code());
        } catch (Exception e) {
            callback.onResult(e);
        }
    }
}

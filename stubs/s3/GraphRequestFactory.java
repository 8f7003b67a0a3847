// Stand-in for the Facebook SDK's GraphRequest (renamed s3.GraphRequestFactory): a Graph API GET of one path with its parameters, sent to the host baseUrl names (none set: no request, an error response).
package s3;

import android.os.Bundle;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public final class GraphRequestFactory {
    /** Where Graph requests go (a local server in tests); unset: none is sent. */
    public static volatile String baseUrl;

    public final String graphPath;
    public Bundle parameters = new Bundle();

    private GraphRequestFactory(String graphPath) {
        this.graphPath = graphPath;
    }

    public static GraphRequestFactory newGraphPathRequest(Object accessToken, String graphPath, Object callback) {
        return new GraphRequestFactory(graphPath);
    }

    public Response executeAndWait() {
        String base = baseUrl;
        if (base == null) {
            return new Response(null, "no graph host");
        }
        HttpUrl.Builder url = HttpUrl.get(base).newBuilder().addPathSegments(graphPath);
        for (String key : parameters.keySet()) {
            url.addQueryParameter(key, String.valueOf(parameters.get(key)));
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            String body = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                return new Response(null, "HTTP " + response.code());
            }
            return new Response(body.isEmpty() ? null : new JSONObject(body), null);
        } catch (Exception e) {
            return new Response(null, String.valueOf(e));
        }
    }

    public static final class Response {
        public final JSONObject jsonObject;
        public final String error;

        Response(JSONObject jsonObject, String error) {
            this.jsonObject = jsonObject;
            this.error = error;
        }
    }
}

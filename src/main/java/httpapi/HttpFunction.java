package httpapi;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A POST request that builds its own url, content type and body and parses its own answer.
 */
public interface HttpFunction {
    String getUrl();

    String getContentType();

    byte[] getBodyData();

    void onParseResponse(Call call, Response response);

    void onParseError(Call call, IOException e);
}

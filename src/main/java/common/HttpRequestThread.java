package common;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one HTTP GET on its own thread and hands the reply body (null on failure) to handler as a
 * message whose what is type. The system property "wechat.token.server" (e.g.
 * http://127.0.0.1:8080) replaces the WeChat API host https://api.weixin.qq.com in url.
 */
public class HttpRequestThread extends Thread {
    public static final String WECHAT_API = "https://api.weixin.qq.com";

    public Handler handler;
    public String url;
    public int type;

    @Override
    public void run() {
        String body = null;
        String target = url;
        String server = System.getProperty("wechat.token.server");
        if (server != null && !server.isEmpty() && target.startsWith(WECHAT_API)) {
            target = server + target.substring(WECHAT_API.length());
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                body = out.toString("UTF-8");
            }
        } catch (Exception e) {
            android.util.Log.e("HttpRequestThread", "request failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (handler != null) {
            Message.obtain(handler, type, body).sendToTarget();
        }
    }
}

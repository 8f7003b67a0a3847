/*
 * Sends one HTTP request described by an HttpRequest and a CacheConfig and wraps the outcome in a
 * ProbeResult. execute appends the parameters to the URL, decides on proxy use, installs the
 * shared hostname verifier or a pinned socket factory for HTTPS, sets headers and timeouts, and
 * writes the body. It then hands the server certificates and response headers to the PolicyUpdater
 * and reads the body on a 200 reply. verify accepts a host only when its name matches fixed
 * suffixes and the platform's default verifier also passes.
 */
package com.telriren.android;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.security.cert.Certificate;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpClientUtil {
    public static final String[] NAMES = {decode("0a13142e4c1414", 55)};
    /**
     * Shared verifier that execute installs only for requests whose verifyMode is 2.
     */
    public static final HostnameVerifier hostnameVerifier = new HostnameVerifierDispatcher(0);

    public static String decode(String str, int salt) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int index = i * 2;
                bytes[i] = (byte) (
                        ("0123456789abcdef".indexOf(chars[index]) << 4)
                                | "0123456789abcdef".indexOf(chars[index + 1])
                );
            }

            int key = salt ^ 0x3c;
            bytes[0] = (byte) (bytes[0] ^ 0x5e);

            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ key);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * An empty hostname is rejected outright, and otherwise the host must end with one of three
     * fixed suffixes before the session is examined at all.
     */
    public static boolean verify(String hostname, SSLSession session) {
        if (TextUtils.isEmpty(hostname)) {
            return false;
        }
        if (hostname.endsWith(decode("702869737b71636932327963", 78)) || hostname.endsWith(decode("706e30383c316b612a30", 29)) || hostname.endsWith(decode("7070312b23293b316a6727", 22))) {
            String peerHost = session.getPeerHost();
            // Holds when the session's peer host ends with one of two suffixes, or when the
            // requested hostname ends with a third.
            boolean knownPeer = peerHost.endsWith(decode("7061203a32382a207b7b302a", 7)) || peerHost.endsWith(decode("705c020a0e0359531802", 47)) || hostname.endsWith(decode("705d1c060e04161c474a0a", 59));
            // Suffix matching alone never accepts a host: the platform default verifier must also
            // check the certificate against the hostname.
            return knownPeer && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
        return false;
    }

    public static ProbeResult execute(CacheConfig cacheConfig, HttpRequest httpRequest, PolicyUpdater connectionListener) throws IOException {
        String str = httpRequest.url;
        Map<String, String> map = httpRequest.params;
        // Entries with null values are skipped, and each kept pair is written as key, separator,
        // URL-encoded value, then a pair separator.
        if (map != null && !map.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getValue() != null) {
                    sb.append(entry.getKey());
                    sb.append(decode("63", 45));
                    sb.append(URLEncoder.encode(entry.getValue(), decode("0b3c2f5628", 1)));
                    sb.append(decode("78", 68));
                }
            }
            // Cuts the trailing one-character pair separator, so with params {a=1, b=null} only a
            // is written and its trailing separator is removed.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            // If every value was null the builder is empty, yet the query separator is still
            // appended to the URL.
            str = TextBuilder.create(str).append(decode("61", 67)).append((Object) sb).toString();
        }
        URL url = new URL(str);
        int verifyMode = httpRequest.verifyMode;
        // Without systemProxy the connection goes direct through Proxy.NO_PROXY, ignoring any
        // proxy set on the device.
        HttpURLConnection httpURLConnection = (HttpURLConnection) (cacheConfig.systemProxy ? url.openConnection() : url.openConnection(Proxy.NO_PROXY));
        if (httpURLConnection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpURLConnection;
            if (verifyMode == 2) {
                httpsURLConnection.setHostnameVerifier(hostnameVerifier);
            }
            if (cacheConfig.customSsl) {
                httpsURLConnection.setSSLSocketFactory(new PinnedSocketFactory());
            }
        }
        Map<String, String> map2 = httpRequest.headers;
        if (httpURLConnection != null && map2 != null && !map2.isEmpty()) {
            for (Map.Entry<String, String> entry2 : map2.entrySet()) {
                httpURLConnection.setRequestProperty(entry2.getKey(), entry2.getValue());
            }
        }
        httpURLConnection.setRequestProperty(decode("1d715c474c56470424705448", 97), httpRequest.contentType);
        httpURLConnection.setConnectTimeout(cacheConfig.connectTimeout);
        // The read timeout reuses the connect timeout value.
        httpURLConnection.setReadTimeout(cacheConfig.connectTimeout);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setRequestMethod(httpRequest.method);
        byte[] body = httpRequest.body;
        // Opening the output stream connects and completes the TLS handshake, which
        // getServerCertificates below requires, and the body is written only after that.
        OutputStream outputStream = httpURLConnection.getOutputStream();
        try {
            if (httpURLConnection instanceof HttpsURLConnection) {
                try {
                    Certificate[] serverCertificates = ((HttpsURLConnection) httpURLConnection).getServerCertificates();
                    long currentTimeMillis = System.currentTimeMillis();
                    // Any failure here, including a null listener, is swallowed so certificate
                    // reporting cannot stop the request.
                    CertificateVerifyCallback certificateVerifyCallback = connectionListener.callback;
                    if (certificateVerifyCallback != null) {
                        certificateVerifyCallback.onVerified(currentTimeMillis, serverCertificates);
                    }
                } catch (Throwable ignored) {
                }
            }
            outputStream.write(body);
            outputStream.flush();
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        outputStream.close();
        int responseCode = httpURLConnection.getResponseCode();
        // Only exactly 200 counts as success; a 204 or 301, for example, returns the response
        // message, the code and a fixed text ending in that code.
        if (responseCode != 200) {
            return new ProbeResult(httpURLConnection.getResponseMessage(), responseCode, decode("1d1a37363d30216270313e333f377e3a6421203529372b2073753a3d3773", 10) + responseCode);
        }
        try {
            // Response headers reach the listener only on success, and any failure inside it is
            // ignored.
            connectionListener.update(httpURLConnection.getHeaderFields());
        } catch (Throwable ignored) {
        }
        try (InputStream inputStream = httpURLConnection.getInputStream();
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, decode("0b5c4f3648", 97)))) {
            StringBuilder sb2 = new StringBuilder();
            while (true) {
                // readLine strips line endings, so a body with the lines a and b comes back as ab.
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb2.append(readLine);
            }
            return new ProbeResult(decode("2d4e5e484e5e48", 116), responseCode, sb2.toString());
        }
    }
}

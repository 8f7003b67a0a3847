/*
 * Sends one log entry and a batch of events to a URL as a gzip-compressed JSON body and judges the
 * reply. send checks its inputs, builds the JSON with buildPayload, compresses it, opens a
 * connection with no proxy and sets headers. It then writes the body, hands the response headers
 * to the callback, reads the reply with readBody and decides with isSuccess. describeRequest and
 * describeResponse format diagnostic text that cuts bodies at 4096 characters. Every literal
 * string is stored as hex and turned back into text by this class's own decrypt.
 */
package com.telriren.android;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HttpReporter {
    /**
     * One instance is shared by every HTTPS connection that send opens.
     */
    public static final HostnameVerifier hostnameVerifier = new HostnameVerifierDispatcher(1);

    // Posts the gzipped JSON payload and reports whether the server accepted it.
    public static boolean send(String url, LogEntry entry, JSONArray entries, ResponseCallback callback) {
        // Rejects an empty URL, a null entry, or a null or empty event array with false before any
        // network work.
        if (TextUtils.isEmpty(url) || entry == null || entries == null || entries.length() <= 0)
            return false;

        HttpURLConnection connection = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            JSONObject payload = buildPayload(entry, entries);
            // The charset name comes from decrypt; if it is not supported, getBytes throws and the
            // outer catch returns false.
            byte[] raw = payload.toString().getBytes(decrypt("736b78217f", 100));
            byte[] encoded;
            // Guards against an empty byte array by sending an empty body rather than an empty
            // gzip stream.
            if (raw == null || raw.length == 0) {
                encoded = new byte[0];
            } else {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream(raw.length);
                OutputStream gzipStream = new GZIPOutputStream(buffer);
                // Closing the gzip stream writes its trailer, so it must happen before toByteArray
                // or the receiver gets a truncated stream.
                try {
                    gzipStream.write(raw);
                } finally {
                    gzipStream.close();
                }
                encoded = buffer.toByteArray();
            }

            // Proxy.NO_PROXY makes the request go direct and ignore any system proxy.
            connection = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);

            // Only HTTPS connections take the verifier; plain HTTP goes without one.
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setHostnameVerifier(hostnameVerifier);
            }

            // The method name comes from decrypt, and connecting and reading each time out after
            // 10 seconds.
            connection.setRequestMethod(decrypt("56303328", 33));
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            // Each of these five calls sets one header whose name and value both come from
            // decrypt.
            connection.setRequestProperty(decrypt("4549647f746e7f3c1c486c70", 107), decrypt("67140519000f07101803044445091214145c5b0203120109", 11));
            connection.setRequestProperty(decrypt("477755534051", 91), decrypt("6763726e777870676f747333376b6e73", 124));
            connection.setRequestProperty(decrypt("4741636576673a0b486e6f686e646a", 109), decrypt("2c", 110));
            connection.setRequestProperty(decrypt("455e73686379682b1a597f7e797f757b", 124), decrypt("61737d77", 96));
            connection.setRequestProperty(decrypt("7e0f044d551c1846", 84), decrypt("37", 2));
            // The fixed length must equal the bytes written below; writing more or fewer makes the
            // request fail, which ends in false.
            connection.setFixedLengthStreamingMode(encoded.length);

            os = connection.getOutputStream();
            os.write(encoded);
            os.flush();

            // Blocks until the status line arrives; the call must follow the full write and flush.
            int code = connection.getResponseCode();

            // Headers go to the callback before the body is read, and anything it throws is
            // ignored so it cannot change the result.
            if (callback != null) {
                try {
                    callback.onHeaders(connection.getHeaderFields());
                } catch (Throwable ignored) {
                }
            }

            is = (code >= 200 && code < 300) ? connection.getInputStream() : connection.getErrorStream();

            // The Content-Encoding header decides in readBody whether the reply is decompressed.
            String body = readBody(is, connection.getContentEncoding());

            return isSuccess(body, code);
        } catch (Throwable ignored) {
            return false;
        } finally {
            // Closes both streams before disconnecting; each close is guarded so one failure does
            // not skip the others.
            if (os != null) {
                try { os.close(); } catch (Throwable ignored) { }
            }
            if (is != null) {
                try { is.close(); } catch (Throwable ignored) { }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Builds a one-line description of a request; connection, events, payload and sent must be
     * non-null because each is used directly. A 5000-character body is cut to its first 4096
     * characters, followed by a note and the full length 5000.
     */
    public static String describeRequest(String url, HttpURLConnection connection, JSONArray events, byte[] payload, byte[] sent, String body) {
        // Reads the method and headers back from the connection, so this reflects whatever send or
        // another caller set.
        String method = connection.getRequestMethod();
        Map<String, List<String>> properties = connection.getRequestProperties();
        return decrypt("730e1708050e4f591c1f0f1b1d0c5f5e0c155a", 5) + url
                + decrypt("2a69286d7479626e3c", 107) + method
                + decrypt("2a35753a312d77", 55) + events.length()
                + decrypt("2a1c420306252b1d01065e", 30) + payload.length
                + decrypt("2a1f540e000a21281e02055d", 29) + sent.length
                + decrypt("2a50145158595d4b5d12", 82) + (properties == null ? decrypt("7d49", 65) : properties.toString())
                + decrypt("2a4c024d4b5d04", 78) + (body == null ? "" : (body.length() > 4096 ? body.substring(0, 4096) + decrypt("286d6d6b316b6a76606f787c6c2535767678604d4466647e7138", 99) + body.length() + decrypt("2f", 69) : body));
    }

    /**
     * Builds the matching description of a reply: URL, code, the ok flag, content encoding,
     * headers and the body, cut the same way at 4096 characters.
     */
    public static String describeResponse(String url, int code, boolean ok, HttpURLConnection connection, String body) {
        String encoding = connection.getContentEncoding();
        Map<String, List<String>> headers = connection.getHeaderFields();
        return decrypt("732f3629242f6e783d3c29352b373c6f7f2d347b", 36) + url + decrypt("2a247b2f3d3d292e66", 38)
                + code + decrypt("2a633c69796f69796f21", 97) + ok + decrypt("2a2b642b263d362c3d160c2a2b2c2a202e7d", 41)
                + (encoding == null ? "" : encoding) + decrypt("2a0b4f0a030206100649", 9)
                + (headers == null ? decrypt("7d78", 112) : headers.toString()) + decrypt("2a612f60667029", 99)
                + (body == null ? "" : (body.length() > 4096 ? body.substring(0, 4096) + decrypt("286d6d6b316b6a76606f787c6c2535767678604d4466647e7138", 99) + body.length() + decrypt("2f", 69) : body));
    }

    /**
     * Copies seven fields of the entry and the event array into one JSON object under keys from
     * decrypt.
     */
    public static JSONObject buildPayload(LogEntry entry, JSONArray arr) {
        JSONObject json = new JSONObject();
        try {
            json.put(decrypt("6917", 5), entry.sessionId);
            json.put(decrypt("764b", 65), entry.deviceId);
            json.put(decrypt("6704", 0), entry.timestamp);
            json.put(decrypt("656166", 101), entry.eventName);
            json.put(decrypt("625b", 92), entry.pageName);
            json.put(decrypt("7648", 88), entry.userId);
            json.put(decrypt("7653", 73), entry.appVersion);
            json.put(decrypt("6a030814", 14), arr);
        } catch (Throwable ignored) {
        }
        return json;
    }

    // Both the requested host and the session's peer host must end with one of the known suffixes.
    public static boolean isTrustedHost(String host, SSLSession session) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        boolean hostTrusted = host.endsWith(decrypt("283f7e646c66747e25256e74", 107))
            || host.endsWith(decrypt("2829777f7b762c266d77", 104))
            || host.endsWith(decrypt("282d6c767e74666c373a7a", 121));

        // A null session or an empty peer host makes the session side fail, so the method returns
        // false even when host matches.
        String sessionHost = session == null ? "" : session.getPeerHost();
        boolean sessionTrusted = !TextUtils.isEmpty(sessionHost)
            && (sessionHost.endsWith(decrypt("283f7e646c66747e25256e74", 107))
                || sessionHost.endsWith(decrypt("2829777f7b762c266d77", 104))
                || sessionHost.endsWith(decrypt("282d6c767e74666c373a7a", 121)));

        return hostTrusted && sessionTrusted;
    }

    /**
     * Returns the whole reply as UTF-8 text, or "" for a null stream or any read or decode error;
     * partial data is dropped on error.
     */
    public static String readBody(InputStream raw, String enc) {
        if (raw == null)
            return "";
        InputStream stream = raw;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(256);
        byte[] buffer = new byte[512];
        try {
            // The encoding is lower-cased with Locale.US so that the test does not change under
            // locales such as Turkish.
            if (!TextUtils.isEmpty(enc) && enc.toLowerCase(Locale.US).contains(decrypt("6168666c", 123))) {
                stream = new GZIPInputStream(raw);
            }

            int bytesRead;
            // Reads in 512-byte chunks into a buffer that starts at 256 bytes and grows as needed.
            while ((bytesRead = stream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }

            return byteArrayOutputStream.toString(StandardCharsets.UTF_8.name());
        } catch (Throwable ignored) {
        } finally {
            // Only the gzip wrapper is closed here; the raw stream belongs to the caller, and send
            // closes it.
            if (stream != raw) {
                try {
                    stream.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return "";
    }

    /**
     * Non-2xx codes fail at once. For a 2xx code, an empty body, a body that is not JSON, or JSON
     * without the status field all count as success. Only a status whose text form differs from
     * all three accepted values fails. So code 204 with no body gives true, and code 500 gives
     * false whatever the body says.
     */
    public static boolean isSuccess(String body, int code) {
        if (code < 200 || code >= 300)
            return false;
        if (TextUtils.isEmpty(body))
            return true;
        try {
            JSONObject json = new JSONObject(body);
            Object status = json.opt(decrypt("655a5d57", 88));
            if (status == null)
                return true;
            // String.valueOf lets a number or a string under the status key match the same
            // accepted text.
            String v = String.valueOf(status);
            return decrypt("361515", 27).equals(v)
                || decrypt("36", 103).equals(v)
                || decrypt("344d4f", 65).equals(v);
        } catch (Throwable ignored) {
            return true;
        }
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String decrypt(String hex, int key) {
        try {
            // An odd-length string drops its last digit; an empty or null one lands in the catch
            // and returns "".
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                data[i] = (byte) ((HEX_DIGITS.indexOf(hexChars[i * 2]) << 4) | HEX_DIGITS.indexOf(hexChars[i * 2 + 1]));
            }
            byte k = (byte) (key ^ 0xe);
            data[0] = (byte) (data[0] ^ 0x6);
            byte p = data[0];
            for (int i = 1; i < length; i++) {
                byte c = data[i];
                data[i] = (byte) (p ^ c ^ k);
                p = data[i];
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Only lowercase digits are listed, so uppercase hex gives -1 from indexOf and a wrong byte.
     */
    private static final String HEX_DIGITS = "0123456789abcdef";
}

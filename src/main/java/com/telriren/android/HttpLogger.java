package com.telriren.android;

import android.os.SystemClock;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class HttpLogger {

	public static void log(HttpRequest request) {
	}

	public static void logUrl(String url) {
	}

	public static void logError(Throwable error, HttpRequest request, long start) {
	}

	public static void logTiming(long start, ProbeResult result, HttpRequest request) {
	}

	// Splits the text into chunks of at most 120 characters per line; the chunks are not emitted.
	public static void log(String s) {
		int start = 0;
		int length = s.length();
		// Only the first 16384 characters are split; anything beyond is never looked at.
		int limit = Math.min(length, 16384);
		do {
			int i = start;

			// A chunk ends at a newline, at 120 characters or at the limit. Stepping by code point
			// keeps surrogate pairs together.
			while (i < limit && i - start < 120 && s.charAt(i) != '\n') {
				int next = i + Character.charCount(s.codePointAt(i));
				// Stop before a code point that would cross the 120 cap or the limit, so a pair is
				// never cut in half.
				if (next > limit || next - start > 120)
					break;
				i = next;
			}

			// No progress is possible when a single code point straddles the limit; breaking here
			// prevents an endless loop.
			if (i == start && start < limit && s.charAt(start) != '\n')
				break;

			String frag = s.substring(start, i);

			// The newline is consumed so it starts no chunk; a blank line yields an empty
			// fragment.
			if (i < limit && s.charAt(i) == '\n')
				i++;

			start = i;
		} while (start < limit);
	}

	public static String describeRequest(HttpRequest r) {
		return decode("6a2728343039493934272a", 93) + r.url
				+ decode("11", 31) + r.method;
	}

	public static String describeTiming(long start, ProbeResult result,
			HttpRequest r) {
		// Both readings come from elapsedRealtime, so wall-clock changes do not affect the
		// difference; start must come from the same clock.
		long diff = SystemClock.elapsedRealtime() - start;

		return decode("6a49465a5e5727464b5a57", 51) + result.message
				+ (((String) result.data) == null || ((String) result.data).isEmpty() ? "" : decode("11", 59)
						+ ((String) result.data)) + decode("11", 117) + r.method + decode("114a", 43)
				+ diff + decode("5c5511", 34);
	}

	public static String dumpRequest(HttpRequest r)
			throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		if (r.contentType != null) {
			log(decode("722c011a110b1a59792d09155f1a", 105)
					+ r.contentType);
		}
		if (r.body != null) {
			log(decode("726d405b504a5b1820684a48525d135b", 40)
					+ r.body.length);
		}
		if (r.headers != null) {
			for (Map.Entry<String, String> entry : r.headers.entrySet()) {
				// Matching is case-insensitive; each fixed key is skipped only while contentType
				// or body, respectively, is non-null.
				if ((r.contentType != null && decode("724f62797268793a1a4e6a76", 10)
						.equalsIgnoreCase(entry.getKey()))
						|| (r.body != null && decode("72311c070c1607447c3416140e01", 116)
								.equalsIgnoreCase(entry.getKey()))) {
					continue;
				}
				log(entry.getKey() + decode("0b08", 123) + entry.getValue());
			}
		}
		if (r.params != null && !r.params.isEmpty()) {
			log(decode("601e2a2d31636a2b292936322b2b2d3b73", 83));
			for (Map.Entry<String, String> entry : r.params
					.entrySet()) {
				// Parameters with a null value are left out.
				if (entry.getValue() != null) {
					log(decode("1112", 123) + entry.getKey()
							+ decode("0b40", 51) + entry.getValue());
				}
			}
		}

		log("");
		if (r.body == null) {
			builder.append(decode("6a5c534f4b4232424f5c512a44452b", 38))
					.append(r.url)
					.append(decode("111f511658551a1c0a47", 126));
			return builder.toString();
		}
		String contentType = r.contentType;
		if (contentType != null) {
			// Anything after ';' is dropped and the rest is lower-cased with Locale.US, so case
			// and parameters do not affect the match.
			int semi = contentType.indexOf(';');
			String type = (semi >= 0 ? contentType.substring(0, semi) : contentType)
					.trim().toLowerCase(Locale.US);
			if (decode("503f2e322b242c3b33282f6f6b37322f", 71).equals(type)
					|| type.endsWith(decode("1a3c64617c", 20))) {
				// Only matching types have their body printed as text; other bodies are reported
				// by byte length alone.
				log(formatBody(new String(r.body, decode("645f4c354b", 55))));
				builder.append(decode("6a424d51555c2c5c51424f345a5b35", 56))
						.append(r.url).append(decode("1155", 52))
						.append(r.body.length)
						.append(decode("1c1541574b1f185751470a", 51));
				return builder.toString();
			}
		}
		builder.append(decode("6a5f504c484131414c5f5229474628", 37))
				.append(r.url)
				.append(decode("113577363a322e3664", 84))
				.append(r.body.length)
				.append(decode("1c0b5f49550106494f591d0b46405944554509", 45));
		return builder.toString();
	}

	public static String dumpProbe(ProbeResult result) {
		log("");
		log(formatBody((String) result.data));

		return decode("6a69667a7e7707666b7a771f71701e12667a7e", 19);
	}

	public static String describeError(Throwable error, HttpRequest request,
			long start) {
		return decode("6a434c50545d2d4c41505d384c5054203657585559512e4a", 57) + error
				+ decode("11", 111) + request.method + decode("1114", 117)
				+ (SystemClock.elapsedRealtime() - start) + decode("5c6f2b", 24);
	}

	public static String dumpObject(Object obj) {
		log(decode("7557505a5d5757", 63));
		log(formatBody(obj));
		return decode("6a343b27232a5a422c2d434326212b2c2626", 78);
	}

	public static String describeCode(int code) {
		return decode("6a020d11151c6c1f11111f0d5917160a1c13040010591d", 120) + code
				+ decode("11450d0f1507554904021b0617075c", 111);
	}

	public static String formatBody(Object body) {
		if (body == null)
			return decode("0d39687d646d27", 9);
		String s = String.valueOf(body);
		if (s.isEmpty())
			return decode("0d7120352c256f", 65);
		// Text over 16384 characters is returned unparsed, the same cap log(String) uses.
		if (s.length() > 16384)
			return s;
		try {
			JSONTokener tokener = new JSONTokener(s);
			Object parsed = tokener.nextValue();
			// nextClean returns 0 only at end of input. Trailing content, or a top-level string or
			// number, falls through to the raw text.
			if (tokener.nextClean() == 0) {
				if (parsed instanceof JSONObject) {
					return ((JSONObject) parsed).toString(2);
				}
				if (parsed instanceof JSONArray) {
					return ((JSONArray) parsed).toString(2);
				}
			}
		} catch (JSONException ignored) {
		}
		return s;
	}

	public static String withPrefix(String message) {
		return decode("6a070814101969", 125) + message;
	}

	// Decodes a hex string with a rolling XOR derived from the key.
	public static String decode(String hex, int key) {
		try {
			int len = hex.length() / 2;
			char[] hexChars = hex.toCharArray();
			byte[] data = new byte[len];
			for (int i = 0; i < len; i++) {
				int hi = "0123456789abcdef"
						.indexOf(hexChars[i * 2]) << 4;
				int lo = "0123456789abcdef"
						.indexOf(hexChars[i * 2 + 1]);
				data[i] = (byte) (hi | lo);
			}

			byte keyByte = (byte) (key ^ 0x69);
			byte current = (byte) (data[0] ^ 0x31);
			data[0] = current;
			for (int i = 1; i < len; i++) {
				// Each byte is XORed with the previous decoded byte and key^0x69, so one changed
				// input byte alters every later character.
				current = (byte) (current ^ data[i] ^ keyByte);
				data[i] = current;
			}
			return new String(data, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}

/*
 * Produces a JSON string describing Android key attestation for a freshly generated, short-lived
 * EC key. getOrRefreshTask keeps one shared FutureTask under lock. It replaces that task only when
 * none exists, or when the last one is done and at least 300000 ms of elapsedRealtime have passed,
 * and submits the new one to a shared executor. report only primes that task, while get waits up
 * to 200 ms for it and turns a timeout, interrupt or failure into a result-code JSON. The task
 * runs buildAttestation, which creates the key, reads its certificate chain and passes it to
 * buildAttestationJson, which turns the parsed attestation extension into nested JSON.
 */
package com.telriren.android;

import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.security.auth.x500.X500Principal;

import org.json.JSONException;
import org.json.JSONObject;

public final class AttestationJsonProvider implements InfoSource {
    /**
     * lock guards cachedTask and lastRefreshTime; every read and write of them in this class
     * happens inside synchronized (lock).
     */
    public static final Object lock;
    public static FutureTask cachedTask;
    public static long lastRefreshTime;

    // Decodes a hex string whose bytes are XOR-chained with a key derived from i.
    public static String decrypt(String str, int i) {
        try {
            String encrypted = str;
            String key = "0123456789abcdef";
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] result = new byte[len];

            for (int i2 = 0; i2 < len; i2++) {
                result[i2] = (byte) ((key.indexOf(chars[i2 * 2]) << 4) | key.indexOf(chars[(i2 * 2) + 1]));
            }

            // Same scheme as the other decrypt copies, but with seed 10 and mask i ^ 59, so the
            // first output byte always differs from theirs for the same input.
            byte previous = 10;
            byte[] sBox = result;
            byte b = (byte) (i ^ 59);
            byte previous2 = (byte) (result[0] ^ previous);
            sBox[0] = previous2;

            for (int i2 = 1; i2 < len; i2++) {
                previous2 = (byte) ((previous2 ^ sBox[i2]) ^ b);
                sBox[i2] = previous2;
            }

            return new String(sBox, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns at once for a null config or disabled settings. Otherwise, unless isSupported
     * reports id 141 for this config, it starts or reuses the background task so a later get is
     * more likely to find it done. The returned task is discarded.
     */
    public static void report(SdkConfig config) {
        if (config == null) {
            return;
        }
        if (config.settings.isEnabled()) {
            if (!AbstractDataProvider.isSupported(config, new int[]{141})) {
                getOrRefreshTask();
            }
        }
    }

    /**
     * A task that is still running is always reused, however old. Example: a task created at 1000
     * and already done is reused by a call at 250000 and replaced by a call at 301000. If the
     * executor refuses the submission, cachedTask goes back to null, so this call returns null and
     * the next call retries.
     */
    public static FutureTask getOrRefreshTask() {
        FutureTask existing;
        synchronized (lock) {
            long now = SystemClock.elapsedRealtime();
            FutureTask task = cachedTask;
            if (task == null || (task.isDone() && now - lastRefreshTime >= 300000L)) {
                // lastRefreshTime is set before submission so get can measure how long the task
                // has been pending; now is also passed on as buildAttestation's start for its 5000
                // ms limit.
                lastRefreshTime = now;
                cachedTask = new FutureTask(() -> {
                    return buildAttestation(now);
                });

                if (!InstanceHolder.instance.executor.submit(cachedTask)) {
                    cachedTask = null;
                }
            }
            existing = cachedTask;
        }
        return existing;
    }

    @Override
    public final Object get() {
        JSONObject result;
        // A null task means the executor refused it, which is reported as NO_TASK.
        FutureTask task = getOrRefreshTask();
        if (task == null) {
            result = toJson(ResultCode.NO_TASK);
        } else {
            long refreshTime;
            synchronized (lock) {
                refreshTime = lastRefreshTime;
            }
            try {
                // Waits at most 200 ms. A timeout counts as BUSY while the task is under 5000 ms
                // old and as TIMEOUT after that; for example, a task created 6000 ms ago gives
                // TIMEOUT.
                result = (JSONObject) task.get(200, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                result = toJson((SystemClock.elapsedRealtime() - refreshTime >= 5000) ? ResultCode.TIMEOUT : ResultCode.BUSY);
            } catch (InterruptedException e2) {
                // Restores the interrupt flag so code further up the stack still sees the
                // interrupt.
                Thread.currentThread().interrupt();
                result = toJson(ResultCode.INTERRUPTED);
            } catch (Exception e3) {
                // Any other failure, including an ExecutionException thrown out of the task,
                // becomes ERROR.
                result = toJson(ResultCode.ERROR);
            }
        }
        String jsonResult = result.toString();
        return jsonResult;
    }

    @Override
    public final int[] getIds() {
        return new int[]{141};
    }

    // Generates a temporary attested key, reads its certificate chain and removes the key again.
    public static JSONObject buildAttestation(long startTime) {
        // The random UUID suffix keeps each run's alias distinct, so overlapping runs do not share
        // or delete each other's key entry.
        String alias = new StringBuilder().append(decrypt("7e4c1510495c4d4a5b4949415a5d1f", 103)).append(UUID.randomUUID()).toString();
        KeyStore keyStore = null;
        Certificate[] certChain;
        JSONObject toJson;
        try {
            // A fresh 32-byte random challenge goes into the key spec, then to
            // SignatureParser.parse, and is also written into the JSON.
            byte[] challenge = new byte[32];
            new SecureRandom().nextBytes(challenge);
            keyStore = KeyStore.getInstance(decrypt("4b381d010a111a38390b3d300c0a00", 44));
            // load(null) initialises a provider-backed key store, which needs no stream or
            // password.
            keyStore.load(null);
            KeyPairGenerator generator = KeyPairGenerator.getInstance(decrypt("4f08", 53), decrypt("4b4f6a767d666d4f4e7c4a477b7d77", 91));
            // Purpose 4 is KeyProperties.PURPOSE_SIGN. Setting an attestation challenge makes the
            // key store issue a certificate chain for the new key.
            generator.initialize(new KeyGenParameterSpec.Builder(alias, 4).setAlgorithmParameterSpec(new ECGenParameterSpec(decrypt("795747520346420502", 122))).setDigests(new String[]{decrypt("59001277041c18",32)}).setAttestationChallenge(challenge).setCertificateSubject(new X500Principal(decrypt("491668720b7f7a2e1b0a0d1c0e0e061d1a",32))).build());
            generator.generateKeyPair();
            certChain = keyStore.getCertificateChain(alias);
            toJson = buildAttestationJson(certChain, challenge, System.currentTimeMillis());
            try {
                // The key is only needed for its chain, so it is deleted right after the chain is
                // read; a failed delete is ignored.
                keyStore.deleteEntry(alias);
            } catch (Exception e) {
            }
        } catch (Exception e2) {
            // Any Exception from key generation onward gives ERROR, and the key is still deleted
            // if the store was obtained.
            toJson = toJson(ResultCode.ERROR);
            if (keyStore != null) {
                try {
                    keyStore.deleteEntry(alias);
                } catch (Exception e3) {
                }
            }
        } catch(Throwable t) {
            // Errors and other non-Exception throwables also delete the key, then propagate
            // unchanged through sneakyThrow.
            try {
                if (keyStore != null) {
                    keyStore.deleteEntry(alias);
                }
            } catch (Exception ignored) {
            }
            throw sneakyThrow(t);
        }
        // startTime is when the task was created, not when it started running. Time spent queued
        // on the executor therefore counts toward the 5000 ms limit, and even a successful but
        // late result is replaced by TIMEOUT.
        if (SystemClock.elapsedRealtime() - startTime > 5000) {
            return toJson(ResultCode.TIMEOUT);
        }
        return toJson;
    }

    public static JSONObject buildAttestationJson(Certificate[] certChain, byte[] challenge, long timestamp) {
        // Gives INVALID_CHAIN at once when the chain is null, empty or longer than 8 certificates.
        if (certChain == null || certChain.length == 0 || certChain.length > 8) {
            return toJson(ResultCode.INVALID_CHAIN);
        }
        try {
            JSONObject json = new JSONObject();
            json.put(decrypt("7c", 66), 1);
            json.put(decrypt("7e31", 13), timestamp);
            // Base64 flag 2 is NO_WRAP, so encoded values contain no line breaks.
            json.put(decrypt("692b", 27), Base64.encodeToString(challenge, 2));
            // Scans from the last certificate toward the first and keeps the highest index that
            // has the extension. In a 4-certificate chain where only index 0 has it, the loop
            // checks 3, 2 and 1, then stops at 0.
            int index = -1;
            for (int i = certChain.length - 1; i >= 0; i--) {
                if (((X509Certificate) certChain[i]).getExtensionValue(decrypt("3b6062626767606065656060607f7f7c7468636360606079", 68)) != null) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                // The JSON keeps the version, timestamp and challenge, but records NO_EXTENSION in
                // place of parsed data.
                json.put(decrypt("7967", 91), ResultCode.NO_EXTENSION.value);
            } else {
                json.put(decrypt("6f3b", 12), index);
                try {
                    // Parses the chosen certificate's extension bytes together with the challenge.
                    // An IllegalArgumentException from parsing records BAD_ARGUMENT, and no nested
                    // object is added.
                    EngineParams params = SignatureParser.parse(((X509Certificate) certChain[index]).getExtensionValue(decrypt("3b2f2d2d28282f2f2a2a2f2f2f3030333b272c2c2f2f2f36", 11)), challenge);
                    JSONObject ext = new JSONObject();
                    ext.put(decrypt("6b7a", 86), params.attestationVersion);
                    ext.put(decrypt("6b0508", 44), params.attestationSecurityLevel);
                    ext.put(decrypt("6177", 81), params.keymasterVersion);
                    ext.put(decrypt("617a7d", 89), params.keymasterSecurityLevel);
                    ext.put(decrypt("6e1e", 45), params.deviceInfo);
                    ext.put(decrypt("7c5356", 124), params.verifiedBootKey);
                    ext.put(decrypt("7c7865", 87), Base64.encodeToString(params.verifiedBootHash, 2));
                    // The parsed challenge is optional and is left out when parse returned none.
                    if (params.challenge != null) {
                        ext.put(decrypt("7c445a", 107), Base64.encodeToString(params.challenge, 2));
                    }
                    // isTrusted is reduced to the PASS or FAIL verdict code.
                    ext.put(decrypt("785756", 106), params.isTrusted ? Verdict.PASS.code : Verdict.FAIL.code);
                    json.put(decrypt("781f1e0e1110", 51), ext);
                    json.put(decrypt("7927", 27), ResultCode.SUCCESS.value);
                } catch (IllegalArgumentException e) {
                    json.put(decrypt("790f", 51), ResultCode.BAD_ARGUMENT.value);
                }
            }
            // Caps the serialized result at 6144 characters and replaces anything larger with
            // CHAIN_TOO_LARGE.
            if (json.toString().length() > 6144) {
                return toJson(ResultCode.CHAIN_TOO_LARGE);
            }
            return json;
        } catch (Exception e2) {
            return toJson(ResultCode.ERROR);
        }
    }

    public static JSONObject toJson(ResultCode resultCode) {
        // Builds the minimal result, holding a constant 1 and the code's value. If a put fails,
        // whatever was added so far is returned rather than null.
        JSONObject json = new JSONObject();
        try {
            json.put(decrypt("7c", 69), 1);
            json.put(decrypt("7907", 59), resultCode.value);
            return json;
        } catch (JSONException e) {
            return json;
        }
    }

    static {
        lock = new Object();
    }

	/**
	 * The cast to T is erased, so any Throwable, checked or not, is rethrown without being
	 * declared. The RuntimeException return type only lets callers write throw sneakyThrow(t).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
		throw (T) e;
	}
}

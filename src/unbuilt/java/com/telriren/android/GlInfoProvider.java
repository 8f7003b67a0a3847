package com.telriren.android;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import org.json.JSONObject;

/**
 * Reports the GL renderer, vendor and version as a JSON string, or "" when disabled or on failure.
 */
public final class GlInfoProvider implements InfoSource {
    public final int[] codes = new int[]{233};
    public final boolean enabled;

    // Decodes a hex string whose bytes are chained with a rolling XOR key.
    public static String decode(String hex, int keyByte) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(chars[(i * 2) + 1]);
                bytes[i] = (byte) (high | low);
            }
            byte key = (byte) (keyByte ^ 100);
            byte first = (byte) (bytes[0] ^ 37);
            bytes[0] = first;
            for (int i = 1; i < length; i++) {
                first = (byte) ((first ^ bytes[i]) ^ key);
                bytes[i] = first;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public GlInfoProvider(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object get() {
        String jSONObject2 = "";
        // When disabled, no EGL object is created at all.
        if (!this.enabled) {
            return "";
        }
        try {
            EglHelper eglHelper = new EglHelper();
            EGLSurface eGLSurface = EGL14.EGL_NO_SURFACE;
            // Binds the context with no surface. glGetString needs a current context.
            if (!EGL14.eglMakeCurrent(eglHelper.display, eGLSurface, eGLSurface, eglHelper.glContext)) {
                throw new RuntimeException(EglHelper.decode("5c19103a3711153d2d1c1b0c10014f5d1c131e121a", 7));
            }
            // GL_RENDERER, GL_VENDOR and GL_VERSION
            String glGetString = GLES20.glGetString(7937);
            String glGetString2 = GLES20.glGetString(7936);
            String glGetString3 = GLES20.glGetString(7938);
            JSONObject jSONObject = new JSONObject();
            // A null glGetString result removes the key instead of storing null.
            jSONObject.put(decode("577c60616a7c7c7c", 15), glGetString);
            jSONObject.put(decode("533a22232234", 77), glGetString2);
            jSONObject.put(decode("535e5a", 41), glGetString3);
            jSONObject2 = jSONObject.toString();
            // jSONObject2 is already assigned here, so the JSON is still returned if release
            // throws.
            eglHelper.release();
            return jSONObject2;
        } catch (Throwable e) {
            return jSONObject2;
        }
    }

    @Override
    public final int[] getTypes() {
        return this.codes;
    }
}

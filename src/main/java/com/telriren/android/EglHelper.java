package com.telriren.android;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;

/**
 * Makes an EGL display and a context with no surface. It tries ES 3.0 first and falls back to ES
 * 2.0. release() frees both.
 */
public final class EglHelper {
  public EGLDisplay eglDisplay;
  public EGLContext eglContext;

  public EglHelper() {
    this.eglDisplay = EGL14.EGL_NO_DISPLAY;
    this.eglContext = EGL14.EGL_NO_CONTEXT;

    if (this.eglDisplay != EGL14.EGL_NO_DISPLAY) {
      throw new RuntimeException(decrypt(
          "7c1c15725f1300091a1b03474d080f4a4b1b", 2));
    }

    EGLContext sharedContext = EGL14.EGL_NO_CONTEXT;
    this.eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);


    if (this.eglDisplay == EGL14.EGL_NO_DISPLAY) {
      throw new RuntimeException(decrypt(
          "4c5f4b474a4d01105f0b0346551021464f39415000495e4758495c", 88));
    }

    int[] version = new int[2];

    if (!EGL14.eglInitialize(this.eglDisplay, version, 0, version, 1)) {
      this.eglDisplay = null;
      throw new RuntimeException(decrypt(
          "4c7d6965686f23327d292f61617b7b6e6b6375792303646d1b63", 122));
    }

    // 尝试使用 OpenGL ES 3.0 配置
    EGLConfig eglConfig = this.chooseConfig(3);
    if (eglConfig != null) {
      EGLContext context = EGL14.eglCreateContext(this.eglDisplay, eglConfig, sharedContext,
          new int[]{ EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE }, 0);
      // An ES 3.0 failure is not thrown. eglContext stays EGL_NO_CONTEXT, which sends the code to
      // the ES 2.0 path below.
      if (EGL14.eglGetError() == EGL14.EGL_SUCCESS) {
        this.eglContext = context;
      }
    }

    // 如果 OpenGL ES 3.0 不可用，回退到 ES 2.0
    if (this.eglContext == EGL14.EGL_NO_CONTEXT) {
      eglConfig = this.chooseConfig(2);
      if (eglConfig == null) {
        throw new RuntimeException(decrypt(
            "6c37030f0205495817434a030b06484d4d5f0a1011190f020549690e0703200d040302", 16));
      }

      EGLContext context = EGL14.eglCreateContext(this.eglDisplay, eglConfig, sharedContext,
          new int[]{ EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE }, 0);
      int error = EGL14.eglGetError();
      if (error != EGL14.EGL_SUCCESS) {
        // The EGL error code is appended in hex.
        throw new RuntimeException(decrypt(
            "5c3f36120c2a39282c1b113c272c20317327583f3651782a3d202075272d75", 33) + Integer.toHexString(error));
      }
      this.eglContext = context;
    }

    int[] version_info = new int[1];
    EGL14.eglQueryContext(this.eglDisplay, this.eglContext, EGL14.EGL_CONTEXT_CLIENT_VERSION, version_info, 0);
  }

  /**
   * Hex pairs become bytes. Only lowercase digits are read, and an uppercase digit gives -1 and a
   * wrong byte. A trailing odd character is ignored. An empty input fails at b[0] and returns "".
   */
  public static String decrypt(String enc, int k) {
    try {
      byte[] b = new byte[enc.length() / 2];
      char[] ch = enc.toCharArray();
      for (int i = 0; i < b.length; i++) {
        b[i] = (byte) ((("0123456789abcdef".indexOf(ch[i * 2]) << 4) | "0123456789abcdef".indexOf(ch[i * 2 + 1])));
      }
      // Each byte after the first is XORed with the already decoded previous byte and with k ^
      // 0x1c. For k = 2 that mask is 0x1e.
      byte f = (byte) (k ^ 0x1c);
      // Example: a first byte of 0x41 decodes to 0x41 ^ 0x39 = 0x78.
      b[0] = (byte) (b[0] ^ 0x39);
      for (int i = 1; i < b.length; ++i) {
        b[i] = (byte) (b[i] ^ b[i - 1] ^ f);
      }
      return new String(b, "UTF-8");
    } catch (Exception ex) {
      return "";
    }
  }

  @Override
  public final void finalize() throws Throwable {
    try {
      EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    } finally {
      super.finalize();
    }
  }

  /**
   * Asks for a single 8-bit RGBA config. For version 3 the ES2 bit is also required. The result is
   * null if the call fails, and also null when nothing matches, since configs[0] is then left
   * unset.
   */
  public final EGLConfig chooseConfig(int version) {
    int[] attribList = new int[]{
        EGL14.EGL_RED_SIZE, 8,
        EGL14.EGL_GREEN_SIZE, 8,
        EGL14.EGL_BLUE_SIZE, 8,
        EGL14.EGL_ALPHA_SIZE, 8,
        EGL14.EGL_RENDERABLE_TYPE, version >= 3 ? EGLExt.EGL_OPENGL_ES3_BIT_KHR | EGL14.EGL_OPENGL_ES2_BIT : EGL14.EGL_OPENGL_ES2_BIT,
        EGL14.EGL_NONE, 0,
        EGL14.EGL_NONE
    };

    EGLConfig[] configs = new EGLConfig[1];
    int[] numConfigs = new int[1];
    if (!EGL14.eglChooseConfig(this.eglDisplay, attribList, 0, configs, 0, configs.length, numConfigs, 0)) {
      return null;
    }
    return configs[0];
  }

  public final void release() {
    if (this.eglDisplay != EGL14.EGL_NO_DISPLAY) {
      // The context is unbound before it is destroyed. Then the thread is released and the display
      // terminated.
      EGL14.eglMakeCurrent(this.eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
      if (this.eglContext != EGL14.EGL_NO_CONTEXT) {
        EGL14.eglDestroyContext(this.eglDisplay, this.eglContext);
      }
      EGL14.eglReleaseThread();
      EGL14.eglTerminate(this.eglDisplay);
    }
    // Both fields are reset, so a second release() call does nothing.
    this.eglDisplay = EGL14.EGL_NO_DISPLAY;
    this.eglContext = EGL14.EGL_NO_CONTEXT;
  }
}

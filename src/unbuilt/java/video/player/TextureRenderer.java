/*
 * Draws a video that carries its own alpha channel. createProgram builds the shader program, an
 * external OES texture and a SurfaceTexture, and gives a Surface over that texture to the view's
 * MediaPlayer. It may also start the playback watchdog and preparation. Decoded frames only raise
 * frameAvailable through onFrameAvailable; drawFrame later latches the newest image, counts it,
 * and draws one full-screen blended quad. createProgram must succeed before drawFrame, which uses
 * the ids it stores; every GL call here needs a current GL context on the calling thread.
 */
package video.player;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import app.core3.TaggedAdapter;

import com.tencent.qgame.animplayer.util.ALog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 通过 SurfaceTexture + GL_TEXTURE_EXTERNAL_OES 绘制带透明通道的视频帧：
 * 视频右半部分提供 RGB，左半部分的 R 通道作为 alpha。
 *
 * SurfaceTexture.onFrameAvailable 仅置标志位，drawFrame 入口消费并 updateTexImage，
 * 状态通过 synchronized block 协调。
 */
public final class TextureRenderer implements FrameRenderer, SurfaceTexture.OnFrameAvailableListener {

  private static final String TAG = "MxRenderer";

  /**
   * Its target is cast to VideoSurfaceView in createProgram, so it must be set, with such a
   * target, before createProgram runs.
   */
  public TaggedAdapter videoHolder;

  // 原始未改变状态的坐标系
  public FloatBuffer vertexBuffer;
  /**
   * Holds four vertices of x, y, s, t in the order top-left, top-right, bottom-left, bottom-right,
   * the order GL_TRIANGLE_STRIP needs for two triangles covering the viewport. s runs from 0.5 to
   * 1, so the quad maps only the right half of the frame, and t is 0 on the top vertices.
   */
  public final float[] vertexData = {
      //顶点   纹理
      -1f, 1f, 0.5f, 0f,
      1f, 1f, 1f, 0f,
      -1f, -1f, 0.5f, 1f,
      1f, -1f, 1f, 1f
  };

  public SurfaceTexture surfaceTexture;
  /**
   * textureId, programId and the two attribute handles are filled in by createProgram and read by
   * drawFrame; programId stays 0 when shader compile or link fails.
   */
  public int textureId;
  public int programId;
  public int positionHandle;
  public int textureCoordHandle;

  public int videoWidth;
  public int videoHeight;
  public int viewportWidth;
  public int viewportHeight;

  /**
   * 诊断用：累计 updateTexImage 次数与 glDrawArrays 次数。
   */
  public volatile long updateCount;
  /**
   * drawCount rises once per glDrawArrays in drawFrame. updateCount rises once per latched frame,
   * and PlaybackWatchdog reads it from the view's mainHandler; both are volatile because they are
   * read outside drawFrame.
   */
  public volatile long drawCount;
  /**
   * Prefixed to every log line this renderer writes, through checkGlError and logInfo; it stays
   * "unbound" until another class assigns it.
   */
  public String traceId = "unbound";

  /**
   * 构造函数：初始化顶点数据
   */
  public TextureRenderer() {
    // 初始化顶点Buffer，上文定义的顶点数据存入
    // 分配内存空间,每个浮点型占4字节空间
    vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * 4)
            // 传递顶点坐标数据时使用的是该设备的本地字节顺序
            .order(ByteOrder.nativeOrder())
            // 转换为Float型缓冲
            .asFloatBuffer();
    // 传入顶点坐标
    vertexBuffer.put(vertexData);
    // 初始化指针在头部
    ((Buffer) vertexBuffer).position(0);
  }

  /**
   * 绘制一帧：先消费待更新的视频帧，再以透明混合方式绘制到屏幕。
   */
  @Override
  public final void drawFrame() {
    // Uses the same monitor as onFrameAvailable, so the flag check, updateTexImage and reset
    // happen as one step. Several signals before one draw give a single update, because
    // updateTexImage latches only the newest image. A signal that arrives after this block stays
    // pending for the next call.
    synchronized (this) {
      // 当有数据上传时进行更新纹理图像
      if (frameAvailable) {
        // 更新纹理图像
        surfaceTexture.updateTexImage();
        // 上传帧计数
        updateCount++;
        // 重置标志
        frameAvailable = false;
      }
    }

    // 擦除颜色和深度缓存
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    // 启用混合
    GLES20.glEnable(GLES20.GL_BLEND);
    // 设置正常的混合模式
    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    // 设置清屏颜色为透明
    GLES20.glClearColor(0, 0, 0, 0);

    GLES20.glUseProgram(programId);
    checkGlError("glUseProgram");

    // 激活 0 号纹理单元
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    // 绑定上面创建的视频纹理
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
    // 准备顶点坐标数据
    ((Buffer) vertexBuffer).position(0);
    // 为顶点属性赋值
    GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 16, vertexBuffer);
    checkGlError("glVertexAttribPointer maPosition");
    // 启用顶点的句柄
    GLES20.glEnableVertexAttribArray(positionHandle);
    checkGlError("glEnableVertexAttribArray aPositionHandle");

    // 准备纹理坐标数据
    ((Buffer) vertexBuffer).position(2);
    // glVertexAttribPointer reads from the buffer's current position, so position(2) makes texture
    // coords start at the third float. The 16-byte stride, four floats of four bytes, steps one
    // vertex each time. Example: the second vertex's s and t sit at floats 6 and 7.
    GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 16, vertexBuffer);
    checkGlError("glVertexAttribPointer aTextureHandle");
    GLES20.glEnableVertexAttribArray(textureCoordHandle);
    checkGlError("glEnableVertexAttribArray aTextureHandle");

    // The strip's four vertices form two triangles that together cover the whole viewport.
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    // Counted before the error check, so a draw that raises a GL error is still counted.
    drawCount++;
    checkGlError("glDrawArrays");

    // 等待 GPU 完成本帧命令
    GLES20.glFinish();
  }

  /**
   * Reads a single error with glGetError and only logs it with the operation name. It never
   * throws, so setup and drawing carry on after a GL error.
   */
  public final void checkGlError(final String op) {
    final int glError = GLES20.glGetError();
    if (glError == GLES20.GL_NO_ERROR) {
      return;
    }
    final String message = op + ": checkGlError glError " + glError;
    ALog.INSTANCE.e(TAG, "traceId=" + traceId + " " + message);
  }

  /**
   * 创建着色器程序（用 GL_TEXTURE_EXTERNAL_OES）、视频纹理与 SurfaceTexture，并把 Surface 交给播放视图
   */
  public final void createProgram() {
    // The vertex shader passes positions straight through in clip space and forwards texture
    // coords. The fragment shader takes RGB at v_texcoord and alpha from the red of the texel 0.5
    // to the left. Example: at s=0.75, alpha comes from s=0.25.
    final String vertexShader = "attribute vec2 a_position;\n" +
            "attribute vec2 a_texCoord;\n" +
            "varying vec2 v_texcoord;\n" +
            "void main(void) {\n" +
            "  gl_Position = vec4(a_position, 0.0, 1.0);\n" +
            "  v_texcoord = a_texCoord;\n" +
            "}\n";

    final String fragmentShader =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 v_texcoord;\n" +
                    "uniform samplerExternalOES sTexture;\n" +
                    "void main() {\n" +
                    "  gl_FragColor = vec4(texture2D(sTexture, v_texcoord).rgb, " +
                    "texture2D(sTexture, v_texcoord + vec2(-0.5, 0)).r);\n" +
                    "}\n";

    // 创造顶点着色器类型
    final int vertexShaderId = compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
    // Each stage runs only if the previous one succeeded. Any failure leaves programId at 0, and
    // the method then returns before creating a texture, SurfaceTexture or Surface, so
    // surfaceReady is not set.
    if (vertexShaderId != 0) {
      // 创造片段着色器类型
      final int fragmentShaderId = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
      if (fragmentShaderId != 0) {
        // 创造空OpenGL ES程序
        programId = GLES20.glCreateProgram();

        if (programId != 0) {
          GLES20.glAttachShader(programId, vertexShaderId);
          checkGlError("glAttachShader");
          GLES20.glAttachShader(programId, fragmentShaderId);
          checkGlError("glAttachShader");

          GLES20.glLinkProgram(programId);
          int[] linkStatus = new int[1];
          GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
          // A failed link writes the program info log, deletes the program and resets programId to
          // 0.
          if (linkStatus[0] != GLES20.GL_TRUE) {
            logInfo("Could not link program: " + GLES20.glGetProgramInfoLog(programId));
            GLES20.glDeleteProgram(programId);
            programId = 0;
          }
        }
      } else {
        programId = 0;
      }
    } else {
      programId = 0;
    }

    if (programId == 0) {
      return;
    }

    // 在OpenGLES环境中获取各个属性的id
    positionHandle = GLES20.glGetAttribLocation(programId, "a_position");
    checkGlError("glGetAttribLocation aPosition");
    // Unlike a compile or link failure, a missing attribute throws instead of returning quietly.
    if (positionHandle == -1) {
      throw new RuntimeException("Could not get attrib location for aPosition");
    }
    textureCoordHandle = GLES20.glGetAttribLocation(programId, "a_texCoord");
    checkGlError("glGetAttribLocation aTextureCoord");
    if (textureCoordHandle == -1) {
      throw new RuntimeException("Could not get attrib location for aTextureCoord");
    }

    // 创建视频流纹理
    int[] textures = new int[1];
    GLES20.glGenTextures(1, textures, 0);
    // 使用生成的纹理
    textureId = textures[0];
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
    checkGlError("glBindTexture textureID");

    // 设置缩小过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
    GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
    // 设置放大过滤为使用纹理中坐标最接近的若干个颜色，通过加权平均算法得到需要绘制的像素颜色
    GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    // 创建surfaceTexture并设置监听
    surfaceTexture = new SurfaceTexture(textureId);
    // Makes every frame decoded into this texture raise frameAvailable for the next drawFrame.
    surfaceTexture.setOnFrameAvailableListener(this);

    // 用 surfaceTexture 创建Surface提供给mediaPlayer
    // 该 Surface 包装了 GL_TEXTURE_EXTERNAL_OES 的 SurfaceTexture
    final Surface surface = new Surface(surfaceTexture);
    final VideoSurfaceView view = (VideoSurfaceView) videoHolder.target;
    // surfaceReady is raised only after the player has its Surface; preparation starts here only
    // when sourceReady was already true, and otherwise this method prepares nothing.
    view.surfaceReady = true;
    view.mediaPlayer.setSurface(surface);
    surface.release();

    // 若 source 已就位，则启动播放快照任务并开始准备视频
    if (view.sourceReady) {
      // Any earlier watchdog is cancelled before the new one is stored. Its first check runs after
      // 3 seconds; later checks repost every 5 seconds from PlaybackWatchdog itself. Type 1 makes
      // the prepared callback send onPrepared and call resume.
      view.cancelPendingTimeout();
      view.pendingTimeout = new PlaybackWatchdog(view);
      view.mainHandler.postDelayed(view.pendingTimeout, 3000L);
      //开始准备视频
      view.prepareVideo(new PlayerPreparedListener(view, 1));
    }

    synchronized (this) {
      // 重置新 SurfaceTexture 的帧标志
      frameAvailable = false;
    }
  }


  /**
   * Returns the shader id, or 0 when glCreateShader or compilation fails. A failed shader is
   * deleted and its info log is written together with the numeric GL shader type.
   */
  public final int compileShader(int type, String shaderSource) {
    int shaderId = GLES20.glCreateShader(type);
    if (shaderId != 0) {
      GLES20.glShaderSource(shaderId, shaderSource);
      GLES20.glCompileShader(shaderId);
      int[] compiled = new int[1];
      GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compiled, 0);
      if (compiled[0] == 0) {
        String info = GLES20.glGetShaderInfoLog(shaderId);
        logInfo("Could not compile shader " + type + ":\n" + info);
        GLES20.glDeleteShader(shaderId);
        shaderId = 0;
      }
    }
    return shaderId;
  }

  /**
   * 当有新帧可用时回调这个方法；
   * 内部只把 frameAvailable 置 true，真正的 updateTexImage 在 drawFrame 入口执行。
   */
  @Override
  public final synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
    frameAvailable = true;
  }

  /**
   * Guarded by this object's monitor: it is set in onFrameAvailable and cleared in drawFrame and
   * at the end of createProgram.
   */
  public boolean frameAvailable = false;

  /**
   * Writes info-level logs under the MxRenderer tag with the trace id; shader compile and program
   * link failures use it.
   */
  public final void logInfo(String log) {
    ALog.INSTANCE.i(TAG, "traceId=" + traceId + " " + log);
  }

}

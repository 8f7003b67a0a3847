/*
 * Plays a MediaPlayer video through a GL texture renderer inside a view, and sizes the view to the
 * video's proportions. Each source setter resets the player, sets its data source and reads the
 * frame size. applyVideoMetadata then marks the source ready and, if the surface is ready too,
 * arms a three-second watchdog and starts asynchronous preparation. resume moves playback on
 * according to the current PlayerState, waking the render thread and notifying the PlayerCallback.
 * onMeasure either fits the view to aspectRatio or crops the picture by editing the renderer's
 * vertex buffer, and release tears the player down when the view detaches.
 */
package video.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import playback.PlayerCallback;
import bridge.FlutterPlayerCallback;
import com.ralnetra.frog_animation_player_plugin.video.VideoPlayEvent;
import com.google.gson.Gson;
import com.tencent.qgame.animplayer.util.ALog;

import app.core3.TaggedAdapter;
import app.worker.MultiTaskRunnable;
import io.flutter.plugin.common.EventChannel;

import java.io.File;
import java.io.FileDescriptor;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class VideoSurfaceView extends BaseSurfaceView {
    /**
     * One background looper thread, started in the static block and shared by every instance of
     * this view.
     */
    public static final Handler workerHandler;
    /**
     * Set to null by release; the methods that use it check for null first and then do nothing.
     */
    public MediaPlayer mediaPlayer;
    public PlayerCallback playerCallback;
    /**
     * Tag added to each diagnostic line; setDiagnosticTraceId keeps the renderer's copy in step.
     */
    public String traceId = "unbound";
    /**
     * When positive, these replace the measure spec sizes in onMeasure, which also writes its
     * chosen sizes back here.
     */
    public int fixedWidth, fixedHeight;
    public final TextureRenderer renderer;
    /**
     * Used until metadata arrives; after that it holds half the frame width divided by the height.
     */
    public float aspectRatio = 4.0F / 3.0F;
    public int videoWidth, videoHeight;
    /**
     * 0 fits the view inside the spec at aspectRatio; 1 crops through texture coordinates, or
     * fills the spec while the video size is unknown; any other value keeps the spec sizes.
     */
    public int scaleType = 0;

    public int repeatCount = 1, loopCount = 1;

    public PlayerState state = PlayerState.NOT_PREPARED;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Preparation starts only when both are true; applyVideoMetadata sets sourceReady and starts
     * preparing only if surfaceReady is already set.
     */
    public boolean sourceReady, surfaceReady;
    /**
     * At most one watchdog is posted at a time; it is replaced when preparation starts and removed
     * on completion, release and detach.
     */
    public PlaybackWatchdog pendingTimeout;

    /**
     * Puts state, readiness flags, renderer counters and view geometry on one log line; the
     * counters read 0 when there is no renderer.
     */
    public final void logState(final String event) {
        ALog.INSTANCE.i("MxVideoView", "traceId=" + traceId + " event=" + event + " player=MediaPlayer state=" + state + " sourceReady=" + sourceReady + " surfaceReady=" + surfaceReady + " textureUpdates=" + (renderer == null ? 0L : renderer.updateCount) + " drawCalls=" + (renderer == null ? 0L : renderer.drawCount) + " size=" + getWidth() + "x" + getHeight() + " shown=" + isShown() + " alpha=" + getAlpha() + " attached=" + isAttachedToWindow());
    }

    public PlayerState getState() {
        return state;
    }

    public void setCompleteListener(final PlaybackListener listener) {
    }

    /**
     * Replaces the PlayerErrorListener installed by the constructor; does nothing after release.
     */
    public void setOnErrorListener(final MediaPlayer.OnErrorListener listener) {
        if (mediaPlayer != null)
            mediaPlayer.setOnErrorListener(listener);
    }

    /**
     * Only stores the count; setLooping is what changes the player.
     */
    public void setLoops(final int loopCount) {
        this.loopCount = loopCount;
    }

    public void setLooping(final boolean looping) {
        if (mediaPlayer != null)
            mediaPlayer.setLooping(looping);
    }

    public final void release() {
        logState("finish:released");
        // The watchdog is removed before the player goes away, so it cannot run against a released
        // player.
        cancelPendingTimeout();
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            // The state becomes RELEASE only when a player existed, but the sizes are cleared in
            // every case.
            state = PlayerState.RELEASE;
        }
        videoWidth = 0;
        videoHeight = 0;
    }

    public final void reset() {
        // The player is reset only from these four states; from any other state it is left alone,
        // though sizes and repeatCount are still cleared.
        if (null != mediaPlayer && (state == PlayerState.STARTED || state == PlayerState.PAUSED || state == PlayerState.STOPPED || state == PlayerState.NOT_PREPARED)) {
            mediaPlayer.reset();
            state = PlayerState.NOT_PREPARED;
        }
        videoWidth = 0;
        videoHeight = 0;
        repeatCount = 1;
    }

    public final void resume() {
        if (mediaPlayer == null) return;
        // dispatch on the state's position in PlayerState
        switch (state.ordinal()) {
            case 1: {
                mediaPlayer.start();
                state = PlayerState.STARTED;
                if (playerCallback != null) playerCallback.onStart();
                break;
            }
            case 3: {
                final RenderThread thread = renderThread;
                final RenderThreadManager manager = threadManager;
                // Under the manager's lock the render thread is told to render and not pause, and
                // notifyAll wakes it if it is waiting on the manager.
                synchronized (manager) {
                    thread.getId();
                    logThreadResume();
                    thread.renderRequested = true;
                    thread.pauseRequested = false;
                    manager.notifyAll();
                }
                mediaPlayer.start();
                state = PlayerState.STARTED;
                if (playerCallback != null) {
                    // Assumes the callback is a FlutterPlayerCallback; any other implementation
                    // throws ClassCastException here.
                    final FlutterPlayerCallback flutterCallback = (FlutterPlayerCallback) playerCallback;
                    // The resume event goes out as a Gson-serialised VideoPlayEvent, and only when
                    // the sink is set.
                    final EventChannel.EventSink sink = flutterCallback.eventSink;
                    if (sink != null)
                        sink.success(((Gson) flutterCallback.owner.gson.getValue()).toJson(new VideoPlayEvent("onResume", null, 2, null)));
                }
                break;
            }
            case 4: {
                // Prepares again with a PlayerPreparedListener built with 0, while
                // applyVideoMetadata builds one with 1.
                prepareVideo(new PlayerPreparedListener(this, 0));
                break;
            }
            default: {
                // Completion also removes the watchdog so that it does not fire after playback has
                // ended.
                logState("finish:nativeComplete");
                cancelPendingTimeout();
                if (playerCallback != null) playerCallback.onComplete();
                break;
            }
        }
    }


    /**
     * Unlike the other setters, this one does not call applyVideoMetadata itself; it posts a
     * MultiTaskRunnable for the url to the shared worker thread.
     */
    public void setVideoByUrl(final String url) {
        if (mediaPlayer != null) {
            try {
                reset();
                mediaPlayer.setDataSource(url);
                workerHandler.post(new MultiTaskRunnable(16, this, url, false));
            } catch (final Exception e) {
                logError("mxVideoView" + e);
                e.toString();
                final PlayerCallback callback = playerCallback;
                if (callback != null)
                    callback.onError("url:" + url + ("message:" + e.getMessage()), e.getCause());
            }
        }
    }


    public void setVideoFromAssets(final String assetsFileName) {
        if (mediaPlayer != null) {
            try {
                reset();
                final AssetFileDescriptor fd = getContext().getAssets().openFd(assetsFileName);
                // The player and the retriever get the same descriptor, offset and length, so both
                // read only the asset's byte range.
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                applyVideoMetadata(retriever);
            } catch (final Exception e) {
                logError("mxVideoView" + e);
                e.toString();
                final PlayerCallback callback = playerCallback;
                if (callback != null)
                    callback.onError("assetsFileName:" + assetsFileName + ("message:" + e.getMessage()), e.getCause());
            }
        }
    }

    public void setVideoFromSD(final String path) {
        if (mediaPlayer != null) {
            try {
                reset();
                final File file = new File(path);
                // A missing file sets nothing and reports nothing, so sourceReady stays false and
                // playback never prepares.
                if (file.exists()) {
                    mediaPlayer.setDataSource(path);
                    final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(path);
                    applyVideoMetadata(retriever);
                }
            } catch (Exception e) {
                logError("" + e);
                e.toString();
                final PlayerCallback callback = playerCallback;
                if (callback != null)
                    callback.onError("assetsFileName:" + path + ("message:" + e.getMessage()), e.getCause());
            }
        }
    }

    public void setVideoFromFile(FileDescriptor fd) {
        try {
            if (mediaPlayer != null) {
                reset();
                mediaPlayer.setDataSource(fd);
                final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(fd);
                applyVideoMetadata(retriever);
            }
        } catch (Exception e) {
            logError("mxVideoView" + e);
            e.toString();
            final PlayerCallback callback = playerCallback;
            // Unlike the other setters, only the exception's message is reported, with no source
            // name.
            if (callback != null) callback.onError(e.getMessage(), e.getCause());
        }
    }

    /**
     * MediaDataSource needs API 23, so callers must check the level; there is no try block, and
     * exceptions, including metadata parse failures, reach the caller.
     */
    @TargetApi(23)
    public void setVideoFromMediaDataSource(final MediaDataSource dataSource) {
        if (mediaPlayer == null) return;
        reset();
        mediaPlayer.setDataSource(dataSource);
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(dataSource);
        applyVideoMetadata(retriever);
    }

    public final void applyVideoMetadata(final MediaMetadataRetriever retriever) {
        // If a value is absent, parseInt throws before any field changes.
        final int width = Integer.parseInt(retriever.extractMetadata(18));
        final int height = Integer.parseInt(retriever.extractMetadata(19));
        syncFrames();
        // The frame width is halved: 1440x1280 gives videoWidth 720 and aspectRatio 0.5625. If
        // either size is not positive, the ratio keeps its earlier value while the sizes are still
        // stored, which sends scaleType 1 to its fill branch.
        if (width > 0 && height > 0) aspectRatio = (width / 2.0F) / height;
        videoWidth = width / 2;
        videoHeight = height;
        requestLayout();
        invalidate();
        sourceReady = true;
        if (surfaceReady) {
            cancelPendingTimeout();
            // The watchdog runs 3000 ms after preparation is requested unless something cancels it
            // first.
            pendingTimeout = new PlaybackWatchdog(this);
            mainHandler.postDelayed(pendingTimeout, 3000L);
            prepareVideo(new PlayerPreparedListener(this, 1));
        }
    }

    public final void prepareVideo(final MediaPlayer.OnPreparedListener callback) {
        // Acts only from NOT_PREPARED or STOPPED; the ChainedPreparedListener wraps the caller's
        // listener for the prepared event.
        if (mediaPlayer != null && (state == PlayerState.NOT_PREPARED || state == PlayerState.STOPPED)) {
            mediaPlayer.setOnPreparedListener(new ChainedPreparedListener(this, callback));
            try {
                mediaPlayer.prepareAsync();
            } catch (final Exception e) {
                final PlayerCallback errorCallback = playerCallback;
                if (errorCallback != null) errorCallback.onError("prepareAsync error!", e);
                // On a synchronous prepareAsync failure the player is reset, but the state field
                // is left unchanged.
                mediaPlayer.reset();
            }
        }
    }

    /**
     * Safe to call repeatedly; with no watchdog pending it only clears the field.
     */
    public final void cancelPendingTimeout() {
        if (pendingTimeout != null)
            mainHandler.removeCallbacks(pendingTimeout);
        pendingTimeout = null;
    }

    public int getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public final void onDetachedFromWindow() {
        cancelPendingTimeout();
        super.onDetachedFromWindow();
        // The constructor creates the only player, so after detaching, every player call here is
        // skipped until a new view is built.
        release();
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        getMeasuredWidth();
        getMeasuredHeight();
        // Frames are synced again after layout, once the final size is known.
        syncFrames();
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = fixedWidth > 0 ? fixedWidth : MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = fixedHeight > 0 ? fixedHeight : MeasureSpec.getSize(heightMeasureSpec);
        // Writing the sizes back pins them: a first spec of 1080x1920 keeps that size through
        // later measures that pass other sizes.
        fixedWidth = widthSpecSize;
        fixedHeight = heightSpecSize;
        final double specAspectRatio = (double) widthSpecSize / (double) heightSpecSize;
        boolean widthLarger = false;
        switch (scaleType) {
            case 0:
                // Fits inside the spec: a 1080x1080 spec with aspectRatio 0.5625 is wider, so
                // width becomes 607 and height stays 1080.
                widthLarger = (specAspectRatio > (double) aspectRatio);
                if (widthLarger) {
                    widthSpecSize = (int) (heightSpecSize * aspectRatio);
                } else if (specAspectRatio < (double) aspectRatio) {
                    heightSpecSize = (int) (widthSpecSize / aspectRatio);
                }
                break;
            case 1:
                if (videoWidth > 0 && videoHeight > 0) {
                    final TextureRenderer renderer = this.renderer;
                    final String line = " videoWidth:" + videoWidth + ",videoHeight:" + videoHeight + ",viewWidth:" + widthSpecSize + ",viewHeight:" + heightSpecSize;
                    Log.d("updateRadio", line);
                    Log.d("updateRadio", " mCurrentVideoWidth:" + renderer.videoWidth + ",mCurrentVideoHeight:" + renderer.videoHeight + ",mCurrentViewWidth:" + renderer.viewportWidth + ",mCurrentViewHeight:" + renderer.viewportHeight);
                    // The renderer and buffer are touched only when a video or viewport size
                    // differs, so repeated measures with the same sizes leave them as they are.
                    if (renderer.videoWidth != videoWidth || renderer.videoHeight != videoHeight || renderer.viewportWidth != widthSpecSize || renderer.viewportHeight != heightSpecSize) {
                        renderer.videoWidth = videoWidth;
                        renderer.videoHeight = videoHeight;
                        renderer.viewportWidth = widthSpecSize;
                        renderer.viewportHeight = heightSpecSize;
                        final float[] vtmp = renderer.vertexData;
                        // The buffer is built once from vertexData, four bytes per float in native
                        // byte order.
                        if (renderer.vertexBuffer == null) {
                            renderer.vertexBuffer = ByteBuffer.allocateDirect(vtmp.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                            renderer.vertexBuffer.put(vtmp).position(0);
                        }
                        // Video wider than viewport: for 720x1280 in 1080x2400, f is 720 -
                        // 1080*1280/2400 = 144, so entries 2 and 10 rise and entries 6 and 14 fall
                        // by 144/720/2 = 0.1.
                        if (renderer.videoWidth * 1.0f / renderer.videoHeight > renderer.viewportWidth * 1.0f / renderer.viewportHeight) {
                            final FloatBuffer vertexBuffer = renderer.vertexBuffer;
                            final float f = renderer.videoWidth * 1.0f - renderer.viewportWidth * 1.0f * renderer.videoHeight / renderer.viewportHeight;
                            vertexBuffer.put(2, vertexBuffer.get(2) + (f / renderer.videoWidth / 2.0f));
                            final FloatBuffer vertexBuffer2 = renderer.vertexBuffer;
                            vertexBuffer2.put(6, vertexBuffer2.get(6) - (f / renderer.videoWidth / 2.0f));
                            final FloatBuffer vertexBuffer3 = renderer.vertexBuffer;
                            vertexBuffer3.put(10, vertexBuffer3.get(10) + (f / renderer.videoWidth / 2.0f));
                            final FloatBuffer vertexBuffer4 = renderer.vertexBuffer;
                            vertexBuffer4.put(14, vertexBuffer4.get(14) - (f / renderer.videoWidth / 2.0f));

                        } else {
                            final FloatBuffer vertexBuffer5 = renderer.vertexBuffer;
                            // Video taller than viewport: for 720x1280 in 1080x1080, f2 is 1280 -
                            // 720 = 560, so entries 3 and 7 rise and entries 11 and 15 fall by
                            // 560/1280/2 = 0.21875.
                            final float f2 = renderer.videoHeight * 1.0f - renderer.viewportHeight * 1.0f * renderer.videoWidth / renderer.viewportWidth;
                            vertexBuffer5.put(3, vertexBuffer5.get(3) + (f2 / renderer.videoHeight / 2.0f));
                            final FloatBuffer vertexBuffer6 = renderer.vertexBuffer;
                            vertexBuffer6.put(7, vertexBuffer6.get(7) + (f2 / renderer.videoHeight / 2.0f));
                            final FloatBuffer vertexBuffer7 = renderer.vertexBuffer;
                            vertexBuffer7.put(11, vertexBuffer7.get(11) - (f2 / renderer.videoHeight / 2.0f));
                            final FloatBuffer vertexBuffer8 = renderer.vertexBuffer;
                            vertexBuffer8.put(15, vertexBuffer8.get(15) - (f2 / renderer.videoHeight / 2.0f));

                        }
                    }
                    // The view takes the original specs, since the crop is done in texture
                    // coordinates rather than in the view's size.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                } else {
                    // With no video size yet, the spec is filled: a 1080x1080 spec with
                    // aspectRatio 0.5625 is wider, so height grows to 1920.
                    widthLarger = (specAspectRatio > (double) aspectRatio);
                    if (widthLarger) {
                        heightSpecSize = (int) (widthSpecSize / aspectRatio);
                    } else if (specAspectRatio <= (double) aspectRatio) {
                        widthSpecSize = (int) (heightSpecSize * aspectRatio);
                    }
                }
                syncFrames();
                // Adjusted sizes are measured with the original spec modes.
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(widthSpecSize, widthSpecMode), View.MeasureSpec.makeMeasureSpec(heightSpecSize, heightSpecMode));
                return;
            default:
                break;
        }

        syncFrames();
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(widthSpecSize, widthSpecMode), View.MeasureSpec.makeMeasureSpec(heightSpecSize, heightSpecMode));
    }

    static {
        // Started when the class loads; every view posts to this one thread.
        final HandlerThread thread = new HandlerThread(":MxVideoView");
        thread.start();
        workerHandler = new Handler(thread.getLooper());
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public VideoSurfaceView(Context context) {
        super(context);
        // EGL settings are applied before setRenderer hands the renderer over.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(new EglConfigChooser(this, 8, 16));
        mediaPlayer = new MediaPlayer();
        // The error, info and completion listeners all take this view, so their events arrive
        // here.
        mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
        mediaPlayer.setOnInfoListener(new PlayerInfoListener(this));
        setScreenOnWhilePlaying(true);
        mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
        renderer = new TextureRenderer();
        renderer.videoHolder = new TaggedAdapter(12, this);
        // The renderer gets the current traceId now; later changes reach it through
        // setDiagnosticTraceId.
        renderer.traceId = traceId;
        setRenderer(renderer);
        // The EGL context is kept across pauses, and the view is not opaque.
        setPreserveEGLContextOnPause(true);
        setOpaque(false);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (mediaPlayer != null) {
            mediaPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setAnimatePlayerCallback(PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    public void setDiagnosticTraceId(final String traceId) {
        this.traceId = traceId;
        // Keeps the renderer's diagnostics under the same id as this view's.
        if (renderer != null) renderer.traceId = traceId;
    }

    public void setWidth(int width) {
        // Replaces the width spec on the next onMeasure, which may then overwrite it with its own
        // result.
        fixedWidth = width;
    }

    public void setHeight(int height) {
        fixedHeight = height;
    }
}

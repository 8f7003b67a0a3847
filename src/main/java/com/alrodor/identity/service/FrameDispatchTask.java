/*
 * Converts a captured camera frame into an upright, mirrored bitmap and stores it in the shared
 * identity state, or fires a face event to each registered listener, depending on which
 * constructor built the task. The frame path turns NV21, raw ARGB or packed RGB bytes into a
 * Bitmap, rotates it by the frame's rotation, flips it horizontally, and puts the result in the
 * IdentityState slot chosen by the frame type. Along the way each intermediate bitmap's identity
 * hash is MD5-hashed, looked up in the static FrameHashRegistry lists and appended to them, so
 * those lists are shared by every task that runs.
 */
package com.alrodor.identity.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.alrodor.identity.base.algorithm.IDFrame;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

import dp.FrameHashRegistry;
import app.capture.CaptureTask;
import app.capture.FaceEventListener;
import jp.RequestState;
import o9.LogPaths;
import app.identity.IdentityState;
import camera2.IdentityCallback2;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Objects;

/**
 * Runnable whose run() branches on mode: 0 converts and stores an IDFrame, and any other value
 * notifies face-event listeners.
 */
public final class FrameDispatchTask implements Runnable {
    /**
     * Set to 0 by the IDFrame constructor and to 1 by the Map constructor; run() takes the frame
     * branch only for 0.
     */
    public final int mode;
    /**
     * Holds the IDFrame in mode 0, which run() casts back, and the Map in mode 1.
     */
    public final Object payload;
    /**
     * Supplies the callback list that both branches iterate; an empty list means run() delivers
     * nothing.
     */
    public final IdentityFaceService service;

    /**
     * run() reads the frame's fields only when it executes, so any changes made to the frame
     * before then show up in the output.
     */
    public FrameDispatchTask(IdentityFaceService service, IDFrame frame) {
        this.mode = 0;
        this.service = service;
        this.payload = frame;
    }

    /**
     * Builds a task for the listener branch; mode is fixed to 1 here.
     */
    public FrameDispatchTask(IdentityFaceService service, int mode, Map frame) {
        this.mode = 1;
        this.service = service;
        this.payload = frame;
    }

    @Override
    public final void run() {
        // Only mode 0 converts a frame; every other value falls to default and notifies listeners.
        switch (this.mode) {
            case 0:
                // bitmap holds the converted source and result the final image; both stay null on
                // unsupported or failed input.
                Bitmap bitmap = null;
                Bitmap result = null;
                IDFrame frame = (IDFrame) this.payload;
                int width = frame.width;
                byte[] data = frame.data;
                int height = frame.height;
                int type = frame.frameMode;
                // map the frame mode to an internal pixel format, -1 if unsupported
                int format = type == 0 ? 0 : -1;
                if (type == 1) {
                    format = 1;
                }
                if (type == 2) {
                    format = 2;
                }
                if (type == 3) {
                    format = 3;
                }
                if (type == 4 || type == 6) {
                    format = 4;
                }
                if (type == 5) {
                    format = 6;
                }
                // Types 1 and 2 map to formats 1 and 2, and type 5 to 6, none of which has a
                // decoder below, so those frames leave bitmap null and deliver nothing; unknown
                // types give -1 and are skipped the same way.
                if (format >= 0) {
                    // NV21 path: hash the raw bytes, count them as new if they are absent from the
                    // registry, then make a JPEG round trip to get a Bitmap.
                    if (format == 0) {
                        byte[] nv21 = data;
                        StringBuilder dataHashBuilder = new StringBuilder();
                        MessageDigest dataDigest = null;
                        try {
                            // Every Java platform is required to support MD5, so the catch branch
                            // leaves the digest null only in theory.
                            MessageDigest instance = MessageDigest.getInstance("MD5");
                            instance.update(nv21);
                            dataDigest = instance;
                        } catch (NoSuchAlgorithmException ignored) {
                        }
                        if (dataDigest != null) {
                            for (byte b : dataDigest.digest()) {
                                // Each byte becomes two uppercase hex digits, lowercased below, so
                                // a full MD5 digest gives a 32-character key.
                                dataHashBuilder.append(String.format("%02X", Byte.valueOf(b)));
                            }
                        }
                        String keyHash = dataHashBuilder.toString().toLowerCase();
                        boolean dataKnown = false;
                        // Linear scan over the shared list, so its cost grows with every hash that
                        // earlier frames appended.
                        for (int index = 0; index < FrameHashRegistry.hashes.size(); index++) {
                            if (FrameHashRegistry.hashes.get(index).equals(keyHash)) {
                                dataKnown = true;
                                break;
                            }
                        }
                        if (!dataKnown) {
                            // Appends a 1 for each unseen key instead of incrementing, so the
                            // list's size equals the number of misses.
                            FrameHashRegistry.counts.add(1);
                        }
                        // 17 is the NV21 constant of ImageFormat; with null strides YuvImage
                        // assumes tightly packed rows of width bytes.
                        YuvImage yuvImage = new YuvImage(nv21, 17, width, height, null);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // Encodes the whole frame rectangle at quality 100 to keep compression
                        // loss minimal.
                        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, byteArrayOutputStream);
                        Bitmap decoded = null;
                        try {
                            byte[] byteArray = byteArrayOutputStream.toByteArray();
                            // Catching Error covers OutOfMemoryError on large frames; decoded then
                            // stays null and the frame is dropped at the bitmap null check below.
                            decoded = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        } catch (Error ignored) {
                        }
                        StringBuilder decodedHashBuilder = new StringBuilder();
                        MessageDigest decodedDigest = null;
                        try {
                            MessageDigest instance = MessageDigest.getInstance("MD5");
                            // Hashes the bitmap's identity hash code, not its pixels, so the key
                            // follows the object; a null bitmap hashes as the string of 0.
                            instance.update(String.valueOf(System.identityHashCode(decoded)).getBytes());
                            decodedDigest = instance;
                        } catch (NoSuchAlgorithmException ignored) {
                        }
                        if (decodedDigest != null) {
                            for (byte b : decodedDigest.digest()) {
                                decodedHashBuilder.append(String.format("%02X", Byte.valueOf(b)));
                            }
                        }
                        // Added after the lookup above, so this key goes in without being checked
                        // for duplicates.
                        FrameHashRegistry.hashes.add(decodedHashBuilder.toString().toLowerCase());
                        bitmap = decoded;
                    } else if (format == 3) {
                        // copyPixelsFromBuffer needs at least width*height*4 bytes in data,
                        // otherwise it throws and the task ends without delivering.
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
                    } else if (format == 4) {
                        // pack RGB byte triples into opaque ARGB pixels; a trailing partial triple becomes black
                        int[] argb = null;
                        // Empty data leaves argb null, so no bitmap is made for this format.
                        if (data.length != 0) {
                            int length = data.length;
                            // Rounds up: 7 bytes give 2 full pixels plus one partial triple, so
                            // pixelCount is 3.
                            int pixelCount = length / 3;
                            if (length % 3 != 0) {
                                pixelCount++;
                            }
                            int[] pixels = new int[pixelCount];
                            int index = 0;
                            if (data.length % 3 != 0) {
                                // Stops one short so the incomplete triple is never read past the
                                // end of the array.
                                while (index < pixels.length - 1) {
                                    int offset = index * 3;
                                    // Each pixel gets alpha 0xFF, the -16777216 constant, with the
                                    // bytes at offset, offset+1 and offset+2 as red, green and
                                    // blue.
                                    pixels[index] = (LogPaths.unsigned(data[offset + 2]) | -16777216 | (LogPaths.unsigned(data[offset]) << 16) | (LogPaths.unsigned(data[offset + 1]) << 8));
                                    index++;
                                }
                                // Opaque black fills the slot whose triple is incomplete.
                                pixels[pixels.length - 1] = -16777216;
                            } else {
                                while (index < pixels.length) {
                                    int offset = index * 3;
                                    pixels[index] = (LogPaths.unsigned(data[offset + 2]) | -16777216 | (LogPaths.unsigned(data[offset]) << 16) | (LogPaths.unsigned(data[offset + 1]) << 8));
                                    index++;
                                }
                            }
                            argb = pixels;
                        }
                        if (argb != null) {
                            // createBitmap needs argb to hold width*height colors; a shorter array
                            // makes it throw.
                            bitmap = Bitmap.createBitmap(argb, 0, width, width, height, Bitmap.Config.ARGB_8888);
                        }
                    }
                    // From here every format shares one path: rotate, mirror, then maybe rescale.
                    if (bitmap != null) {
                        MessageDigest sourceDigest = null;
                        try {
                            MessageDigest instance = MessageDigest.getInstance("MD5");
                            instance.update(String.valueOf(System.identityHashCode(bitmap)).getBytes());
                            sourceDigest = instance;
                        } catch (NoSuchAlgorithmException ignored) {
                        }
                        if (sourceDigest != null) {
                            for (byte b : sourceDigest.digest()) {
                                String.format("%02X", Byte.valueOf(b));
                            }
                        }
                        int rotation = frame.rotation;
                        StringBuilder sourceHashBuilder = new StringBuilder();
                        MessageDigest sourceLookupDigest = null;
                        try {
                            MessageDigest instance = MessageDigest.getInstance("MD5");
                            instance.update(String.valueOf(System.identityHashCode(bitmap)).getBytes());
                            sourceLookupDigest = instance;
                        } catch (NoSuchAlgorithmException ignored) {
                        }
                        if (sourceLookupDigest != null) {
                            for (byte b : sourceLookupDigest.digest()) {
                                sourceHashBuilder.append(String.format("%02X", Byte.valueOf(b)));
                            }
                        }
                        String sourceHash = sourceHashBuilder.toString().toLowerCase();
                        boolean sourceKnown = false;
                        for (int index = 0; index < FrameHashRegistry.hashes.size(); index++) {
                            if (FrameHashRegistry.hashes.get(index).equals(sourceHash)) {
                                sourceKnown = true;
                                break;
                            }
                        }
                        if (!sourceKnown) {
                            FrameHashRegistry.counts.add(1);
                        }
                        Matrix rotateMatrix = new Matrix();
                        // setRotate turns by frame.rotation degrees about the origin, and
                        // createBitmap shifts the result back into view, so a 90-degree turn of
                        // 640x480 gives 480x640.
                        rotateMatrix.setRotate(rotation);
                        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotateMatrix, false);
                        StringBuilder rotatedHashBuilder = new StringBuilder();
                        MessageDigest rotatedDigest = null;
                        try {
                            MessageDigest instance = MessageDigest.getInstance("MD5");
                            instance.update(String.valueOf(System.identityHashCode(createBitmap)).getBytes());
                            rotatedDigest = instance;
                        } catch (NoSuchAlgorithmException ignored) {
                        }
                        if (rotatedDigest != null) {
                            for (byte b : rotatedDigest.digest()) {
                                rotatedHashBuilder.append(String.format("%02X", Byte.valueOf(b)));
                            }
                        }
                        // Only the rotated bitmap's key is stored here; its lookup follows after
                        // the source may have been recycled.
                        FrameHashRegistry.hashes.add(rotatedHashBuilder.toString().toLowerCase());
                        // The source is freed only when a different bitmap came back, so the image
                        // about to be mirrored is never recycled.
                        if (!createBitmap.equals(bitmap)) {
                            bitmap.recycle();
                        }
                        StringBuilder rotatedLookupBuilder = new StringBuilder();
                        MessageDigest rotatedLookupDigest = null;
                        try {
                            MessageDigest instance = MessageDigest.getInstance("MD5");
                            instance.update(String.valueOf(System.identityHashCode(createBitmap)).getBytes());
                            rotatedLookupDigest = instance;
                        } catch (NoSuchAlgorithmException ignored) {
                        }
                        if (rotatedLookupDigest != null) {
                            for (byte b : rotatedLookupDigest.digest()) {
                                rotatedLookupBuilder.append(String.format("%02X", Byte.valueOf(b)));
                            }
                        }
                        String rotatedHash = rotatedLookupBuilder.toString().toLowerCase();
                        boolean rotatedKnown = false;
                        for (int index = 0; index < FrameHashRegistry.hashes.size(); index++) {
                            if (FrameHashRegistry.hashes.get(index).equals(rotatedHash)) {
                                rotatedKnown = true;
                                break;
                            }
                        }
                        if (!rotatedKnown) {
                            FrameHashRegistry.counts.add(1);
                        }
                        // mirror horizontally
                        Matrix mirrorMatrix = new Matrix();
                        // Row-major 3x3 matrix that scales x by -1, a horizontal flip that
                        // createBitmap shifts back into positive coordinates.
                        mirrorMatrix.setValues(new float[]{-1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
                        Bitmap createBitmap2 = Bitmap.createBitmap(createBitmap, 0, 0, createBitmap.getWidth(), createBitmap.getHeight(), mirrorMatrix, true);
                        // The rotated bitmap is not used after the flip, so its pixels are
                        // released here.
                        createBitmap.recycle();
                        StringBuilder mirroredHashBuilder = new StringBuilder();
                        MessageDigest mirroredDigest = null;
                        try {
                            MessageDigest instance = MessageDigest.getInstance("MD5");
                            instance.update(String.valueOf(System.identityHashCode(createBitmap2)).getBytes());
                            mirroredDigest = instance;
                        } catch (NoSuchAlgorithmException ignored) {
                        }
                        if (mirroredDigest != null) {
                            for (byte b : mirroredDigest.digest()) {
                                mirroredHashBuilder.append(String.format("%02X", Byte.valueOf(b)));
                            }
                        }
                        FrameHashRegistry.hashes.add(mirroredHashBuilder.toString().toLowerCase());
                        if (createBitmap2 != null) {
                            // width takes the mirrored width when that is no wider than the frame,
                            // or when the frame width is not positive; a 640x480 frame rotated 90
                            // degrees gives mirrored width 480, so width becomes 480.
                            if (createBitmap2.getWidth() <= width || width <= 0) {
                                width = createBitmap2.getWidth();
                            }
                            // Rescales only when the width changed: in the example 480 differs
                            // from 640, while an unrotated 640-wide frame stays equal and the
                            // mirrored bitmap is used as it is.
                            if (width != frame.width) {
                                StringBuilder mirroredLookupBuilder = new StringBuilder();
                                MessageDigest mirroredLookupDigest = null;
                                try {
                                    MessageDigest instance = MessageDigest.getInstance("MD5");
                                    instance.update(String.valueOf(System.identityHashCode(createBitmap2)).getBytes());
                                    mirroredLookupDigest = instance;
                                } catch (NoSuchAlgorithmException ignored) {
                                }
                                if (mirroredLookupDigest != null) {
                                    for (byte b : mirroredLookupDigest.digest()) {
                                        mirroredLookupBuilder.append(String.format("%02X", Byte.valueOf(b)));
                                    }
                                }
                                String mirroredHash = mirroredLookupBuilder.toString().toLowerCase();
                                boolean mirroredKnown = false;
                                for (int index = 0; index < FrameHashRegistry.hashes.size(); index++) {
                                    if (FrameHashRegistry.hashes.get(index).equals(mirroredHash)) {
                                        mirroredKnown = true;
                                        break;
                                    }
                                }
                                if (!mirroredKnown) {
                                    FrameHashRegistry.counts.add(1);
                                }
                                int mirroredWidth = createBitmap2.getWidth();
                                int mirroredHeight = createBitmap2.getHeight();
                                // Whenever this branch runs, width has just been set to
                                // mirroredWidth, so in the example scale is 480/480 = 1.0.
                                float scale = (float) width / mirroredWidth;
                                Matrix scaleMatrix = new Matrix();
                                scaleMatrix.postScale(scale, scale);
                                result = Bitmap.createBitmap(createBitmap2, 0, 0, mirroredWidth, mirroredHeight, scaleMatrix, true);
                                // Recycles only a distinct source, so result never points at freed
                                // pixels.
                                if (result != createBitmap2) {
                                    createBitmap2.recycle();
                                }
                                StringBuilder scaledHashBuilder = new StringBuilder();
                                MessageDigest scaledDigest = null;
                                try {
                                    MessageDigest instance = MessageDigest.getInstance("MD5");
                                    instance.update(String.valueOf(System.identityHashCode(result)).getBytes());
                                    scaledDigest = instance;
                                } catch (NoSuchAlgorithmException ignored) {
                                }
                                if (scaledDigest != null) {
                                    for (byte b : scaledDigest.digest()) {
                                        scaledHashBuilder.append(String.format("%02X", Byte.valueOf(b)));
                                    }
                                }
                                FrameHashRegistry.hashes.add(scaledHashBuilder.toString().toLowerCase());
                            } else {
                                result = createBitmap2;
                            }
                        }
                    }
                }
                // Nothing is delivered when any conversion step produced no bitmap.
                if (result != null) {
                    // The same bitmap is assigned once per registered callback, so with no
                    // callbacks it is stored nowhere.
                    for (IdentityCallback2 callback : this.service.identityFaceCallbacks) {
                        int frameType = frame.frameType;
                        // frameType picks the IdentityState slot: 2 for liveness, 3 for result, 1
                        // for OCR; types 4 to 7 only log event 9, and other values do nothing.
                        if (frameType == 2) {
                            IdentityState livenessState = IdentityState.getInstance();
                            LogPaths.logEvent(11, null);
                            livenessState.livenessBitmap = result;
                        } else if (frameType == 3) {
                            IdentityState resultState = IdentityState.getInstance();
                            LogPaths.logEvent(11, null);
                            resultState.resultBitmap = result;
                        } else if (frameType == 1) {
                            // Records the bitmap's toString under onHighQualityFrame before
                            // storing it as the OCR image.
                            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "onHighQualityFrame", "frame", result.toString());
                            LogPaths.logEvent(9, null);
                            IdentityState ocrState = IdentityState.getInstance();
                            LogPaths.logEvent(11, null);
                            ocrState.ocrBitmap = result;
                        } else if (frameType == 4) {
                            LogPaths.logEvent(9, null);
                        } else if (frameType == 5) {
                            LogPaths.logEvent(9, null);
                        } else if (frameType == 6) {
                            LogPaths.logEvent(9, null);
                        } else if (frameType == 7) {
                            LogPaths.logEvent(9, null);
                        }
                    }
                }
                return;
            default:
                // Listener branch: every callback is cast to FaceEventListener, so a callback of
                // any other type makes this loop throw ClassCastException.
                for (IdentityCallback2 callback : this.service.identityFaceCallbacks) {
                    FaceEventListener faceEventListener = (FaceEventListener) callback;
                    LogPaths.logEvent(8, null);
                    Objects.toString(Thread.currentThread());
                    // Event 913 is sent before deciding whether to capture or dispatch.
                    faceEventListener.sendEvent(913);
                    // A pending listener gets a CaptureTask posted and any other listener gets
                    // dispatch(), in both cases only when no request is active; a null
                    // requestState counts as inactive.
                    if (faceEventListener.pending) {
                        RequestState requestState = faceEventListener.requestState;
                        if (requestState == null || !requestState.isActive()) {
                            faceEventListener.post(new CaptureTask(faceEventListener, 0));
                        }
                    } else {
                        RequestState requestState2 = faceEventListener.requestState;
                        if (requestState2 == null || !requestState2.isActive()) {
                            faceEventListener.dispatch();
                        }
                    }
                }
                return;
        }
    }
}

/*
 * Callback-thread and process-thread work item that switches on type. Type 0 turns the Info's
 * frame into a Bitmap and hands it, with the attributes, to every listener. Any other type
 * releases the native library and then frees the semaphore that IdentityDocService.release waits
 * on.
 */
package com.alrodor.identity.service.ocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import camera2.DocCallback;
import com.alrodor.identity.base.algorithm.doc.Frame;
import com.alrodor.identity.base.algorithm.doc.Info;
import com.alrodor.identity.ocr.ui.CardScanActivity;
import primitives.Checks;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;

public final class ResultTask implements Runnable {
    public final IdentityDocService service;
    public final Object payload;
    public final int type;

    public ResultTask(IdentityDocService identityDocService, Object obj, int i) {
        this.type = i;
        this.service = identityDocService;
        this.payload = obj;
    }

    @Override
    public final void run() {
        IdentityDocService identityDocService;
        switch (type) {
            case 0: {
                Info info = (Info) this.payload;
                Frame frame = info.frame;
                Bitmap bitmap = null;
                IdentityDocService identityDocService2 = this.service;
                // With no frame, listeners still get the attributes, paired with a null bitmap.
                if (frame == null) {
                    for (DocCallback iDocCallback : identityDocService2.iDocCallbacks) {
                        ((CardScanActivity) iDocCallback).onDocResult(null, info.attr);
                    }
                    break;
                }
                int width = frame.width;
                int height = frame.height;
                byte[] data = frame.data;
                int frameModes = identityDocService2.getFrameMode(frame);
                if (frameModes != 0) {
                    // Mode 3 data is copied directly as ARGB_8888 pixels, so it must hold at least
                    // width*height*4 bytes.
                    if (frameModes == 3) {
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
                    } else if (frameModes == 4) {
                        int[] pixels = null;
                        if (data.length != 0) {
                            int partial = 0;
                            if (data.length % 3 != 0) {
                                partial = 1;
                            }
                            // One int per 3-byte triple, plus one more for a trailing partial
                            // triple. For example, 7 bytes give 7/3 + 1 = 3 pixels: two are built
                            // from bytes 0 to 5, and the last is set to 0xff000000.
                            pixels = new int[((data.length / 3) + partial)];
                            int index;
                            if (partial != 0) {
                                // an incomplete trailing triple becomes an opaque black pixel
                                for (index = 0; index < pixels.length - 1; index++) {
                                    int offset = index * 3;
                                    // The byte at offset goes into bits 16 to 23, offset+1 into
                                    // bits 8 to 15 and offset+2 into bits 0 to 7. Alpha is forced
                                    // to 0xff, so every pixel is opaque.
                                    pixels[index] = Checks.toUnsigned(data[offset + 2]) | ((Checks.toUnsigned(data[offset]) << 16) | (Checks.toUnsigned(data[offset + 1]) << 8)) | 0xff000000;
                                }
                                pixels[pixels.length - 1] = 0xff000000;
                            } else {
                                for (index = 0; index < pixels.length; index++) {
                                    int offset = index * 3;
                                    pixels[index] = Checks.toUnsigned(data[offset + 2]) | ((Checks.toUnsigned(data[offset]) << 16) | (Checks.toUnsigned(data[offset + 1]) << 8)) | 0xff000000;
                                }
                            }
                        }
                        if (pixels != null) {
                            // Uses a stride of width; Bitmap.createBitmap throws if pixels holds
                            // fewer than width*height entries.
                            bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
                        }
                    }
                } else {
                    // Mode 0 data is wrapped as a YuvImage, compressed to JPEG at quality 100 and
                    // decoded back into a Bitmap.
                    YuvImage yuvImage = new YuvImage(data, 17, width, height, null);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, byteArrayOutputStream);
                    // An Error during decoding, such as running out of memory, is swallowed and
                    // leaves bitmap null.
                    try {
                        byte[] toByteArray = byteArrayOutputStream.toByteArray();
                        bitmap = BitmapFactory.decodeByteArray(toByteArray, 0, toByteArray.length);
                    } catch (Error e) {
                    }
                }
                bitmap.getWidth();
                bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.setRotate(frame.rotation);
                for (DocCallback iDocCallback : identityDocService2.iDocCallbacks) {
                    CardScanActivity activity = (CardScanActivity) iDocCallback;
                    activity.onDocResult(bitmap, info.attr);
                }
                break;
            }
            default:
                Log.i("IdentityDocService", "before releasing Doc");
                identityDocService = this.service;
                // The native release is skipped when initialization never succeeded. The semaphore
                // is released in either case, so the thread blocked in IdentityDocService.release
                // can continue.
                if (identityDocService.initResult) {
                    IdentityDoc.release();
                }
                ((Semaphore) this.payload).release();
                Log.i("IdentityDocService", "Doc is released");
                break;
        }
    }
}

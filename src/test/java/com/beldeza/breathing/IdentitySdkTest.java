/*
 * Exercises the identity SDK's screens and callbacks under Robolectric: picking a card picture
 * from the album, shooting with a shadowed camera, turning detector frames into bitmaps, and
 * ending a session with a result code. Each test starts with newSession, which resets the
 * IdentityState singleton and routes every session result into the results list. The assertions
 * can then check which code ended a session and how many times. Screens are built by Robolectric
 * and driven by clicks and by idling the main looper, and the captured card is read back from
 * IdentityState.frontBitmap.
 */
package com.beldeza.breathing;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;

import app.identity.DeviceVerifyCallback;
import camera.CameraController;
import app.identity.IdentityState;
import com.alrodor.identity.base.algorithm.doc.Frame;
import com.alrodor.identity.base.algorithm.doc.Info;
import com.alrodor.identity.ocr.ui.CardScanActivity;
import com.alrodor.identity.ocr.ui.IDCardResultProActivity;
import com.alrodor.identity.platform.FinalVerifyActivity;
import com.alrodor.identity.platform.IdentityAlertOverlay;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.service.ocr.ResultTask;
import face.FaceVerifyCallback;
import com.alrodor.identity.platform.api.IdentityResponse;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

/**
 * The identity SDK: the card scan screen on a picture picked from the album, the document
 * detector's frame rules, and how a verification session ends.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentitySdkTest {
    /**
     * Holds the result codes the session delivered, in order; a session that ended twice would
     * show two entries here.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void newSession() {
        results.clear();
        // The singleton outlives a test, so it is reset and its callback pointed at this test's
        // list before each one.
        IdentityState.getInstance().reset();
        IdentityState.getInstance().callback = results::add;
    }

    /**
     * Opens the scan screen, presses the given button and answers the started GET_CONTENT intent
     * with a content URI. With a null picture no stream is registered, so the screen cannot read
     * the URI. Idling 200 ms lets the picked picture be loaded and handled.
     */
    private CardScanActivity pickPicture(int button, java.io.InputStream picture) {
        CardScanActivity scan = Robolectric.buildActivity(CardScanActivity.class).setup().get();
        scan.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        // Both buttons used by the tests must put the screen into album mode before the picker
        // starts.
        assertTrue(scan.albumMode);
        ShadowActivity shadow = shadowOf(scan);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri uri = Uri.parse("content://media/picked/1");
        if (picture != null) {
            shadowOf(scan.getContentResolver()).registerInputStream(uri, picture);
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        return scan;
    }

    @Test
    public void cardScanKeepsThePickedPictureAndShowsTheResult() {
        CardScanActivity scan = pickPicture(R.id.identity_album, getClass().getResourceAsStream("/identity/id_card.png"));

        // The native document core is not on the JVM: init reports INIT_LOAD_SO_ERROR, the
        // detector takes no frame and the screen falls back to shooting by hand.
        assertTrue(RecordService.getInstance().events.stream().anyMatch(e -> e.contains("-4, message, INIT_LOAD_SO_ERROR")));
        // Passing an empty Frame confirms that the detector refuses frames.
        assertFalse(scan.docDelegate.processImage(new Frame()));
        assertEquals("shoot", scan.scanMode);

        // The picked picture becomes a 48 by 30 front bitmap, after which the screen starts the
        // result screen and finishes.
        Bitmap front = IdentityState.getInstance().frontBitmap;
        assertEquals(48, front.getWidth());
        assertEquals(30, front.getHeight());
        assertEquals(IDCardResultProActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void unreadablePictureAsksAgainAndExitEndsTheSessionOnce() {
        CardScanActivity scan = pickPicture(R.id.identity_mode_switch, null); // a picture that cannot be read
        IdentityAlertOverlay alert = scan.findViewById(R.id.identity_alert_overlay);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertNull(IdentityState.getInstance().frontBitmap);

        alert.confirmButton.performClick(); // retry: scanning again, nothing captured
        assertFalse(scan.capturing.get());
        assertFalse(scan.albumMode);
        assertEquals(View.INVISIBLE, alert.getVisibility());

        // The back key asks first; staying keeps the session, leaving ends it once.
        scan.onBackPressed();
        assertEquals(View.VISIBLE, alert.getVisibility());
        alert.cancelButton.performClick();
        assertTrue(results.isEmpty());
        assertFalse(scan.isFinishing());
        scan.onBackPressed();
        alert.confirmButton.performClick();
        // Ending with another code after the user left adds nothing: the list still holds only
        // CODE_USER_BACK.
        scan.finishWithCode("CODE_MISS_KEY_INFO");
        assertEquals(List.of("CODE_USER_BACK"), results);
        assertTrue(scan.isFinishing());
    }

    @Test
    public void exitButtonAsksWithTheStringsItNamesByNumber() {
        CardScanActivity scan = Robolectric.buildActivity(CardScanActivity.class).setup().get();
        scan.findViewById(R.id.identity_exit).performClick();
        IdentityAlertOverlay alert = scan.findViewById(R.id.identity_alert_overlay);
        assertEquals(View.VISIBLE, alert.getVisibility());
        // Title and confirm text are compared with the resource strings, so the overlay must show
        // exactly those strings.
        assertEquals(scan.getString(R.string.identity_back_title), alert.titleView.getText().toString());
        assertEquals(scan.getString(R.string.identity_exit), alert.confirmButton.getText().toString());
    }

    /** The device's camera: the photo it takes is the picture set here. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Holds the bytes the next takePicture delivers; null simulates a camera with no image.
         * The field is static because Robolectric creates the shadow itself.
         */
        static byte[] picture;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Calls only the JPEG callback, at once and with a null camera; the shutter and raw
            // callbacks are skipped.
            jpeg.onPictureTaken(picture, null);
        }
    }

    /**
     * Registers a back camera mounted at 90 degrees, sets the photo, opens the scan screen,
     * creates the preview surface by hand and presses the shutter. The shutter stays disabled
     * while the capture runs, and idling 200 ms lets the photo be handled.
     */
    private CardScanActivity shoot(byte[] picture) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        PictureCamera.picture = picture;
        CardScanActivity scan = Robolectric.buildActivity(CardScanActivity.class).setup().get();
        scan.cameraView.surfaceCreated(scan.cameraView.getHolder()); // the preview surface exists
        scan.getShutterButton().performClick();
        assertFalse(scan.getShutterButton().isEnabled());
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        return scan;
    }

    @Test
    @Config(shadows = PictureCamera.class)
    public void shootingTakesThePhotoUprightAtPreviewWidth() throws Exception {
        byte[] picture = getClass().getResourceAsStream("/identity/id_card.png").readAllBytes();
        CardScanActivity scan = shoot(picture);
        CameraController camera = (CameraController) scan.cameraView.getCameraInterface();
        // The display orientation follows the camera's 90-degree mount.
        assertEquals(90, camera.displayOrientation);

        // Scaled to the preview width, then turned 90 degrees: width and height swap.
        Bitmap front = IdentityState.getInstance().frontBitmap;
        assertEquals(camera.previewWidth, front.getHeight());
        // The shutter is enabled again once the photo has been handled.
        assertTrue(scan.getShutterButton().isEnabled());
        assertEquals(IDCardResultProActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());

        // A camera that delivers no image: the screen asks for a new photo.
        newSession();
        CardScanActivity again = shoot(null);
        assertNull(IdentityState.getInstance().frontBitmap);
        IdentityAlertOverlay alert = again.findViewById(R.id.identity_alert_overlay);
        assertEquals(View.VISIBLE, alert.getVisibility());
    }

    @Test
    public void detectorResultFramesBecomeBitmaps() {
        CardScanActivity scan = Robolectric.buildActivity(CardScanActivity.class).setup().get();
        // Auto capture and detecting are set by hand so the result task treats the frame as a
        // capture.
        scan.autoCapture = true;
        scan.detecting = true;
        // RGB bytes, three to a pixel; an incomplete last triple is an opaque black pixel.
        Frame frame = new Frame();
        // Frame mode 4 with a 2 by 1 frame and four bytes. The first pixel takes 0x12, 0x34 and
        // 0x56 as red, green and blue, giving 0xFF123456. The lone 0x01 yields 0xFF000000.
        frame.frameMode = 4;
        frame.width = 2;
        frame.height = 1;
        frame.data = new byte[]{0x12, 0x34, 0x56, 0x01};
        Info info = new Info();
        info.frame = frame;
        // The task runs on the test thread, and idling the main looper then delivers its result to
        // the screen.
        new ResultTask(scan.docService, info, 0).run();
        ShadowLooper.idleMainLooper();

        Bitmap captured = IdentityState.getInstance().frontBitmap;
        assertEquals(0xFF123456, captured.getPixel(0, 0));
        assertEquals(0xFF000000, captured.getPixel(1, 0));

        // A frame with no data gives no image: the screen asks for a new photo.
        CardScanActivity again = Robolectric.buildActivity(CardScanActivity.class).setup().get();
        again.autoCapture = true;
        again.detecting = true;
        // This Info carries no frame, so the task has no data to turn into a bitmap.
        new ResultTask(again.docService, new Info(), 0).run();
        ShadowLooper.idleMainLooper();
        IdentityAlertOverlay alert = again.findViewById(R.id.identity_alert_overlay);
        assertEquals(View.VISIBLE, alert.getVisibility());
    }

    @Test
    public void verificationAnswersEndTheSessionWithTheirCodes() throws Exception {
        FinalVerifyActivity verify = Robolectric.buildActivity(FinalVerifyActivity.class).setup().get();
        DeviceVerifyCallback callback = new DeviceVerifyCallback(verify, System.currentTimeMillis());
        // A server error ends the session with CODE_NETWORK_ERROR_ plus its code, and the success
        // that follows is ignored.
        callback.onServerError("500", "down");
        callback.onSuccess(); // a session ends once
        assertEquals(List.of("CODE_NETWORK_ERROR_500"), results);
        assertTrue(verify.isFinishing());

        newSession();
        // A code that already names a result is delivered as is, without the network prefix.
        new DeviceVerifyCallback(verify, 0).onServerError("CODE_VERIFY_FAILED_FACE", "no match");
        assertEquals(List.of("CODE_VERIFY_FAILED_FACE"), results);

        // A result from another thread is delivered on the main thread.
        newSession();
        // Finishing from a worker thread posts the result, so nothing arrives until the main
        // looper idles.
        Thread worker = new Thread(() -> IdentityState.getInstance().finishWithResult("CODE_VERIFY_SUCCESS"));
        worker.start();
        worker.join();
        assertTrue(results.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("CODE_VERIFY_SUCCESS"), results);

        // Uploaded files: known indexes are kept, an unknown one is refused; all stored posts 1002.
        assertTrue(callback.saveUploadedFile(3, "bucket", "front.jpg"));
        // Index 3 is stored as the front URL.
        assertEquals("front.jpg", IdentityState.getInstance().ossFrontUrl);
        assertFalse(callback.saveUploadedFile(5, "bucket", "other.jpg"));
        // With arguments 2 and 1 nothing is posted. Only once the second argument reaches the
        // first, at 2 and 2, is message 1002 queued.
        callback.onUploadFinished(2, 1);
        assertFalse(verify.handler.hasMessages(1002));
        callback.onUploadFinished(2, 2);
        assertTrue(verify.handler.hasMessages(1002));
    }

    @Test
    public void faceVerifyAnswersCodeAndMessage() {
        List<Object> replies = new ArrayList<>();
        // Only success records a reply; error and notImplemented do nothing here.
        FaceVerifyCallback callback = new FaceVerifyCallback(new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                replies.add(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void notImplemented() {
            }
        });
        // Each response answers true and posts its code and message joined by a comma, so 1000 and
        // "ok" give "1000,ok".
        assertTrue(callback.response(new IdentityResponse(1000, "ok")));
        assertTrue(callback.response(new IdentityResponse(2006, "face not match")));
        assertEquals(List.of("1000,ok", "2006,face not match"), replies);
    }
}

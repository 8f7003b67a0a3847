/*
 * Receives autofocus-movement notifications from the camera and ignores them, because
 * onAutoFocusMoving has an empty body.
 */
package camera;

import android.hardware.Camera;

public final class AutoFocusMoveListener implements Camera.AutoFocusMoveCallback {

    /**
     * 自动聚焦监听
     */

    @Override
    public final void onAutoFocusMoving(boolean moving, Camera camera) {
    }
}

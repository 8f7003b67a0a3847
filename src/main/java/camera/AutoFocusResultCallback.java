/*
 * Sets the first slot of a shared boolean array once an autofocus pass finishes, whether or not
 * focusing succeeded.
 */
package camera;

import android.hardware.Camera;

public final class AutoFocusResultCallback implements Camera.AutoFocusCallback {

    public final boolean[] focusResult;

    public AutoFocusResultCallback(boolean[] focusResult) {
        this.focusResult = focusResult;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        focusResult[0] = true;
    }
}

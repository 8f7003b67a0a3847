package camera;

/**
 * A camera the SDK's camera view drives (CameraController).
 */
public interface CameraInterface {
    boolean startCamera(int id);

    void stopPreview();

    void releaseCamera();
}

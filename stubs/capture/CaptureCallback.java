// Stand-in for a camera capture callback (renamed capture.CaptureCallback): the scan controller it reports to.
package capture;

public class CaptureCallback {
    public final Object host;

    public CaptureCallback(Object host) {
        this.host = host;
    }
}

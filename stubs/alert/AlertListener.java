// Stand-in for the SUD game SDK's obfuscated request handle (alert.AlertListener): keeps the answer given; appImpl is the game app it belongs to.
package alert;

import tech.sud.gip.core.ISudFSMStateHandle;

public class AlertListener implements ISudFSMStateHandle {
    public Object appImpl;
    public Object appHandle;
    public String answer;
    public boolean failed;

    @Override
    public void success(String dataJson) {
        answer = dataJson;
        failed = false;
    }

    public void failure(String dataJson) {
        answer = dataJson;
        failed = true;
    }
}

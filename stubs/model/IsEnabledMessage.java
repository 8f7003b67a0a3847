// Stand-in for the Facebook SDK's model Utils (renamed model.IsEnabledMessage): rulesDir is the ML folder under the app's files folder.
package model;

import app.analytics.AppContext;
import java.io.File;

public final class IsEnabledMessage {
    private IsEnabledMessage() {}

    public static File rulesDir() {
        File dir = new File(AppContext.getApplicationContext().getFilesDir(), "facebook_ml/");
        dir.mkdirs();
        return dir;
    }
}

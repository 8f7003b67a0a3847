// Stand-in for an AndroidX Credentials response (renamed credentials.ProviderRequest): the credential data it carries.
package credentials;

import android.os.Bundle;

public class ProviderRequest {
    public final Bundle data;

    public ProviderRequest(Bundle data) {
        this.data = data;
    }
}

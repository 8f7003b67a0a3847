// Stand-in for androidx.credentials' CredentialOption base (renamed xd.g_2): an option's id, type and candidate query data.
package xd;

import android.os.Bundle;

public abstract class g_2 {
    public final String id;
    public final String type;
    public final Bundle candidateQueryData;

    public g_2(String id, String type, Bundle candidateQueryData) {
        this.id = id;
        this.type = type;
        this.candidateQueryData = candidateQueryData;
    }
}

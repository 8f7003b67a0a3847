// Stand-in for androidx.credentials' CreateCredentialRequest base (renamed we.a_2): the request type and its candidate query data.
package we;

import android.os.Bundle;

public abstract class a_2 {
    public final Bundle candidateQueryData;
    public final String type;

    public a_2(Bundle candidateQueryData, String type) {
        this.candidateQueryData = candidateQueryData;
        this.type = type;
    }
}

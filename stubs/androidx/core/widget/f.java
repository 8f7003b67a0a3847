// Stand-in for AndroidX SigningInfoCompat.from (renamed androidx.core.widget.f.a): a package's signing certificates from its SigningInfo.
package androidx.core.widget;

import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.credentials.SigningCertificates;

public final class f {
    public static SigningCertificates a(SigningInfo info) {
        Signature[] history = info.getSigningCertificateHistory();
        Signature[] signers = info.getApkContentsSigners();
        List<Signature> historyList = history == null ? Collections.emptyList() : Arrays.asList(history);
        List<Signature> signerList = signers == null ? Collections.emptyList() : Arrays.asList(signers);
        java.util.Collection<?> keys = Build.VERSION.SDK_INT >= 35 ? info.getPublicKeys() : Collections.emptySet();
        int scheme = Build.VERSION.SDK_INT >= 35 ? info.getSchemeVersion() : 0;
        return new SigningCertificates(historyList, signerList, keys, scheme, info.hasPastSigningCertificates(),
                info.hasMultipleSigners());
    }
}

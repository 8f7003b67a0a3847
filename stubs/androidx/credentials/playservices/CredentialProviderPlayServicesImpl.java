// Stand-in for AndroidX Credentials' Play Services provider: its two R8 lambdas hand a failure or a Play Services result to the callback.
package androidx.credentials.playservices;

import credentials.ProviderRequest;
import credentials.ResultCallback;
import kotlin.jvm.internal.a0_2;

public class CredentialProviderPlayServicesImpl {
    @SuppressWarnings("unchecked")
    public static void $r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I(ResultCallback<?, ?> callback, Exception failure) {
        ((ResultCallback<Object, Object>) callback).onError(failure);
    }

    @SuppressWarnings("unchecked")
    public static void $r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o(ResultCallback<?, ?> callback, a0_2 payload) {
        ((ResultCallback<Object, Object>) callback).onResult(new ProviderRequest(payload.data));
    }
}

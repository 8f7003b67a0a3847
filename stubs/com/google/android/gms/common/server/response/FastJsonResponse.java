// Stand-in for com.google.android.gms.common.server.response.FastJsonResponse: only its nested Field type.
package com.google.android.gms.common.server.response;

public class FastJsonResponse {
    public static class Field {
        public static android.os.Parcelable.Creator CREATOR;
    }
}

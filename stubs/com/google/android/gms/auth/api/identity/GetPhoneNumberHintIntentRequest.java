// Stand-in for com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.identity;

public class GetPhoneNumberHintIntentRequest {
    public int a;
    public GetPhoneNumberHintIntentRequest(int a) {
        this.a = a;
    }
}

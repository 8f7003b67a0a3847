// Stand-in for com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

/**
 * Unlike Play Services, this stub isn't Parcelable and has no getters, only public fields.
 */
public class AuthenticationExtensions {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.codec.FidoParcelCreator(14);

    public zzai l;
    public zzaw k;
    public zzak j;
    public GoogleThirdPartyPaymentExtension i;
    public zzag h;
    public zzu g;
    public zzad f;
    public zzab e;
    public zzz d;
    public UserVerificationMethodExtension c;
    public zzs b;
    public FidoAppIdExtension a;
    public AuthenticationExtensions(FidoAppIdExtension a, zzs b, UserVerificationMethodExtension c, zzz d, zzab e, zzad f, zzu g, zzag h, GoogleThirdPartyPaymentExtension i, zzak j, zzaw k, zzai l) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }
}

// Stand-in for com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs: Play Services class named by FidoParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

public class AuthenticationExtensionsClientOutputs {
    public String e;
    public zzh d;
    public AuthenticationExtensionsCredPropsOutputs c;
    public zzf b;
    public UvmEntries a;
    public AuthenticationExtensionsClientOutputs(UvmEntries a, zzf b, AuthenticationExtensionsCredPropsOutputs c, zzh d, String e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}

// Stand-in for com.google.android.gms.identitycredentials.RegisterExportResponse: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

public class RegisterExportResponse {
}

package app.parcel.codec;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.COSEAlgorithmIdentifier;
import com.google.android.gms.fido.fido2.api.common.ErrorCode;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.fido.fido2.api.common.ResidentKeyRequirement;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;
import com.google.android.gms.fido.fido2.api.common.UserVerificationRequirement;
import com.google.android.gms.fido.fido2.api.common.UvmEntries;
import com.google.android.gms.fido.fido2.api.common.UvmEntry;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzag;
import com.google.android.gms.fido.fido2.api.common.zzai;
import com.google.android.gms.fido.fido2.api.common.zzak;
import com.google.android.gms.fido.fido2.api.common.zzaw;
import com.google.android.gms.fido.fido2.api.common.zzf;
import com.google.android.gms.fido.fido2.api.common.zzh;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.google.android.gms.fido.fido2.api.common.zzu;
import com.google.android.gms.fido.fido2.api.common.zzz;

import java.util.ArrayList;

import app.callbacks.ByteSequence;

import nl.ParcelReader;

public final class FidoParcelCreator implements Parcelable.Creator {
    // Selects which FIDO type this creator reads and allocates.
    public final int kind;

    public FidoParcelCreator(int discriminator) {
        this.kind = discriminator;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                int end = ParcelReader.Y(parcel);
                String type = null;
                Integer alg = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            type = ParcelReader.i(parcel, header);
                            break;
                        case '\u0003':
                            alg = ParcelReader.Q(parcel, header);
                            break;
                        default:
                            ParcelReader.V(parcel, header);
                            break;
                    }
                }
                ParcelReader.o(parcel, end);
                return new PublicKeyCredentialParameters(type, alg);
            }
            case 1: {
                int end = ParcelReader.Y(parcel);
                byte[] challenge = null;
                Double timeout = null;
                String rpId = null;
                ArrayList<PublicKeyCredentialDescriptor> allowList = null;
                Integer userVer = null;
                TokenBinding priv = null;
                String attest = null;
                AuthenticationExtensions exts = null;
                Long epoch = null;
                String clientDataStr = null;
                ResultReceiver adapter = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            challenge = ParcelReader.d(parcel, header);
                            break;
                        case '\u0003':
                            timeout = ParcelReader.M(parcel, header);
                            break;
                        case '\u0004':
                            rpId = ParcelReader.i(parcel, header);
                            break;
                        case '\u0005':
                            allowList = ParcelReader.m(parcel, header, PublicKeyCredentialDescriptor.CREATOR);
                            break;
                        case '\u0006':
                            userVer = ParcelReader.Q(parcel, header);
                            break;
                        case '\u0007':
                            priv = (TokenBinding) ParcelReader.h(parcel, header, TokenBinding.CREATOR);
                            break;
                        case '\b':
                            attest = ParcelReader.i(parcel, header);
                            break;
                        case '\t':
                            exts = (AuthenticationExtensions) ParcelReader.h(parcel, header, AuthenticationExtensions.CREATOR);
                            break;
                        case '\n':
                            epoch = ParcelReader.S(parcel, header);
                            break;
                        case '\u000b':
                            clientDataStr = ParcelReader.i(parcel, header);
                            break;
                        case '\f':
                            adapter = (ResultReceiver) ParcelReader.h(parcel, header, ResultReceiver.CREATOR);
                            break;
                        default:
                            ParcelReader.V(parcel, header);
                            break;
                    }
                }
                ParcelReader.o(parcel, end);
                return new PublicKeyCredentialRequestOptions(challenge, timeout, rpId, allowList, userVer, priv, attest, exts, epoch, clientDataStr, adapter);
            }
            case 2: {
                int end = ParcelReader.Y(parcel);
                String rpId = null;
                String name = null;
                String icon = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            rpId = ParcelReader.i(parcel, header);
                            break;
                        case '\u0003':
                            name = ParcelReader.i(parcel, header);
                            break;
                        case '\u0004':
                            icon = ParcelReader.i(parcel, header);
                            break;
                        default:
                            ParcelReader.V(parcel, header);
                            break;
                    }
                }
                ParcelReader.o(parcel, end);
                return new PublicKeyCredentialRpEntity(rpId, name, icon);
            }
            case 3: {
                String value = parcel.readString();
                try {
                    return PublicKeyCredentialType.a(value);
                } catch (IsEnabledMessage ex) {
                    throw new RuntimeException(ex);
                }
            }
            case 4: {
                int end = ParcelReader.Y(parcel);
                byte[] id = null;
                String name = null;
                String display = null;
                String userHandle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            id = ParcelReader.d(parcel, header);
                            break;
                        case '\u0003':
                            name = ParcelReader.i(parcel, header);
                            break;
                        case '\u0004':
                            display = ParcelReader.i(parcel, header);
                            break;
                        case '\u0005':
                            userHandle = ParcelReader.i(parcel, header);
                            break;
                        default:
                            ParcelReader.V(parcel, header);
                            break;
                    }
                }
                ParcelReader.o(parcel, end);
                return new PublicKeyCredentialUserEntity(name, display, userHandle, id);
            }
            case 5: {
                String value = parcel.readString();
                try {
                    if (value == null) value = "";
                    return ResidentKeyRequirement.a(value);
                } catch (ListenerRemover ex) {
                    throw new RuntimeException(ex);
                }
            }
            case 6: {
                int end = ParcelReader.Y(parcel);
                String customChallenge = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.V(parcel, header);
                    } else {
                        customChallenge = ParcelReader.i(parcel, header);
                    }
                }
                ParcelReader.o(parcel, end);
                return new zzaw(customChallenge);
            }
            case 7: {
                int end = ParcelReader.Y(parcel);
                String status = null;
                String id = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            status = ParcelReader.i(parcel, header);
                            break;
                        case '\u0003':
                            id = ParcelReader.i(parcel, header);
                            break;
                        default:
                            ParcelReader.V(parcel, header);
                            break;
                    }
                }
                ParcelReader.o(parcel, end);
                return new TokenBinding(status, id);
            }
            case 8: {
                String pref = parcel.readString();
                try {
                    return AttestationConveyancePreference.a(pref);
                } catch (ReportCallback e) {
                    throw new RuntimeException(e);
                }
            }
            case 9: {
                int end = ParcelReader.Y(parcel);
                boolean delete = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.V(parcel, header);
                    } else {
                        delete = ParcelReader.J(parcel, header);
                    }
                }
                ParcelReader.o(parcel, end);
                return new UserVerificationMethodExtension(delete);
            }
            case 10: {
                String val = parcel.readString();
                try {
                    if (false) {
                        throw (UserVerificationRequirementException) null;
                    }
                    return UserVerificationRequirement.a(val);
                } catch (UserVerificationRequirementException ex) {
                    throw new RuntimeException(ex);
                }
            }
            case 11: {
                int end = ParcelReader.Y(parcel);
                ArrayList<UvmEntry> list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.V(parcel, header);
                    } else {
                        list = ParcelReader.m(parcel, header, UvmEntry.CREATOR);
                    }
                }
                ParcelReader.o(parcel, end);
                return new UvmEntries(list);
            }
            case 12: {
                int end = ParcelReader.Y(parcel);
                int code = 0;
                short c = 0;
                short f = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            code = ParcelReader.P(parcel, header);
                            break;
                        case '\u0002':
                            ParcelReader.Z(parcel, header, 4);
                            c = (short) parcel.readInt();
                            break;
                        case '\u0003':
                            ParcelReader.Z(parcel, header, 4);
                            f = (short) parcel.readInt();
                            break;
                        default:
                            ParcelReader.V(parcel, header);
                            break;
                    }
                }
                ParcelReader.o(parcel, end);
                return new UvmEntry(c, f, code);
            }
            case 13: {
                int end = ParcelReader.Y(parcel);
                UvmEntries uvm = null;
                zzh gen = null;
                AuthenticationExtensionsCredPropsOutputs cred = null;
                zzf hmac = null;
                String resp = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            uvm = (UvmEntries) ParcelReader.h(parcel, header, UvmEntries.CREATOR);
                            break;
                        case '\u0002':
                            hmac = (zzf) ParcelReader.h(parcel, header, zzf.CREATOR);
                            break;
                        case '\u0003':
                            cred = (AuthenticationExtensionsCredPropsOutputs) ParcelReader.h(parcel, header, AuthenticationExtensionsCredPropsOutputs.CREATOR);
                            break;
                        case '\u0004':
                            gen = (zzh) ParcelReader.h(parcel, header, zzh.CREATOR);
                            break;
                        case '\u0005':
                            resp = ParcelReader.i(parcel, header);
                            break;
                        default:
                            ParcelReader.V(parcel, header);
                            break;
                    }
                }
                ParcelReader.o(parcel, end);
                return new AuthenticationExtensionsClientOutputs(uvm, hmac, cred, gen, resp);
            }
            case 14: {
                int end = ParcelReader.Y(parcel);
                FidoAppIdExtension appid = null;
                zzs gpm = null;
                UserVerificationMethodExtension uvm = null;
                zzz loc = null;
                zzab priv = null;
                zzad prov = null;
                zzu remote = null;
                zzag resp = null;
                GoogleThirdPartyPaymentExtension pay = null;
                zzak scope = null;
                zzaw chal = null;
                zzai genTok = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            appid = (FidoAppIdExtension) ParcelReader.h(parcel, header, FidoAppIdExtension.CREATOR);
                            break;
                        case '\u0003':
                            gpm = (zzs) ParcelReader.h(parcel, header, zzs.CREATOR);
                            break;
                        case '\u0004':
                            uvm = (UserVerificationMethodExtension) ParcelReader.h(parcel, header, UserVerificationMethodExtension.CREATOR);
                            break;
                        case '\u0005':
                            loc = (zzz) ParcelReader.h(parcel, header, zzz.CREATOR);
                            break;
                        case '\u0006':
                            priv = (zzab) ParcelReader.h(parcel, header, zzab.CREATOR);
                            break;
                        case '\u0007':
                            prov = (zzad) ParcelReader.h(parcel, header, zzad.CREATOR);
                            break;
                        case '\b':
                            remote = (zzu) ParcelReader.h(parcel, header, zzu.CREATOR);
                            break;
                        case '\t':
                            resp = (zzag) ParcelReader.h(parcel, header, zzag.CREATOR);
                            break;
                        case '\n':
                            pay = (GoogleThirdPartyPaymentExtension) ParcelReader.h(parcel, header, GoogleThirdPartyPaymentExtension.CREATOR);
                            break;
                        case '\u000b':
                            scope = (zzak) ParcelReader.h(parcel, header, zzak.CREATOR);
                            break;
                        case '\f':
                            chal = (zzaw) ParcelReader.h(parcel, header, zzaw.CREATOR);
                            break;
                        case '\r':
                            genTok = (zzai) ParcelReader.h(parcel, header, zzai.CREATOR);
                            break;
                        default:
                            ParcelReader.V(parcel, header);
                            break;
                    }
                }
                ParcelReader.o(parcel, end);
                return new AuthenticationExtensions(appid, gpm, uvm, loc, priv, prov, remote, resp, pay, scope, chal, genTok);
            }
            case 15: {
                int end = ParcelReader.Y(parcel);
                boolean r = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.V(parcel, header);
                    } else {
                        r = ParcelReader.J(parcel, header);
                    }
                }
                ParcelReader.o(parcel, end);
                return new AuthenticationExtensionsCredPropsOutputs(r);
            }
            case 16: {
                int end = ParcelReader.Y(parcel);
                byte[] out = null;
                byte[] orig = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            out = ParcelReader.d(parcel, header);
                            break;
                        case '\u0002':
                            orig = ParcelReader.d(parcel, header);
                            break;
                        default:
                            ParcelReader.V(parcel, header);
                            break;
                    }
                }
                ParcelReader.o(parcel, end);
                return new zzf(out == null ? null : ByteSequence.p(out.length, out), orig == null ? null : ByteSequence.p(orig.length, orig));
            }
            case 17: {
                int end = ParcelReader.Y(parcel);
                boolean isOK = false;
                byte[] signed = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            isOK = ParcelReader.J(parcel, header);
                            break;
                        case '\u0002':
                            signed = ParcelReader.d(parcel, header);
                            break;
                        default:
                            ParcelReader.V(parcel, header);
                            break;
                    }
                }
                ParcelReader.o(parcel, end);
                return new zzh(isOK, signed == null ? null : ByteSequence.p(signed.length, signed));
            }
            case 18: {
                int end = ParcelReader.Y(parcel);
                byte[] clientData = null;
                byte[] authenticator = null;
                byte[] sig = null;
                byte[] userHandle = null;
                byte[] credId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            clientData = ParcelReader.d(parcel, header);
                            break;
                        case '\u0003':
                            authenticator = ParcelReader.d(parcel, header);
                            break;
                        case '\u0004':
                            sig = ParcelReader.d(parcel, header);
                            break;
                        case '\u0005':
                            userHandle = ParcelReader.d(parcel, header);
                            break;
                        case '\u0006':
                            credId = ParcelReader.d(parcel, header);
                            break;
                        default:
                            ParcelReader.V(parcel, header);
                            break;
                    }
                }
                ParcelReader.o(parcel, end);
                return new AuthenticatorAssertionResponse(clientData, authenticator, sig, userHandle, credId);
            }
            case 19: {
                int end = ParcelReader.Y(parcel);
                byte[] clientData = null;
                byte[] attest = null;
                byte[] credId = null;
                String[] transports = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            clientData = ParcelReader.d(parcel, header);
                            break;
                        case '\u0003':
                            attest = ParcelReader.d(parcel, header);
                            break;
                        case '\u0004':
                            credId = ParcelReader.d(parcel, header);
                            break;
                        case '\u0005':
                            transports = ParcelReader.j(parcel, header);
                            break;
                        default:
                            ParcelReader.V(parcel, header);
                            break;
                    }
                }
                ParcelReader.o(parcel, end);
                return new AuthenticatorAttestationResponse(clientData, attest, credId, transports);
            }
            case 20: {
                int end = ParcelReader.Y(parcel);
                int severity = 0;
                String text = null;
                int status = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            severity = ParcelReader.P(parcel, header);
                            break;
                        case '\u0003':
                            text = ParcelReader.i(parcel, header);
                            break;
                        case '\u0004':
                            status = ParcelReader.P(parcel, header);
                            break;
                        default:
                            ParcelReader.V(parcel, header);
                            break;
                    }
                }
                ParcelReader.o(parcel, end);
                return new AuthenticatorErrorResponse(severity, text, status);
            }
            case 21: {
                int end = ParcelReader.Y(parcel);
                String attachment = null;
                Boolean bound = null;
                String selection = null;
                String verification = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            attachment = ParcelReader.i(parcel, header);
                            break;
                        case '\u0003':
                            bound = ParcelReader.K(parcel, header);
                            break;
                        case '\u0004':
                            selection = ParcelReader.i(parcel, header);
                            break;
                        case '\u0005':
                            verification = ParcelReader.i(parcel, header);
                            break;
                        default:
                            ParcelReader.V(parcel, header);
                            break;
                    }
                }
                ParcelReader.o(parcel, end);
                return new AuthenticatorSelectionCriteria(attachment, bound, selection, verification);
            }
            case 22: {
                int end = ParcelReader.Y(parcel);
                PublicKeyCredentialCreationOptions pkOpts = null;
                Uri origin = null;
                byte[] opaque = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            pkOpts = (PublicKeyCredentialCreationOptions) ParcelReader.h(parcel, header, PublicKeyCredentialCreationOptions.CREATOR);
                            break;
                        case '\u0003':
                            origin = (Uri) ParcelReader.h(parcel, header, Uri.CREATOR);
                            break;
                        case '\u0004':
                            opaque = ParcelReader.d(parcel, header);
                            break;
                        default:
                            ParcelReader.V(parcel, header);
                            break;
                    }
                }
                ParcelReader.o(parcel, end);
                return new BrowserPublicKeyCredentialCreationOptions(pkOpts, origin, opaque);
            }
            case 23: {
                int end = ParcelReader.Y(parcel);
                PublicKeyCredentialRequestOptions pkOpts = null;
                Uri origin = null;
                byte[] opaque = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            pkOpts = (PublicKeyCredentialRequestOptions) ParcelReader.h(parcel, header, PublicKeyCredentialRequestOptions.CREATOR);
                            break;
                        case '\u0003':
                            origin = (Uri) ParcelReader.h(parcel, header, Uri.CREATOR);
                            break;
                        case '\u0004':
                            opaque = ParcelReader.d(parcel, header);
                            break;
                        default:
                            ParcelReader.V(parcel, header);
                            break;
                    }
                }
                ParcelReader.o(parcel, end);
                return new BrowserPublicKeyCredentialRequestOptions(pkOpts, origin, opaque);
            }
            case 24: {
                int raw = parcel.readInt();
                try {
                    return COSEAlgorithmIdentifier.a(raw);
                } catch (ServiceHolder e) {
                    throw new RuntimeException(e);
                }
            }
            case 25: {
                int end = ParcelReader.Y(parcel);
                byte[] r = null;
                byte[] s = null;
                byte[] family = null;
                long ts = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            ts = ParcelReader.R(parcel, header);
                            break;
                        case '\u0002':
                            r = ParcelReader.d(parcel, header);
                            break;
                        case '\u0003':
                            s = ParcelReader.d(parcel, header);
                            break;
                        case '\u0004':
                            family = ParcelReader.d(parcel, header);
                            break;
                        default:
                            ParcelReader.V(parcel, header);
                            break;
                    }
                }
                ParcelReader.o(parcel, end);
                return new zzq(ts, r, s, family);
            }
            case 26: {
                int end = ParcelReader.Y(parcel);
                ArrayList<zzq> keys = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.V(parcel, header);
                    } else {
                        keys = ParcelReader.m(parcel, header, zzq.CREATOR);
                    }
                }
                ParcelReader.o(parcel, end);
                return new zzs(keys);
            }
            case 27: {
                int end = ParcelReader.Y(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.V(parcel, header);
                    } else {
                        ParcelReader.J(parcel, header);
                    }
                }
                ParcelReader.o(parcel, end);
                return new zzu();
            }
            case 28: {
                int raw = parcel.readInt();
                try {
                    return ErrorCode.a(raw);
                } catch (ErrorCodeException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            default: {
                int end = ParcelReader.Y(parcel);
                String val = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0002') {
                        ParcelReader.V(parcel, header);
                    } else {
                        val = ParcelReader.i(parcel, header);
                    }
                }
                ParcelReader.o(parcel, end);
                return new FidoAppIdExtension(val);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new PublicKeyCredentialParameters[size];
            case 1:
                return new PublicKeyCredentialRequestOptions[size];
            case 2:
                return new PublicKeyCredentialRpEntity[size];
            case 3:
                return new PublicKeyCredentialType[size];
            case 4:
                return new PublicKeyCredentialUserEntity[size];
            case 5:
                return new ResidentKeyRequirement[size];
            case 6:
                return new zzaw[size];
            case 7:
                return new TokenBinding[size];
            case 8:
                return new AttestationConveyancePreference[size];
            case 9:
                return new UserVerificationMethodExtension[size];
            case 10:
                return new UserVerificationRequirement[size];
            case 11:
                return new UvmEntries[size];
            case 12:
                return new UvmEntry[size];
            case 13:
                return new AuthenticationExtensionsClientOutputs[size];
            case 14:
                return new AuthenticationExtensions[size];
            case 15:
                return new AuthenticationExtensionsCredPropsOutputs[size];
            case 16:
                return new zzf[size];
            case 17:
                return new zzh[size];
            case 18:
                return new AuthenticatorAssertionResponse[size];
            case 19:
                return new AuthenticatorAttestationResponse[size];
            case 20:
                return new AuthenticatorErrorResponse[size];
            case 21:
                return new AuthenticatorSelectionCriteria[size];
            case 22:
                return new BrowserPublicKeyCredentialCreationOptions[size];
            case 23:
                return new BrowserPublicKeyCredentialRequestOptions[size];
            case 24:
                return new COSEAlgorithmIdentifier[size];
            case 25:
                return new zzq[size];
            case 26:
                return new zzs[size];
            case 27:
                return new zzu[size];
            case 28:
                return new ErrorCode[size];
            default:
                return new FidoAppIdExtension[size];
        }
    }
}

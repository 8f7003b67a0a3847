/*
 * Rebuilds many different Parcelable types through a single Parcelable.Creator, where the integer
 * kind fixed at construction decides which class createFromParcel builds and which element type
 * newArray allocates. Kinds 0 to 22 and the default branch read a framed object.
 * ParcelReader.validateObjectHeader yields an end position, and a loop reads an int header for
 * each field and dispatches on its low 16 bits. Once dataPosition reaches the end position, the
 * loop stops and ParcelReader.ensureAtEnd is called with that position before the target
 * constructor runs. Kind 23 reads an unframed, fixed sequence of values, and kinds 24 to 28 hand
 * the whole Parcel to each target class's own Parcel constructor. The two switch statements must
 * keep the same kind-to-type mapping, so any kind added or renumbered in one needs the matching
 * change in the other.
 */
package app.parcel2;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.extractor.metadata.flac.PictureFrame;
import androidx.media3.extractor.metadata.flac.VorbisComment;
import androidx.media3.extractor.metadata.icy.IcyHeaders;
import androidx.media3.extractor.metadata.icy.IcyInfo;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.identitycredentials.CreateCredentialResponse;
import com.google.android.gms.identitycredentials.Credential;
import com.google.android.gms.identitycredentials.CredentialOption;
import com.google.android.gms.identitycredentials.CredentialTransferCapabilities;
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupRequest;
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupResponse;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.identitycredentials.GetCredentialResponse;
import com.google.android.gms.identitycredentials.GetCredentialTransferCapabilitiesRequest;
import com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupRequest;
import com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupResponse;
import com.google.android.gms.identitycredentials.ImportCredentialsRequest;
import com.google.android.gms.identitycredentials.ImportCredentialsResponse;
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;
import com.google.android.gms.identitycredentials.PendingImportCredentialsHandle;
import com.google.android.gms.identitycredentials.RegisterCreationOptionsRequest;
import com.google.android.gms.identitycredentials.RegisterCreationOptionsResponse;
import com.google.android.gms.identitycredentials.RegisterExportRequest;
import com.google.android.gms.identitycredentials.RegisterExportResponse;
import com.google.android.gms.identitycredentials.RegistrationRequest;
import com.google.android.gms.identitycredentials.RegistrationResponse;
import com.google.android.gms.identitycredentials.SignalCredentialStateRequest;
import com.google.android.gms.identitycredentials.SignalCredentialStateResponse;
import com.google.android.material.badge.BadgeState$State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import nl.ParcelReader;

/**
 * Because the target type is fixed per instance, each Parcelable class that relies on this creator
 * needs its own instance, built with the kind value its branch expects.
 */
public final class SwitchParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray. Values 0 to 28 map to specific
     * classes, and every other int, negatives included, reaches the default branches that build
     * ConnectionResult. Being final, an instance never changes which type it produces after
     * construction.
     */
    public final int kind;

    /**
     * No range check is made, so an unexpected kind is not rejected here; it only shows up later
     * as ConnectionResult objects and arrays from the default branches.
     */
    public SwitchParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads from the Parcel's current position and leaves the position after the consumed object.
     * A caller that reads several values in a row therefore depends on each branch consuming
     * exactly its own bytes and no more.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                // The returned int is used as an absolute end position. The loop compares
                // dataPosition against it, so no field that lies past this bound is read into this
                // object.
                int responseEnd = ParcelReader.validateObjectHeader(parcel);
                Bundle responseBundle = null;
                String responseString = null;
                while (parcel.dataPosition() < responseEnd) {
                    // The low 16 bits of the header, taken by the char cast, are the field id. For
                    // example, a header of 0x00040002 becomes (char) 0x0002 and is dispatched as
                    // field 2; the whole header is still passed to the reader so it can decode
                    // that field.
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 0x0001:
                            responseString = ParcelReader.createString(parcel, header);
                            break;
                        case 0x0002:
                            responseBundle = ParcelReader.createBundle(parcel, header);
                            break;
                        // The loop only exits once dataPosition reaches responseEnd, so every
                        // branch, this skip included, has to move the position past its field; a
                        // call that left the position unchanged would make the loop read the same
                        // header forever.
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Called only after the loop, so the final position is checked against the end
                // bound before any object is constructed from the decoded fields.
                ParcelReader.ensureAtEnd(parcel, responseEnd);
                // Constructor order differs from field ids: the Bundle from field 2 is passed
                // first and the String from field 1 second. Either argument stays null when its
                // field is missing from the parcel.
                return new CreateCredentialResponse(responseBundle, responseString);
            case 1:
                int credentialEnd = ParcelReader.validateObjectHeader(parcel);
                Bundle credentialBundle = null;
                String credentialString = null;
                while (parcel.dataPosition() < credentialEnd) {
                    int header = parcel.readInt();
                    // Same two-field layout as kind 0, written as nested ifs instead of a switch:
                    // id 1 is read as a String, id 2 as a Bundle, and any other id goes to
                    // skipUnknownField.
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            credentialBundle = ParcelReader.createBundle(parcel, header);
                        }
                    } else {
                        credentialString = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, credentialEnd);
                // As with kind 0, the Bundle from field 2 precedes the String from field 1 in the
                // constructor call, so swapping the arguments would compile only if the types
                // matched and otherwise fails.
                return new Credential(credentialBundle, credentialString);
            case 2:
                int optionEnd = ParcelReader.validateObjectHeader(parcel);
                // Absent fields keep different defaults: the Strings for fields 1, 5 and 6 start
                // as empty strings, while field 4's String and both Bundles start as null, so the
                // constructor can see either "" or null depending on which field was missing.
                String optionFirstString = "";
                Bundle optionFirstBundle = null;
                String optionSecondString = null;
                String optionThirdString = "";
                Bundle optionSecondBundle = null;
                String optionFourthString = "";
                while (parcel.dataPosition() < optionEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            optionFirstString = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            optionFirstBundle = ParcelReader.createBundle(parcel, header);
                            break;
                        // Local names do not follow field order: field 3 fills optionSecondBundle
                        // and field 4 fills optionSecondString. The constructor call below still
                        // passes the six values in id order, 1 through 6.
                        case 3:
                            optionSecondBundle = ParcelReader.createBundle(parcel, header);
                            break;
                        case 4:
                            optionSecondString = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            optionThirdString = ParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            optionFourthString = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, optionEnd);
                return new CredentialOption(optionFirstString, optionFirstBundle, optionSecondBundle, optionSecondString, optionThirdString, optionFourthString);
            case 3:
                int capabilitiesEnd = ParcelReader.validateObjectHeader(parcel);
                Bundle capabilitiesBundle = null;
                while (parcel.dataPosition() < capabilitiesEnd) {
                    int header = parcel.readInt();
                    // Single-field object: only id 1, a Bundle, is decoded. When the parcel holds
                    // no field 1, the result is built with a null Bundle.
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        capabilitiesBundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, capabilitiesEnd);
                return new CredentialTransferCapabilities(capabilitiesBundle);
            case 4:
                int exportEnd = ParcelReader.validateObjectHeader(parcel);
                Uri uri = null;
                Bundle exportBundle = null;
                while (parcel.dataPosition() < exportEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            exportBundle = ParcelReader.createBundle(parcel, header);
                        }
                    } else {
                        // Field 1 is decoded with Uri.CREATOR supplied by this branch, and the
                        // result is cast to Uri; the Bundle from field 2 follows it in the
                        // constructor call.
                        uri = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, exportEnd);
                return new ExportCredentialsToDeviceSetupRequest(uri, exportBundle);
            case 5:
                int exportResponseEnd = ParcelReader.validateObjectHeader(parcel);
                Bundle exportResponseBundle = null;
                while (parcel.dataPosition() < exportResponseEnd) {
                    int header = parcel.readInt();
                    // Same single-Bundle layout and reading path as kind 3; the two kinds differ
                    // only in the class that is constructed.
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        exportResponseBundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, exportResponseEnd);
                return new ExportCredentialsToDeviceSetupResponse(exportResponseBundle);
            case 6:
                int getRequestEnd = ParcelReader.validateObjectHeader(parcel);
                // Raw ArrayList filled only from field 1. It stays null, not empty, when field 1
                // is absent, and that null is what the constructor receives.
                ArrayList getRequestOptions = null;
                Bundle getRequestBundle = null;
                String getRequestString = null;
                ResultReceiver resultReceiver = null;
                while (parcel.dataPosition() < getRequestEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    ParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    // Field 4 is decoded with ResultReceiver.CREATOR and cast; it
                                    // remains null when the field is missing.
                                    resultReceiver = (ResultReceiver) ParcelReader.createParcelable(parcel, header, ResultReceiver.CREATOR);
                                }
                            } else {
                                getRequestString = ParcelReader.createString(parcel, header);
                            }
                        } else {
                            getRequestBundle = ParcelReader.createBundle(parcel, header);
                        }
                    } else {
                        // Each element of the list in field 1 is decoded with
                        // CredentialOption.CREATOR, so nested options go through whatever creator
                        // that class exposes.
                        getRequestOptions = ParcelReader.createTypedList(parcel, header, CredentialOption.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, getRequestEnd);
                // Arguments follow field ids 1 to 4 in order: options list, Bundle, String,
                // ResultReceiver.
                return new GetCredentialRequest(getRequestOptions, getRequestBundle, getRequestString, resultReceiver);
            case 7:
                int getResponseEnd = ParcelReader.validateObjectHeader(parcel);
                Credential credential = null;
                while (parcel.dataPosition() < getResponseEnd) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Field 1 is a nested Credential decoded with Credential.CREATOR. It is
                        // read entirely within this object's end bound, so getResponseEnd has to
                        // cover it.
                        credential = (Credential) ParcelReader.createParcelable(parcel, header, Credential.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, getResponseEnd);
                return new GetCredentialResponse(credential);
            case 8:
                int transferRequestEnd = ParcelReader.validateObjectHeader(parcel);
                Bundle transferRequestBundle = null;
                while (parcel.dataPosition() < transferRequestEnd) {
                    int header = parcel.readInt();
                    // Another single-Bundle object, read the same way as kinds 3 and 5.
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        transferRequestBundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, transferRequestEnd);
                return new GetCredentialTransferCapabilitiesRequest(transferRequestBundle);
            case 9:
                int importSetupEnd = ParcelReader.validateObjectHeader(parcel);
                // Three fields with ids 1 String, 2 Uri and 3 Bundle, all defaulting to null when
                // absent.
                String importSetupString = null;
                Uri importSetupUri = null;
                Bundle importSetupBundle = null;
                while (parcel.dataPosition() < importSetupEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ParcelReader.skipUnknownField(parcel, header);
                            } else {
                                importSetupBundle = ParcelReader.createBundle(parcel, header);
                            }
                        } else {
                            importSetupUri = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                        }
                    } else {
                        importSetupString = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, importSetupEnd);
                // Constructor order is 2, 3, 1: the Uri from field 2 and the Bundle from field 3
                // come first and the String from field 1 comes last, so any change to the fields
                // must keep this mapping.
                return new ImportCredentialsForDeviceSetupRequest(importSetupUri, importSetupBundle, importSetupString);
            case 10:
                int importSetupResponseEnd = ParcelReader.validateObjectHeader(parcel);
                Bundle importSetupResponseBundle = null;
                while (parcel.dataPosition() < importSetupResponseEnd) {
                    int header = parcel.readInt();
                    // Single-Bundle object at id 1, read like kinds 3, 5 and 8.
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        importSetupResponseBundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, importSetupResponseEnd);
                return new ImportCredentialsForDeviceSetupResponse(importSetupResponseBundle);
            case 11:
                int importEnd = ParcelReader.validateObjectHeader(parcel);
                String importString = null;
                Uri importUri = null;
                while (parcel.dataPosition() < importEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            importUri = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                        }
                    } else {
                        importString = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, importEnd);
                // Field 2's Uri is passed before field 1's String, the reverse of the field ids.
                return new ImportCredentialsRequest(importUri, importString);
            case 12:
                int importResponseEnd = ParcelReader.validateObjectHeader(parcel);
                String importResponseString = null;
                while (parcel.dataPosition() < importResponseEnd) {
                    int header = parcel.readInt();
                    // Only field 1, a String, is decoded; the response is built with null when it
                    // is missing.
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        importResponseString = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, importResponseEnd);
                // The single String is passed straight to the constructor.
                return new ImportCredentialsResponse(importResponseString);
            case 13:
                int getHandleEnd = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < getHandleEnd) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, getHandleEnd);
                return new PendingGetCredentialHandle(pendingIntent);
            // Same layout as kind 13, one PendingIntent at field 1 decoded with
            // PendingIntent.CREATOR; the two kinds differ only in the wrapper class built.
            case 14:
                int importHandleEnd = ParcelReader.validateObjectHeader(parcel);
                PendingIntent importHandleIntent = null;
                while (parcel.dataPosition() < importHandleEnd) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        importHandleIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, importHandleEnd);
                return new PendingImportCredentialsHandle(importHandleIntent);
            case 15:
                int creationEnd = ParcelReader.validateObjectHeader(parcel);
                byte[] creationFirstBytes = null;
                byte[] creationSecondBytes = null;
                String creationFirstString = null;
                String creationSecondString = null;
                // Only field 5's String defaults to an empty string. The two byte arrays and the
                // Strings from fields 3 and 4 default to null when absent.
                String creationThirdString = "";
                while (parcel.dataPosition() < creationEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    if (field != 5) {
                                        ParcelReader.skipUnknownField(parcel, header);
                                    } else {
                                        creationThirdString = ParcelReader.createString(parcel, header);
                                    }
                                } else {
                                    creationSecondString = ParcelReader.createString(parcel, header);
                                }
                            } else {
                                creationFirstString = ParcelReader.createString(parcel, header);
                            }
                        } else {
                            creationSecondBytes = ParcelReader.createByteArray(parcel, header);
                        }
                    } else {
                        creationFirstBytes = ParcelReader.createByteArray(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, creationEnd);
                // Arguments follow field ids 1 to 5 in order: both byte arrays, then the three
                // Strings.
                return new RegisterCreationOptionsRequest(creationFirstBytes, creationSecondBytes, creationFirstString, creationSecondString, creationThirdString);
            case 16:
                int creationResponseEnd = ParcelReader.validateObjectHeader(parcel);
                // This type has no fields to decode. Every header, whatever its id, goes to
                // skipUnknownField, so the loop only walks the position up to the end bound and
                // the result is built with no arguments.
                while (parcel.dataPosition() < creationResponseEnd) {
                    ParcelReader.skipUnknownField(parcel, parcel.readInt());
                }
                ParcelReader.ensureAtEnd(parcel, creationResponseEnd);
                return new RegisterCreationOptionsResponse();
            case 17:
                int registerExportEnd = ParcelReader.validateObjectHeader(parcel);
                byte[] registerExportFirstBytes = null;
                byte[] registerExportSecondBytes = null;
                String registerExportString = null;
                while (parcel.dataPosition() < registerExportEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ParcelReader.skipUnknownField(parcel, header);
                            } else {
                                registerExportString = ParcelReader.createString(parcel, header);
                            }
                        } else {
                            registerExportSecondBytes = ParcelReader.createByteArray(parcel, header);
                        }
                    } else {
                        registerExportFirstBytes = ParcelReader.createByteArray(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, registerExportEnd);
                // Arguments follow field ids 1 to 3: first byte array, second byte array, then the
                // String.
                return new RegisterExportRequest(registerExportFirstBytes, registerExportSecondBytes, registerExportString);
            case 18:
                int registerExportResponseEnd = ParcelReader.validateObjectHeader(parcel);
                // Field-less object like kind 16: any fields present are skipped and the response
                // is constructed without arguments.
                while (parcel.dataPosition() < registerExportResponseEnd) {
                    ParcelReader.skipUnknownField(parcel, parcel.readInt());
                }
                ParcelReader.ensureAtEnd(parcel, registerExportResponseEnd);
                return new RegisterExportResponse();
            case 19:
                int registrationEnd = ParcelReader.validateObjectHeader(parcel);
                byte[] registrationFirstBytes = null;
                byte[] registrationSecondBytes = null;
                // The byte arrays from fields 1 and 2 default to null, while the Strings from
                // fields 3, 4, 6 and 7 default to empty strings.
                String registrationFirstString = "";
                String registrationSecondString = "";
                // Collections.EMPTY_LIST is an immutable shared list, so when field 5 is absent
                // the object receives an empty list that rejects additions. When field 5 is
                // present, the default is replaced by whatever createList returns.
                List registrationList = Collections.EMPTY_LIST;
                String registrationThirdString = "";
                String registrationFourthString = "";
                while (parcel.dataPosition() < registrationEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            registrationFirstBytes = ParcelReader.createByteArray(parcel, header);
                            break;
                        case 2:
                            registrationSecondBytes = ParcelReader.createByteArray(parcel, header);
                            break;
                        case 3:
                            registrationFirstString = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            registrationSecondString = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            registrationList = ParcelReader.createList(parcel, header);
                            break;
                        case 6:
                            registrationThirdString = ParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            registrationFourthString = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, registrationEnd);
                // Arguments follow field ids 1 to 7 in order, with the list from field 5 between
                // the second and third Strings.
                return new RegistrationRequest(registrationFirstBytes, registrationSecondBytes, registrationFirstString, registrationSecondString, registrationList, registrationThirdString, registrationFourthString);
            case 20:
                int registrationResponseEnd = ParcelReader.validateObjectHeader(parcel);
                // Field-less object: every header is skipped and the response takes no constructor
                // arguments.
                while (parcel.dataPosition() < registrationResponseEnd) {
                    ParcelReader.skipUnknownField(parcel, parcel.readInt());
                }
                ParcelReader.ensureAtEnd(parcel, registrationResponseEnd);
                return new RegistrationResponse();
            case 21:
                int signalEnd = ParcelReader.validateObjectHeader(parcel);
                String signalFirstString = null;
                String signalSecondString = null;
                Bundle signalBundle = null;
                while (parcel.dataPosition() < signalEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ParcelReader.skipUnknownField(parcel, header);
                            } else {
                                signalBundle = ParcelReader.createBundle(parcel, header);
                            }
                        } else {
                            signalSecondString = ParcelReader.createString(parcel, header);
                        }
                    } else {
                        signalFirstString = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, signalEnd);
                // Arguments follow field ids 1 to 3: the two Strings, then the Bundle from field
                // 3.
                return new SignalCredentialStateRequest(signalFirstString, signalSecondString, signalBundle);
            case 22:
                int signalResponseEnd = ParcelReader.validateObjectHeader(parcel);
                // Field-less object like kinds 16, 18 and 20.
                while (parcel.dataPosition() < signalResponseEnd) {
                    ParcelReader.skipUnknownField(parcel, parcel.readInt());
                }
                ParcelReader.ensureAtEnd(parcel, signalResponseEnd);
                return new SignalCredentialStateResponse();
            case 23:
                // Unlike the framed branches, this one reads no object header and no field ids.
                // Values are read positionally, so the sequence below must match the writing side
                // exactly; one extra, missing or reordered read shifts every later value.
                BadgeState$State badgeState = new BadgeState$State(0);
                badgeState.i = 255;
                badgeState.k = -2;
                badgeState.l = -2;
                badgeState.m = -2;
                badgeState.t = Boolean.TRUE;
                // Primitive ints are read with readInt and boxed values with readSerializable.
                // readSerializable returns null when null was written, so each boxed value can
                // come back null, and a cast fails with ClassCastException if the serialized
                // object has another type.
                badgeState.a = parcel.readInt();
                badgeState.b = (Integer) parcel.readSerializable();
                badgeState.c = (Integer) parcel.readSerializable();
                badgeState.d = (Integer) parcel.readSerializable();
                badgeState.e = (Integer) parcel.readSerializable();
                badgeState.f = (Integer) parcel.readSerializable();
                badgeState.g = (Integer) parcel.readSerializable();
                badgeState.h = (Integer) parcel.readSerializable();
                badgeState.i = parcel.readInt();
                badgeState.j = parcel.readString();
                badgeState.k = parcel.readInt();
                badgeState.l = parcel.readInt();
                badgeState.m = parcel.readInt();
                badgeState.o = parcel.readString();
                badgeState.p = parcel.readString();
                badgeState.q = parcel.readInt();
                badgeState.s = (Integer) parcel.readSerializable();
                badgeState.u = (Integer) parcel.readSerializable();
                badgeState.v = (Integer) parcel.readSerializable();
                badgeState.w = (Integer) parcel.readSerializable();
                badgeState.x = (Integer) parcel.readSerializable();
                badgeState.y = (Integer) parcel.readSerializable();
                badgeState.z = (Integer) parcel.readSerializable();
                badgeState.C = (Integer) parcel.readSerializable();
                badgeState.A = (Integer) parcel.readSerializable();
                badgeState.B = (Integer) parcel.readSerializable();
                badgeState.t = (Boolean) parcel.readSerializable();
                // The Locale is also read through Java serialization, so the writer must have
                // written a serializable Locale, or null, at exactly this position.
                badgeState.n = (Locale) parcel.readSerializable();
                badgeState.D = (Boolean) parcel.readSerializable();
                // No end bound is checked here: the Parcel position simply rests after the last
                // serializable value read.
                return badgeState;
            case 24:
                // Kinds 24 to 28 leave all reading to each class's own Parcel constructor, so
                // their field layout and order are defined by those classes, not by this creator.
                return new DownloadRequest(parcel);
            case 25:
                return new PictureFrame(parcel);
            case 26:
                return new VorbisComment(parcel);
            case 27:
                return new IcyHeaders(parcel);
            case 28:
                return new IcyInfo(parcel);
            // Reached for every kind outside 0 to 28, including negatives. It builds a
            // ConnectionResult using the same framed, id-dispatched reading as the credential
            // types.
            default:
                int connectionEnd = ParcelReader.validateObjectHeader(parcel);
                String connectionString = null;
                PendingIntent connectionIntent = null;
                // Field 5 is kept as an Integer, so an absent field stays null, while the two ints
                // from ids 1 and 2 default to 0 when missing.
                Integer connectionInteger = null;
                int connectionFirstInt = 0;
                int connectionSecondInt = 0;
                while (parcel.dataPosition() < connectionEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    if (field != 5) {
                                        ParcelReader.skipUnknownField(parcel, header);
                                    } else {
                                        // Field 5 goes through readIntegerObject instead of
                                        // readInt, matching the boxed local that holds it.
                                        connectionInteger = ParcelReader.readIntegerObject(parcel, header);
                                    }
                                } else {
                                    connectionString = ParcelReader.createString(parcel, header);
                                }
                            } else {
                                connectionIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            }
                        } else {
                            connectionSecondInt = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        connectionFirstInt = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, connectionEnd);
                // Arguments follow field ids 1 to 5: both ints, then the PendingIntent from field
                // 3, the String from field 4 and the Integer from field 5.
                return new ConnectionResult(connectionFirstInt, connectionSecondInt, connectionIntent, connectionString, connectionInteger);
        }
    }

    /**
     * Allocates an array of length i whose element type matches what createFromParcel builds for
     * the same kind. If the two mappings disagreed, storing created objects into this array would
     * throw ArrayStoreException. A negative i throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        // Kind values here must stay in step with the switch in createFromParcel, case for case.
        switch (kind) {
            case 0:
                return new CreateCredentialResponse[i];
            case 1:
                return new Credential[i];
            case 2:
                return new CredentialOption[i];
            case 3:
                return new CredentialTransferCapabilities[i];
            case 4:
                return new ExportCredentialsToDeviceSetupRequest[i];
            case 5:
                return new ExportCredentialsToDeviceSetupResponse[i];
            case 6:
                return new GetCredentialRequest[i];
            case 7:
                return new GetCredentialResponse[i];
            case 8:
                return new GetCredentialTransferCapabilitiesRequest[i];
            case 9:
                return new ImportCredentialsForDeviceSetupRequest[i];
            case 10:
                return new ImportCredentialsForDeviceSetupResponse[i];
            case 11:
                return new ImportCredentialsRequest[i];
            case 12:
                return new ImportCredentialsResponse[i];
            case 13:
                return new PendingGetCredentialHandle[i];
            case 14:
                return new PendingImportCredentialsHandle[i];
            case 15:
                return new RegisterCreationOptionsRequest[i];
            case 16:
                return new RegisterCreationOptionsResponse[i];
            case 17:
                return new RegisterExportRequest[i];
            case 18:
                return new RegisterExportResponse[i];
            case 19:
                return new RegistrationRequest[i];
            case 20:
                return new RegistrationResponse[i];
            case 21:
                return new SignalCredentialStateRequest[i];
            case 22:
                return new SignalCredentialStateResponse[i];
            case 23:
                return new BadgeState$State[i];
            case 24:
                return new DownloadRequest[i];
            case 25:
                return new PictureFrame[i];
            case 26:
                return new VorbisComment[i];
            case 27:
                return new IcyHeaders[i];
            case 28:
                return new IcyInfo[i];
            // Mirrors createFromParcel's default branch, so any kind outside 0 to 28 gets
            // ConnectionResult arrays as consistently as it gets ConnectionResult objects.
            default:
                return new ConnectionResult[i];
        }
    }
}

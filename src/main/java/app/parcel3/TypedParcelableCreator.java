/*
 * Rebuilds objects from parcel data. The int passed to the constructor picks one of 29 types, and
 * any other value builds an ActivityResult. createFromParcel switches on that index. Some cases
 * hand the whole parcel to the type's own parcel constructor. The others read a field-tagged
 * object with ParcelReader, gathering values by field id into locals that start at defaults, and
 * then call the type's constructor. newArray switches on the same index so that arrays match the
 * objects. writeGetServiceRequest is the writing side for the GetServiceRequest that case 23
 * reads, emitting the same field ids through ParcelWriter.
 */
package app.parcel3;

import android.accounts.Account;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.media3.extractor.metadata.mp4.SmtaMetadataEntry;
import androidx.media3.extractor.metadata.scte35.PrivateCommand;
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand;
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand;
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand;
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand;
import androidx.media3.extractor.metadata.vorbis.VorbisComment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.common.internal.zzai;
import com.google.android.gms.common.internal.zzj;
import com.google.android.gms.internal.cast.zzew;
import com.google.android.gms.internal.cast.zzex;
import com.google.android.gms.internal.cast.zzez;
import com.google.android.gms.internal.cast.zzfg;
import com.google.android.gms.internal.cast.zzfl;
import com.linecorp.linesdk.auth.LineAuthenticationConfig;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.ArrayList;

import nl.ParcelReader;
import parcelutil.ParcelWriter;

/**
 * Parcelable creator that builds one of several parcelable types, chosen by the type index
 * given to the constructor.
 */
public final class TypedParcelableCreator implements Parcelable.Creator {
    /**
     * Both switches read this index. Each value from 0 to 28 picks one type, and any other value,
     * negatives included, falls to the default branch that builds ActivityResult. Because it is
     * final, one instance always yields the same type from createFromParcel and newArray.
     */
    public final int type;

    /**
     * No range check is made here, so an out-of-range index is accepted silently and only shows up
     * later as ActivityResult output.
     */
    public TypedParcelableCreator(int type) {
        this.type = type;
    }

    /**
     * Writes a GetServiceRequest as a tagged object that case 23 of createFromParcel reads back.
     * The start value returned by beginObjectHeader must be handed to finishObjectHeader after the
     * last field, so every field write has to stay between those two calls. Field id 9 is never
     * written, and the reader routes id 9 to skipUnknownField, so both sides agree on leaving it
     * out.
     */
    public static void writeGetServiceRequest(GetServiceRequest getServiceRequest, Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        int field1 = getServiceRequest.a;
        // Each int field is a writeHeader call carrying its id, followed by one plain writeInt.
        // The reader matches fields by id, so the order of these blocks need not follow the
        // reader's switch.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(field1);
        int field2 = getServiceRequest.b;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(field2);
        int field3 = getServiceRequest.c;
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(field3);
        // String, binder, array, bundle and parcelable fields go through ParcelWriter helpers that
        // take the field id directly, with no separate writeHeader call.
        ParcelWriter.writeString(parcel, 4, getServiceRequest.d, false);
        ParcelWriter.writeIBinder(parcel, 5, getServiceRequest.e);
        ParcelWriter.writeTypedArray(parcel, 6, getServiceRequest.f, flags);
        ParcelWriter.writeBundle(parcel, 7, getServiceRequest.g);
        ParcelWriter.writeParcelable(parcel, 8, getServiceRequest.h, flags, false);
        // Ids jump from 8 to 10 here. Giving a new field id 9 would clash with the reader, which
        // skips id 9.
        ParcelWriter.writeTypedArray(parcel, 10, getServiceRequest.i, flags);
        ParcelWriter.writeTypedArray(parcel, 11, getServiceRequest.j, flags);
        boolean field12 = getServiceRequest.k;
        ParcelWriter.writeHeader(parcel, 12, 4);
        // Booleans are written as ints, 1 for true and 0 for false, through the same header form
        // used for plain ints.
        parcel.writeInt(field12 ? 1 : 0);
        int field13 = getServiceRequest.l;
        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(field13);
        boolean field14 = getServiceRequest.m;
        ParcelWriter.writeHeader(parcel, 14, 4);
        parcel.writeInt(field14 ? 1 : 0);
        ParcelWriter.writeString(parcel, 15, getServiceRequest.n, false);
        // Must be the last call, using the start value saved at the top, so that the object covers
        // every field written above.
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Reads one object at the parcel's current position and returns it as Object, with its runtime
     * type set by the index. The tagged cases share one pattern: validateObjectHeader gives an end
     * position, and a loop reads one int header per field and picks the field from the header's
     * low 16 bits. Ids not handled go to skipUnknownField, and ensureAtEnd gets the same end
     * position before the constructor runs. Fields may arrive in any order, a repeated id
     * overwrites the earlier value, and a missing id leaves its local at the starting default.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                // Cases 0 to 4 and 8 to 11 pass the whole parcel to the type's own parcel
                // constructor, so those classes decide the layout read there, not this switch.
                return new SmtaMetadataEntry(parcel);
            case 1:
                return new PrivateCommand(parcel);
            case 2:
                return new SpliceInsertCommand(parcel);
            case 3:
                // Nothing is read from the parcel for this type, so the parcel position stays
                // where it was.
                return new SpliceNullCommand();
            case 4:
                return new SpliceScheduleCommand(parcel);
            case 5:
                // Java evaluates arguments left to right, so the first long in the parcel becomes
                // the first constructor argument. Swapping the two calls would swap which value
                // lands where.
                return new TimeSignalCommand(parcel.readLong(), parcel.readLong());
            case 6:
                // The returned end position bounds the loop below, and reading stops as soon as
                // dataPosition reaches it.
                int teleporterEnd = ParcelReader.validateObjectHeader(parcel);
                ParcelFileDescriptor parcelFileDescriptor = null;
                int teleporterField1 = 0;
                int teleporterField3 = 0;
                while (parcel.dataPosition() < teleporterEnd) {
                    int teleporterHeader = parcel.readInt();
                    // The char cast keeps only the low 16 bits of the header. For example, a
                    // header of 0x00080002 yields field id 2, while the whole header int is still
                    // passed to the ParcelReader call.
                    char teleporterFieldId = (char) teleporterHeader;
                    // Ids 1 and 3 are read as ints and id 2 as a ParcelFileDescriptor. Every id
                    // takes some ParcelReader call, because a field left unread would keep the
                    // position in place and make the next readInt treat field data as a header.
                    if (teleporterFieldId == 1) {
                        teleporterField1 = ParcelReader.readInt(parcel, teleporterHeader);
                    } else if (teleporterFieldId == 2) {
                        // The descriptor is built through ParcelFileDescriptor.CREATOR and stays
                        // null when id 2 is absent.
                        parcelFileDescriptor = (ParcelFileDescriptor) ParcelReader.createParcelable(parcel, teleporterHeader, ParcelFileDescriptor.CREATOR);
                    } else if (teleporterFieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, teleporterHeader);
                    } else {
                        teleporterField3 = ParcelReader.readInt(parcel, teleporterHeader);
                    }
                }
                // Gets the same end position that bounded the loop, once the loop has stopped;
                // every tagged case below repeats this pairing.
                ParcelReader.ensureAtEnd(parcel, teleporterEnd);
                // Absent fields reach the constructor as 0, a null descriptor and 0.
                return new BitmapTeleporter(teleporterField1, parcelFileDescriptor, teleporterField3);
            case 7:
                // DataHolder uses ids 1 to 4 plus id 1000. The char comparison handles 1000
                // because it is below 65536.
                int holderEnd = ParcelReader.validateObjectHeader(parcel);
                String[] columns = null;
                CursorWindow[] cursorWindows = null;
                Bundle bundle = null;
                int holderField1000 = 0;
                int holderField3 = 0;
                while (parcel.dataPosition() < holderEnd) {
                    int holderHeader = parcel.readInt();
                    char holderFieldId = (char) holderHeader;
                    if (holderFieldId == 1) {
                        // The string array in id 1 stays null if the id is absent.
                        columns = ParcelReader.createStringArray(parcel, holderHeader);
                    } else if (holderFieldId == 2) {
                        // Each CursorWindow in id 2 is built through CursorWindow.CREATOR.
                        cursorWindows = (CursorWindow[]) ParcelReader.createTypedArray(parcel, holderHeader, CursorWindow.CREATOR);
                    } else if (holderFieldId == 3) {
                        holderField3 = ParcelReader.readInt(parcel, holderHeader);
                    } else if (holderFieldId == 4) {
                        bundle = ParcelReader.createBundle(parcel, holderHeader);
                    } else if (holderFieldId != 1000) {
                        ParcelReader.skipUnknownField(parcel, holderHeader);
                    } else {
                        holderField1000 = ParcelReader.readInt(parcel, holderHeader);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, holderEnd);
                // The constructor takes id 1000 first, then ids 1, 2, 3 and 4, which differs from
                // the numeric id order.
                DataHolder dataHolder = new DataHolder(holderField1000, columns, cursorWindows, holderField3, bundle);
                // Map each column name to its index and record the row offset of every window.
                dataHolder.c = new Bundle();
                int keyIndex = 0;
                while (true) {
                    // The loop rereads dataHolder.b on each pass and stops at its length. With a
                    // duplicate name, the later putInt replaces the earlier one, so names
                    // {"x","y","x"} map x to 2 and y to 1.
                    String[] keys = dataHolder.b;
                    if (keyIndex >= keys.length) {
                        break;
                    }
                    dataHolder.c.putInt(keys[keyIndex], keyIndex);
                    keyIndex++;
                }
                CursorWindow[] windows = dataHolder.d;
                // g gets one slot per window in d. With zero windows it is an empty array and the
                // loop below does nothing.
                dataHolder.g = new int[windows.length];
                int position = 0;
                for (int windowIndex = 0; windowIndex < windows.length; windowIndex++) {
                    // Each window's slot is set before position advances, so g[0] is 0 whenever at
                    // least one window exists.
                    dataHolder.g[windowIndex] = position;
                    // The subtraction cancels the running position, so after each window, position
                    // equals that window's getStartPosition() plus getNumRows(). For example,
                    // window 0 starting at 0 with 10 rows stores g[0]=0 and moves position to 10.
                    // Window 1 starting at 8 with 5 rows stores g[1]=10 and moves position to
                    // 10+5-(10-8)=13. So each entry is where the previous window ended, not a
                    // running row total.
                    position += dataHolder.d[windowIndex].getNumRows() - (position - dataHolder.d[windowIndex].getStartPosition());
                }
                // The holder is returned with c and g already filled, so callers need no extra
                // setup step.
                return dataHolder;
            case 8:
                return new LineAuthenticationConfig(parcel);
            case 9:
                return new LineAuthenticationParams(parcel);
            case 10:
                return new LineLoginResult(parcel);
            case 11:
                return new VorbisComment(parcel);
            case 12:
                // Only id 1 (an int) and id 2 (a string) are kept; a missing string stays null.
                int identityEnd = ParcelReader.validateObjectHeader(parcel);
                int identityField1 = 0;
                String identityField2 = null;
                while (parcel.dataPosition() < identityEnd) {
                    int identityHeader = parcel.readInt();
                    char identityFieldId = (char) identityHeader;
                    if (identityFieldId == 1) {
                        identityField1 = ParcelReader.readInt(parcel, identityHeader);
                    } else if (identityFieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, identityHeader);
                    } else {
                        identityField2 = ParcelReader.createString(parcel, identityHeader);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, identityEnd);
                return new ClientIdentity(identityField1, identityField2);
            case 13:
                int telemetryEnd = ParcelReader.validateObjectHeader(parcel);
                int telemetryField1 = 0;
                // Stays null when id 2 is absent, in which case the constructor receives null
                // rather than an empty list.
                ArrayList invocations = null;
                while (parcel.dataPosition() < telemetryEnd) {
                    int telemetryHeader = parcel.readInt();
                    char telemetryFieldId = (char) telemetryHeader;
                    if (telemetryFieldId == 1) {
                        telemetryField1 = ParcelReader.readInt(parcel, telemetryHeader);
                    } else if (telemetryFieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, telemetryHeader);
                    } else {
                        invocations = ParcelReader.createTypedList(parcel, telemetryHeader, MethodInvocation.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, telemetryEnd);
                return new TelemetryData(telemetryField1, invocations);
            case 14:
                int invocationEnd = ParcelReader.validateObjectHeader(parcel);
                long invocationField4 = 0;
                long invocationField5 = 0;
                String invocationField6 = null;
                String invocationField7 = null;
                // Id 9 starts at -1 instead of 0. A parcel without id 9 yields -1 for that
                // argument, while every other absent numeric field here yields 0.
                int invocationField9 = -1;
                int invocationField1 = 0;
                int invocationField2 = 0;
                int invocationField3 = 0;
                int invocationField8 = 0;
                while (parcel.dataPosition() < invocationEnd) {
                    int invocationHeader = parcel.readInt();
                    // A switch on the char id stands in for the if-chain used elsewhere. Ids 1 to
                    // 9 each map to one local, with ids 4 and 5 read as longs.
                    switch ((char) invocationHeader) {
                        case 1:
                            invocationField1 = ParcelReader.readInt(parcel, invocationHeader);
                            break;
                        case 2:
                            invocationField2 = ParcelReader.readInt(parcel, invocationHeader);
                            break;
                        case 3:
                            invocationField3 = ParcelReader.readInt(parcel, invocationHeader);
                            break;
                        case 4:
                            invocationField4 = ParcelReader.readLong(parcel, invocationHeader);
                            break;
                        case 5:
                            invocationField5 = ParcelReader.readLong(parcel, invocationHeader);
                            break;
                        case 6:
                            invocationField6 = ParcelReader.createString(parcel, invocationHeader);
                            break;
                        case 7:
                            invocationField7 = ParcelReader.createString(parcel, invocationHeader);
                            break;
                        case 8:
                            invocationField8 = ParcelReader.readInt(parcel, invocationHeader);
                            break;
                        case 9:
                            invocationField9 = ParcelReader.readInt(parcel, invocationHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, invocationHeader);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, invocationEnd);
                // Arguments follow ids 1 to 9 in order.
                return new MethodInvocation(invocationField1, invocationField2, invocationField3, invocationField4, invocationField5, invocationField6, invocationField7, invocationField8, invocationField9);
            case 15:
                // Ids 1 and 3 are ints, id 2 an Account and id 4 a GoogleSignInAccount, each
                // parcelable built through its CREATOR. The constructor takes them in id order.
                int accountInfoEnd = ParcelReader.validateObjectHeader(parcel);
                Account account = null;
                GoogleSignInAccount googleSignInAccount = null;
                int accountInfoField1 = 0;
                int accountInfoField3 = 0;
                while (parcel.dataPosition() < accountInfoEnd) {
                    int accountInfoHeader = parcel.readInt();
                    char accountInfoFieldId = (char) accountInfoHeader;
                    if (accountInfoFieldId == 1) {
                        accountInfoField1 = ParcelReader.readInt(parcel, accountInfoHeader);
                    } else if (accountInfoFieldId == 2) {
                        account = (Account) ParcelReader.createParcelable(parcel, accountInfoHeader, Account.CREATOR);
                    } else if (accountInfoFieldId == 3) {
                        accountInfoField3 = ParcelReader.readInt(parcel, accountInfoHeader);
                    } else if (accountInfoFieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, accountInfoHeader);
                    } else {
                        googleSignInAccount = (GoogleSignInAccount) ParcelReader.createParcelable(parcel, accountInfoHeader, GoogleSignInAccount.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, accountInfoEnd);
                return new zat(accountInfoField1, account, accountInfoField3, googleSignInAccount);
            case 16:
                // Id 2 is read as a raw IBinder rather than a parcelable. Ids 4 and 5 are booleans
                // that default to false.
                int connectionEnd = ParcelReader.validateObjectHeader(parcel);
                int connectionField1 = 0;
                boolean connectionField4 = false;
                boolean connectionField5 = false;
                IBinder binder = null;
                ConnectionResult connectionResult = null;
                while (parcel.dataPosition() < connectionEnd) {
                    int connectionHeader = parcel.readInt();
                    char connectionFieldId = (char) connectionHeader;
                    if (connectionFieldId == 1) {
                        connectionField1 = ParcelReader.readInt(parcel, connectionHeader);
                    } else if (connectionFieldId == 2) {
                        binder = ParcelReader.readIBinder(parcel, connectionHeader);
                    } else if (connectionFieldId == 3) {
                        // Id 3 is built through ConnectionResult.CREATOR and stays null when
                        // absent.
                        connectionResult = (ConnectionResult) ParcelReader.createParcelable(parcel, connectionHeader, ConnectionResult.CREATOR);
                    } else if (connectionFieldId == 4) {
                        connectionField4 = ParcelReader.readBoolean(parcel, connectionHeader);
                    } else if (connectionFieldId != 5) {
                        ParcelReader.skipUnknownField(parcel, connectionHeader);
                    } else {
                        connectionField5 = ParcelReader.readBoolean(parcel, connectionHeader);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, connectionEnd);
                // The constructor order matches ids 1 to 5.
                return new zav(connectionField1, binder, connectionResult, connectionField4, connectionField5);
            case 17:
                // Three ints in ids 1 to 3 and a Scope array in id 4 are passed in id order. A
                // missing array stays null.
                int scopeInfoEnd = ParcelReader.validateObjectHeader(parcel);
                int scopeInfoField1 = 0;
                int scopeInfoField2 = 0;
                int scopeInfoField3 = 0;
                Scope[] scopes = null;
                while (parcel.dataPosition() < scopeInfoEnd) {
                    int scopeInfoHeader = parcel.readInt();
                    char scopeInfoFieldId = (char) scopeInfoHeader;
                    if (scopeInfoFieldId == 1) {
                        scopeInfoField1 = ParcelReader.readInt(parcel, scopeInfoHeader);
                    } else if (scopeInfoFieldId == 2) {
                        scopeInfoField2 = ParcelReader.readInt(parcel, scopeInfoHeader);
                    } else if (scopeInfoFieldId == 3) {
                        scopeInfoField3 = ParcelReader.readInt(parcel, scopeInfoHeader);
                    } else if (scopeInfoFieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, scopeInfoHeader);
                    } else {
                        scopes = (Scope[]) ParcelReader.createTypedArray(parcel, scopeInfoHeader, Scope.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, scopeInfoEnd);
                return new zax(scopeInfoField1, scopeInfoField2, scopeInfoField3, scopes);
            case 18:
                // Ids 2 and 3 are booleans and ids 1, 4 and 5 are ints.
                int rootConfigEnd = ParcelReader.validateObjectHeader(parcel);
                int rootConfigField1 = 0;
                int rootConfigField4 = 0;
                int rootConfigField5 = 0;
                boolean rootConfigField2 = false;
                boolean rootConfigField3 = false;
                while (parcel.dataPosition() < rootConfigEnd) {
                    int rootConfigHeader = parcel.readInt();
                    char rootConfigFieldId = (char) rootConfigHeader;
                    if (rootConfigFieldId == 1) {
                        rootConfigField1 = ParcelReader.readInt(parcel, rootConfigHeader);
                    } else if (rootConfigFieldId == 2) {
                        rootConfigField2 = ParcelReader.readBoolean(parcel, rootConfigHeader);
                    } else if (rootConfigFieldId == 3) {
                        rootConfigField3 = ParcelReader.readBoolean(parcel, rootConfigHeader);
                    } else if (rootConfigFieldId == 4) {
                        rootConfigField4 = ParcelReader.readInt(parcel, rootConfigHeader);
                    } else if (rootConfigFieldId != 5) {
                        ParcelReader.skipUnknownField(parcel, rootConfigHeader);
                    } else {
                        rootConfigField5 = ParcelReader.readInt(parcel, rootConfigHeader);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, rootConfigEnd);
                // The constructor order is ids 1, 4, 5, 2, 3, so the three ints come before the
                // two booleans. Keep this mapping when changing either the reading or the call.
                return new RootTelemetryConfiguration(rootConfigField1, rootConfigField4, rootConfigField5, rootConfigField2, rootConfigField3);
            case 19:
                // Only id 1 is kept and every other id is skipped, so an object with no id 1 gives
                // 0.
                int singleIntEnd = ParcelReader.validateObjectHeader(parcel);
                int singleIntField1 = 0;
                while (parcel.dataPosition() < singleIntEnd) {
                    int singleIntHeader = parcel.readInt();
                    // Because of the cast to char, any header whose low 16 bits equal 1 counts as
                    // field 1, whatever its upper bits hold.
                    if (((char) singleIntHeader) != 1) {
                        ParcelReader.skipUnknownField(parcel, singleIntHeader);
                    } else {
                        singleIntField1 = ParcelReader.readInt(parcel, singleIntHeader);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, singleIntEnd);
                return new zzai(singleIntField1);
            case 20:
                // BinderWrapper reads its own data from the parcel.
                return new BinderWrapper(parcel);
            case 21:
                // Ids 1 to 4 are read into a Bundle, a Feature array, an int and a
                // ConnectionTelemetryConfiguration.
                int featureInfoEnd = ParcelReader.validateObjectHeader(parcel);
                Bundle featureInfoBundle = null;
                Feature[] features = null;
                ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
                int featureInfoField3 = 0;
                while (parcel.dataPosition() < featureInfoEnd) {
                    int featureInfoHeader = parcel.readInt();
                    char featureInfoFieldId = (char) featureInfoHeader;
                    if (featureInfoFieldId == 1) {
                        featureInfoBundle = ParcelReader.createBundle(parcel, featureInfoHeader);
                    } else if (featureInfoFieldId == 2) {
                        features = (Feature[]) ParcelReader.createTypedArray(parcel, featureInfoHeader, Feature.CREATOR);
                    } else if (featureInfoFieldId == 3) {
                        featureInfoField3 = ParcelReader.readInt(parcel, featureInfoHeader);
                    } else if (featureInfoFieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, featureInfoHeader);
                    } else {
                        connectionTelemetryConfiguration = (ConnectionTelemetryConfiguration) ParcelReader.createParcelable(parcel, featureInfoHeader, ConnectionTelemetryConfiguration.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, featureInfoEnd);
                // This type is built with its no-argument constructor, and fields a to d are then
                // assigned the values from ids 1 to 4 in that order.
                zzj featureInfo = new zzj();
                featureInfo.a = featureInfoBundle;
                featureInfo.b = features;
                featureInfo.c = featureInfoField3;
                featureInfo.d = connectionTelemetryConfiguration;
                return featureInfo;
            case 22:
                // Reads a nested RootTelemetryConfiguration in id 1 through its CREATOR, booleans
                // in ids 2 and 3, int arrays in ids 4 and 6, and an int in id 5.
                int connectionConfigEnd = ParcelReader.validateObjectHeader(parcel);
                RootTelemetryConfiguration rootTelemetryConfiguration = null;
                int[] connectionConfigField4 = null;
                int[] connectionConfigField6 = null;
                boolean connectionConfigField2 = false;
                boolean connectionConfigField3 = false;
                int connectionConfigField5 = 0;
                while (parcel.dataPosition() < connectionConfigEnd) {
                    int connectionConfigHeader = parcel.readInt();
                    switch ((char) connectionConfigHeader) {
                        case 1:
                            rootTelemetryConfiguration = (RootTelemetryConfiguration) ParcelReader.createParcelable(parcel, connectionConfigHeader, RootTelemetryConfiguration.CREATOR);
                            break;
                        case 2:
                            connectionConfigField2 = ParcelReader.readBoolean(parcel, connectionConfigHeader);
                            break;
                        case 3:
                            connectionConfigField3 = ParcelReader.readBoolean(parcel, connectionConfigHeader);
                            break;
                        case 4:
                            connectionConfigField4 = ParcelReader.createIntArray(parcel, connectionConfigHeader);
                            break;
                        case 5:
                            connectionConfigField5 = ParcelReader.readInt(parcel, connectionConfigHeader);
                            break;
                        case 6:
                            connectionConfigField6 = ParcelReader.createIntArray(parcel, connectionConfigHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, connectionConfigHeader);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, connectionConfigEnd);
                // Arguments follow ids 1 to 6 in order, and absent arrays are passed as null.
                return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, connectionConfigField2, connectionConfigField3, connectionConfigField4, connectionConfigField5, connectionConfigField6);
            case 23:
                // Unlike the other cases, several defaults here are not null. The bundle starts as
                // a new empty Bundle, the scopes start as GetServiceRequest.o, and both Feature
                // arrays start as GetServiceRequest.p.
                int serviceRequestEnd = ParcelReader.validateObjectHeader(parcel);
                String serviceRequestField4 = null;
                String serviceRequestField15 = null;
                IBinder serviceRequestBinder = null;
                Account serviceRequestAccount = null;
                Bundle serviceRequestBundle = new Bundle();
                Scope[] serviceRequestScopes = GetServiceRequest.o;
                Feature[] defaultFeatures = GetServiceRequest.p;
                // Ids 10 and 11 start from the same array reference, so when neither id is
                // present, both constructor arguments are one shared array.
                Feature[] serviceRequestField10 = defaultFeatures;
                Feature[] serviceRequestField11 = defaultFeatures;
                int serviceRequestField1 = 0;
                int serviceRequestField2 = 0;
                int serviceRequestField3 = 0;
                int serviceRequestField13 = 0;
                boolean serviceRequestField12 = false;
                boolean serviceRequestField14 = false;
                while (parcel.dataPosition() < serviceRequestEnd) {
                    int serviceRequestHeader = parcel.readInt();
                    switch ((char) serviceRequestHeader) {
                        case 1:
                            serviceRequestField1 = ParcelReader.readInt(parcel, serviceRequestHeader);
                            break;
                        case 2:
                            serviceRequestField2 = ParcelReader.readInt(parcel, serviceRequestHeader);
                            break;
                        case 3:
                            serviceRequestField3 = ParcelReader.readInt(parcel, serviceRequestHeader);
                            break;
                        case 4:
                            serviceRequestField4 = ParcelReader.createString(parcel, serviceRequestHeader);
                            break;
                        case 5:
                            serviceRequestBinder = ParcelReader.readIBinder(parcel, serviceRequestHeader);
                            break;
                        case 6:
                            serviceRequestScopes = (Scope[]) ParcelReader.createTypedArray(parcel, serviceRequestHeader, Scope.CREATOR);
                            break;
                        case 7:
                            serviceRequestBundle = ParcelReader.createBundle(parcel, serviceRequestHeader);
                            break;
                        case 8:
                            serviceRequestAccount = (Account) ParcelReader.createParcelable(parcel, serviceRequestHeader, Account.CREATOR);
                            break;
                        // Id 9 ('\t') sits with the default label, so it is skipped like any
                        // unknown id. This matches writeGetServiceRequest, which never writes id
                        // 9.
                        case '\t':
                        default:
                            ParcelReader.skipUnknownField(parcel, serviceRequestHeader);
                            break;
                        // '\n' is id 10, and char labels compare by value just like the int labels
                        // around them.
                        case '\n':
                            serviceRequestField10 = (Feature[]) ParcelReader.createTypedArray(parcel, serviceRequestHeader, Feature.CREATOR);
                            break;
                        case 11:
                            serviceRequestField11 = (Feature[]) ParcelReader.createTypedArray(parcel, serviceRequestHeader, Feature.CREATOR);
                            break;
                        case 13:
                            serviceRequestField13 = ParcelReader.readInt(parcel, serviceRequestHeader);
                            break;
                        case 14:
                            serviceRequestField14 = ParcelReader.readBoolean(parcel, serviceRequestHeader);
                            break;
                        case 15:
                            serviceRequestField15 = ParcelReader.createString(parcel, serviceRequestHeader);
                            break;
                        // The label for id 12 comes after 15, but switch labels match by value, so
                        // their order has no effect.
                        case 12:
                            serviceRequestField12 = ParcelReader.readBoolean(parcel, serviceRequestHeader);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, serviceRequestEnd);
                // Arguments follow ids 1 to 8 and then 10 to 15, the same sequence that
                // writeGetServiceRequest writes.
                return new GetServiceRequest(serviceRequestField1, serviceRequestField2, serviceRequestField3, serviceRequestField4, serviceRequestBinder, serviceRequestScopes, serviceRequestBundle, serviceRequestAccount, serviceRequestField10, serviceRequestField11, serviceRequestField12, serviceRequestField13, serviceRequestField14, serviceRequestField15);
            case 24:
                // Id 1 is a string, id 2 a byte array, and id 3 a list built by createArrayList.
                int bytesEntryEnd = ParcelReader.validateObjectHeader(parcel);
                String bytesEntryField1 = null;
                byte[] bytesEntryField2 = null;
                ArrayList bytesEntryList = null;
                while (parcel.dataPosition() < bytesEntryEnd) {
                    int bytesEntryHeader = parcel.readInt();
                    char bytesEntryFieldId = (char) bytesEntryHeader;
                    if (bytesEntryFieldId == 1) {
                        bytesEntryField1 = ParcelReader.createString(parcel, bytesEntryHeader);
                    } else if (bytesEntryFieldId == 2) {
                        bytesEntryField2 = ParcelReader.createByteArray(parcel, bytesEntryHeader);
                    } else if (bytesEntryFieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, bytesEntryHeader);
                    } else {
                        bytesEntryList = ParcelReader.createArrayList(parcel, bytesEntryHeader);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, bytesEntryEnd);
                return new zzew(bytesEntryField1, bytesEntryField2, bytesEntryList);
            case 25:
                int entryListEnd = ParcelReader.validateObjectHeader(parcel);
                boolean entryListField2 = false;
                boolean entryListField3 = false;
                ArrayList entries = null;
                while (parcel.dataPosition() < entryListEnd) {
                    int entryListHeader = parcel.readInt();
                    char entryListFieldId = (char) entryListHeader;
                    if (entryListFieldId == 1) {
                        // The entries list holds elements of zzew, the same type case 24 builds,
                        // created through zzew.CREATOR.
                        entries = ParcelReader.createTypedList(parcel, entryListHeader, zzew.CREATOR);
                    } else if (entryListFieldId == 2) {
                        entryListField2 = ParcelReader.readBoolean(parcel, entryListHeader);
                    } else if (entryListFieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, entryListHeader);
                    } else {
                        entryListField3 = ParcelReader.readBoolean(parcel, entryListHeader);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, entryListEnd);
                // The constructor takes ids 1, 2 and 3 in order, with both booleans defaulting to
                // false.
                return new zzex(entries, entryListField2, entryListField3);
            case 26:
                // Cases 26 to 28 handle no id 1, so a field tagged 1 is skipped there.
                int castFlagEnd = ParcelReader.validateObjectHeader(parcel);
                boolean castFlagField2 = false;
                int castFlagField3 = 0;
                while (parcel.dataPosition() < castFlagEnd) {
                    int castFlagHeader = parcel.readInt();
                    char castFlagFieldId = (char) castFlagHeader;
                    if (castFlagFieldId == 2) {
                        castFlagField2 = ParcelReader.readBoolean(parcel, castFlagHeader);
                    } else if (castFlagFieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, castFlagHeader);
                    } else {
                        castFlagField3 = ParcelReader.readInt(parcel, castFlagHeader);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, castFlagEnd);
                return new zzez(castFlagField2, castFlagField3);
            case 27:
                int castFlagsEnd = ParcelReader.validateObjectHeader(parcel);
                boolean castFlagsField2 = false;
                boolean castFlagsField3 = false;
                int castFlagsField4 = 0;
                while (parcel.dataPosition() < castFlagsEnd) {
                    int castFlagsHeader = parcel.readInt();
                    char castFlagsFieldId = (char) castFlagsHeader;
                    if (castFlagsFieldId == 2) {
                        castFlagsField2 = ParcelReader.readBoolean(parcel, castFlagsHeader);
                    } else if (castFlagsFieldId == 3) {
                        castFlagsField3 = ParcelReader.readBoolean(parcel, castFlagsHeader);
                    } else if (castFlagsFieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, castFlagsHeader);
                    } else {
                        castFlagsField4 = ParcelReader.readInt(parcel, castFlagsHeader);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, castFlagsEnd);
                // The constructor takes ids 2, 3 and 4 in order.
                return new zzfg(castFlagsField2, castFlagsField3, castFlagsField4);
            case 28:
                // Ids 2 through 7 are handled, and id 4 is built with createValueList rather than
                // a typed list.
                int castInfoEnd = ParcelReader.validateObjectHeader(parcel);
                String castInfoField6 = null;
                ArrayList castInfoList = null;
                boolean castInfoField3 = false;
                int castInfoField2 = 0;
                int castInfoField5 = 0;
                boolean castInfoField7 = false;
                while (parcel.dataPosition() < castInfoEnd) {
                    int castInfoHeader = parcel.readInt();
                    switch ((char) castInfoHeader) {
                        case 2:
                            castInfoField2 = ParcelReader.readInt(parcel, castInfoHeader);
                            break;
                        case 3:
                            castInfoField3 = ParcelReader.readBoolean(parcel, castInfoHeader);
                            break;
                        case 4:
                            castInfoList = ParcelReader.createValueList(parcel, castInfoHeader);
                            break;
                        case 5:
                            castInfoField5 = ParcelReader.readInt(parcel, castInfoHeader);
                            break;
                        case 6:
                            castInfoField6 = ParcelReader.createString(parcel, castInfoHeader);
                            break;
                        case 7:
                            castInfoField7 = ParcelReader.readBoolean(parcel, castInfoHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, castInfoHeader);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, castInfoEnd);
                // The constructor order matches ids 2 to 7.
                return new zzfl(castInfoField2, castInfoField3, castInfoList, castInfoField5, castInfoField6, castInfoField7);
            default:
                // Any index outside 0 to 28 lands here, and the parcel goes to ActivityResult's
                // own constructor.
                return new ActivityResult(parcel);
        }
    }

    /**
     * Allocates an array of the type chosen by the same index as createFromParcel. Each case must
     * stay paired with its counterpart there, or storing a created object into the array would
     * fail with ArrayStoreException. A negative size makes Java throw NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new SmtaMetadataEntry[size];
            case 1:
                return new PrivateCommand[size];
            case 2:
                return new SpliceInsertCommand[size];
            case 3:
                return new SpliceNullCommand[size];
            case 4:
                return new SpliceScheduleCommand[size];
            case 5:
                return new TimeSignalCommand[size];
            case 6:
                return new BitmapTeleporter[size];
            case 7:
                return new DataHolder[size];
            case 8:
                return new LineAuthenticationConfig[size];
            case 9:
                return new LineAuthenticationParams[size];
            case 10:
                return new LineLoginResult[size];
            case 11:
                return new VorbisComment[size];
            case 12:
                return new ClientIdentity[size];
            case 13:
                return new TelemetryData[size];
            case 14:
                return new MethodInvocation[size];
            case 15:
                return new zat[size];
            case 16:
                return new zav[size];
            case 17:
                return new zax[size];
            case 18:
                return new RootTelemetryConfiguration[size];
            case 19:
                return new zzai[size];
            case 20:
                return new BinderWrapper[size];
            case 21:
                return new zzj[size];
            case 22:
                return new ConnectionTelemetryConfiguration[size];
            case 23:
                return new GetServiceRequest[size];
            case 24:
                return new zzew[size];
            case 25:
                return new zzex[size];
            case 26:
                return new zzez[size];
            case 27:
                return new zzfg[size];
            case 28:
                return new zzfl[size];
            default:
                // Mirrors the default of createFromParcel, so out-of-range indexes give
                // ActivityResult arrays.
                return new ActivityResult[size];
        }
    }
}

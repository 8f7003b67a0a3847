/*
 * Rebuilds one of 30 parcelable value types from a Parcel and makes arrays of the matching class,
 * with the final field type choosing the type in both methods. Indexes 0 and 27 pass the whole
 * Parcel to the target class's own constructor. Every other index reads a length-bounded record of
 * tagged fields into locals that start at 0, false or null, then passes those locals to the target
 * constructor. Nested values are read through the nested type's CREATOR, and several records
 * contain types built at neighbouring indexes, such as zaa holding a StringToIntConverter, which
 * holds a list of zac. Any index outside 0 to 28 takes the default branch in both methods and
 * yields ProxyResponse.
 */
package app.creators;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.container.XmpData;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.accounttransfer.zzs;
import com.google.android.gms.auth.api.accounttransfer.zzu;
import com.google.android.gms.auth.api.accounttransfer.zzw;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.ClearTokenRequest;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.RevokeAccessRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.identity.zbf;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

import java.util.ArrayList;
import java.util.HashSet;

import parcel.ParcelException;
import nl.ParcelReader;
import strings.Formatter;

// Parcelable.Creator that builds one of several parcelable types, selected by the index given at construction.
public final class TypedParcelCreator implements Parcelable.Creator {

    /**
     * Index shared by createFromParcel and newArray. It is fixed at construction and never
     * range-checked, so a negative value or one above 28 silently selects ProxyResponse in both
     * methods rather than failing.
     */
    public final int type;

    /**
     * One instance serves exactly one type. The caller must pick the index whose layout matches
     * the bytes about to be read, because nothing in the parcel itself selects the branch.
     */
    public TypedParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Reads one object starting at the parcel's current position. For record types, fields may
     * arrive in any order, and each header's low 16 bits pick the branch. An id the record does
     * not define is skipped, and a repeated id overwrites the earlier value. A field that never
     * appears keeps its initial 0, false or null, and that default is what reaches the
     * constructor.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The branch depends only on the instance's type, never on data in the parcel. A creator
        // built with the wrong index will misread the fields instead of detecting the mismatch.
        switch (type) {
            case 0:
                // XmpData consumes its own bytes. This branch does no header validation or end
                // check, so how far the cursor moves is up to that constructor.
                return new XmpData(parcel);
            case 1:
                {
                    // end is an absolute parcel position just past this record. The loop compares
                    // dataPosition against it after every field, so everything read here must stay
                    // inside the bound that the record's header declared.
                    int end = ParcelReader.validateObjectHeader(parcel);
                    // Collects the ids actually read, boxed as Integers, and hands them to the zzo
                    // constructor with the values. Because it is a set, a repeated id is recorded
                    // once even though its value is overwritten.
                    HashSet presentFields = new HashSet();
                    zzs parcelableField4 = null;
                    ArrayList listField2 = null;
                    int intField3 = 0;
                    int intField1 = 0;
                    while (parcel.dataPosition() < end) {
                        // The header int is read first and then passed unchanged to the
                        // ParcelReader call for that field, so the value reader sees the same
                        // header that chose the branch.
                        int header = parcel.readInt();
                        // Casting to char keeps only the low 16 bits. For example, a header of
                        // 0x00080003 becomes 3 and takes the intField3 branch, whatever the upper
                        // bits hold.
                        switch ((char) header) {
                            case 1:
                                intField1 = ParcelReader.readInt(parcel, header);
                                presentFields.add(1);
                                break;
                            case 2:
                                // Field 2 is a list whose elements come from zzu.CREATOR. zzu is
                                // the class that index 3 of this creator builds.
                                listField2 = ParcelReader.createTypedList(parcel, header, zzu.CREATOR);
                                presentFields.add(2);
                                break;
                            case 3:
                                intField3 = ParcelReader.readInt(parcel, header);
                                presentFields.add(3);
                                break;
                            case 4:
                                // Field 4 nests a single zzs, the class index 2 builds, and the
                                // cast assumes zzs.CREATOR returns that class.
                                parcelableField4 = (zzs) ParcelReader.createParcelable(parcel, header, zzs.CREATOR);
                                presentFields.add(4);
                                break;
                            default:
                                // Unknown ids are passed over rather than rejected, so a record
                                // that carries extra fields still parses as long as the known ones
                                // are in place.
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    // The loop only exits once dataPosition is at or beyond end, so this test
                    // trips only on an overrun. For example, with end at 120 and the last field
                    // leaving the cursor at 128, the exception carries end and the parcel.
                    if (parcel.dataPosition() != end) {
                        throw new ParcelException(Formatter.concat(end, "Overread allowed size end="), parcel);
                    }
                    // The presence set comes first, then the values in field-id order 1, 2, 3, 4.
                    // An absent list or nested object reaches the constructor as null.
                    return new zzo(presentFields, intField1, listField2, intField3, parcelableField4);
                }
            case 2:
                {
                    // This record keeps no presence set, unlike indexes 1, 3 and 4, so an absent
                    // int field cannot be told apart from one that was written as 0.
                    int end = ParcelReader.validateObjectHeader(parcel);
                    ArrayList listField2 = null;
                    ArrayList listField3 = null;
                    ArrayList listField4 = null;
                    ArrayList listField5 = null;
                    ArrayList listField6 = null;
                    int intField1 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ParcelReader.readInt(parcel, header);
                                break;
                            case 2:
                                // Each of fields 2 to 6 is read as a list of strings. A list whose
                                // id never appears stays null rather than becoming empty.
                                listField2 = ParcelReader.createStringList(parcel, header);
                                break;
                            case 3:
                                listField3 = ParcelReader.createStringList(parcel, header);
                                break;
                            case 4:
                                listField4 = ParcelReader.createStringList(parcel, header);
                                break;
                            case 5:
                                listField5 = ParcelReader.createStringList(parcel, header);
                                break;
                            case 6:
                                listField6 = ParcelReader.createStringList(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    // Closes the record with the ParcelReader end check instead of the inline
                    // overrun test used by indexes 1, 3 and 4.
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Arguments follow the field ids one to six in order, so adding a field means
                    // extending both the switch and this call.
                    return new zzs(intField1, listField2, listField3, listField4, listField5, listField6);
                }
            case 3:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    // Presence tracking works as in index 1: every branch that reads a field also
                    // adds that field's id here.
                    HashSet presentFields = new HashSet();
                    zzw parcelableField2 = null;
                    String stringField3 = null;
                    String stringField4 = null;
                    String stringField5 = null;
                    int intField1 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ParcelReader.readInt(parcel, header);
                                presentFields.add(1);
                                break;
                            case 2:
                                // Field 2 nests a zzw, the class index 4 of this creator builds,
                                // read through zzw.CREATOR.
                                parcelableField2 = (zzw) ParcelReader.createParcelable(parcel, header, zzw.CREATOR);
                                presentFields.add(2);
                                break;
                            case 3:
                                // Fields 3, 4 and 5 are independent strings. Any of them may be
                                // missing and then reach the constructor as null.
                                stringField3 = ParcelReader.createString(parcel, header);
                                presentFields.add(3);
                                break;
                            case 4:
                                stringField4 = ParcelReader.createString(parcel, header);
                                presentFields.add(4);
                                break;
                            case 5:
                                stringField5 = ParcelReader.createString(parcel, header);
                                presentFields.add(5);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    // Same overrun test as index 1. It can only trip when a field read carried the
                    // cursor past end, since the loop already stopped at or after it.
                    if (parcel.dataPosition() != end) {
                        throw new ParcelException(Formatter.concat(end, "Overread allowed size end="), parcel);
                    }
                    // The presence set is followed by the values in field-id order 1 to 5.
                    return new zzu(presentFields, intField1, parcelableField2, stringField3, stringField4, stringField5);
                }
            case 4:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    // Six tracked fields. The presence set lets a consumer distinguish an int
                    // written as 0 from one never sent, since both locals start at 0.
                    HashSet presentFields = new HashSet();
                    String stringField2 = null;
                    byte[] bytesField4 = null;
                    PendingIntent pendingIntent = null;
                    DeviceMetaData deviceMetaData = null;
                    int intField1 = 0;
                    int intField3 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ParcelReader.readInt(parcel, header);
                                presentFields.add(1);
                                break;
                            case 2:
                                stringField2 = ParcelReader.createString(parcel, header);
                                presentFields.add(2);
                                break;
                            case 3:
                                intField3 = ParcelReader.readInt(parcel, header);
                                presentFields.add(3);
                                break;
                            case 4:
                                // Field 4 is read as a byte array. Like the other reference
                                // fields, it stays null when its id is absent.
                                bytesField4 = ParcelReader.createByteArray(parcel, header);
                                presentFields.add(4);
                                break;
                            case 5:
                                // Field 5 is a PendingIntent read through the platform's own
                                // PendingIntent.CREATOR.
                                pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                                presentFields.add(5);
                                break;
                            case 6:
                                // Field 6 nests DeviceMetaData, the class index 5 builds. The cast
                                // holds because the value comes from DeviceMetaData.CREATOR.
                                deviceMetaData = (DeviceMetaData) ParcelReader.createParcelable(parcel, header, DeviceMetaData.CREATOR);
                                presentFields.add(6);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    // Overrun test matching indexes 1 and 3. A record that ends exactly at end
                    // passes, and any position past it throws with end and the parcel.
                    if (parcel.dataPosition() != end) {
                        throw new ParcelException(Formatter.concat(end, "Overread allowed size end="), parcel);
                    }
                    // The presence set comes first, then the values in field-id order 1 to 6.
                    return new zzw(presentFields, intField1, stringField2, intField3, bytesField4, pendingIntent, deviceMetaData);
                }
            case 5:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    int intField1 = 0;
                    boolean flagField2 = false;
                    boolean flagField4 = false;
                    // The long for field 3 starts at 0, and both booleans start false, which is
                    // what the constructor receives when the record omits them.
                    long longField3 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ParcelReader.readInt(parcel, header);
                                break;
                            case 2:
                                flagField2 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 3:
                                // Field 3 is read as a 64-bit value, the only long in this record.
                                longField3 = ParcelReader.readLong(parcel, header);
                                break;
                            case 4:
                                flagField4 = ParcelReader.readBoolean(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    // Closes the record with the ParcelReader end check rather than the inline
                    // overrun test.
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Argument order differs from the ids: the long from field 3 goes first, then
                    // fields 1, 2 and 4. The two booleans sit next to each other and could be
                    // swapped without a compile error, so any edit must keep them in this order.
                    return new DeviceMetaData(longField3, intField1, flagField2, flagField4);
                }
            case 6:
                {
                    // A two-field record: an int and a nested converter.
                    int end = ParcelReader.validateObjectHeader(parcel);
                    StringToIntConverter stringToIntConverter = null;
                    int intField1 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ParcelReader.readInt(parcel, header);
                                break;
                            case 2:
                                // Field 2 nests a StringToIntConverter, the class index 7 builds,
                                // read through its CREATOR.
                                stringToIntConverter = (StringToIntConverter) ParcelReader.createParcelable(parcel, header, StringToIntConverter.CREATOR);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Arguments follow field ids 1 and 2. A missing converter reaches zaa as null.
                    return new zaa(intField1, stringToIntConverter);
                }
            case 7:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    ArrayList listField2 = null;
                    int intField1 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ParcelReader.readInt(parcel, header);
                                break;
                            case 2:
                                // Field 2 is a list of zac entries, the class index 8 builds, so a
                                // StringToIntConverter record carries a whole list of nested zac
                                // records.
                                listField2 = ParcelReader.createTypedList(parcel, header, zac.CREATOR);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Arguments follow field ids 1 and 2. An absent list is passed as null, not
                    // empty.
                    return new StringToIntConverter(intField1, listField2);
                }
            case 8:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    int intField1 = 0;
                    String stringField2 = null;
                    // Field 3 is a second int read the same way as field 1, and it also defaults
                    // to 0 when absent.
                    int intField3 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ParcelReader.readInt(parcel, header);
                                break;
                            case 2:
                                stringField2 = ParcelReader.createString(parcel, header);
                                break;
                            case 3:
                                intField3 = ParcelReader.readInt(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Arguments follow field ids 1, 2 and 3.
                    return new zac(intField1, stringField2, intField3);
                }
            case 9:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    // Field 1 is a list of Scope objects built through Scope.CREATOR. It stays
                    // null when the record has no field 1.
                    ArrayList scopes = null;
                    String stringField2 = null;
                    String stringField6 = null;
                    String stringField7 = null;
                    Account account = null;
                    Bundle bundle = null;
                    boolean flagField3 = false;
                    boolean flagField4 = false;
                    boolean flagField8 = false;
                    boolean flagField10 = false;
                    int intField11 = 0;
                    // This is the widest branch, with eleven defined ids. Ids 1 to 11 each map to
                    // one local, and anything above 11 is skipped.
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                scopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                                break;
                            case 2:
                                stringField2 = ParcelReader.createString(parcel, header);
                                break;
                            case 3:
                                flagField3 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 4:
                                flagField4 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 5:
                                // Field 5 is an Account read with the platform's Account.CREATOR
                                // and cast back to Account.
                                account = (Account) ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                                break;
                            case 6:
                                stringField6 = ParcelReader.createString(parcel, header);
                                break;
                            case 7:
                                stringField7 = ParcelReader.createString(parcel, header);
                                break;
                            case 8:
                                flagField8 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 9:
                                // Field 9 is read as a Bundle through ParcelReader.createBundle
                                // rather than through a CREATOR.
                                bundle = ParcelReader.createBundle(parcel, header);
                                break;
                            case 10:
                                flagField10 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 11:
                                intField11 = ParcelReader.readInt(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // All eleven arguments follow the field ids 1 to 11 in order. The four
                    // booleans are adjacent to strings and to each other, so the positions matter
                    // when editing.
                    return new AuthorizationRequest(scopes, stringField2, flagField3, flagField4, account, stringField6, stringField7, flagField8, bundle, flagField10, intField11);
                }
            case 10:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    String stringField1 = null;
                    String stringField2 = null;
                    String stringField3 = null;
                    ArrayList listField4 = null;
                    // Field 5 nests a GoogleSignInAccount, and field 6 holds a PendingIntent. Both
                    // stay null when absent.
                    GoogleSignInAccount googleSignInAccount = null;
                    PendingIntent pendingIntent = null;
                    Bundle bundle = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                stringField1 = ParcelReader.createString(parcel, header);
                                break;
                            case 2:
                                stringField2 = ParcelReader.createString(parcel, header);
                                break;
                            case 3:
                                stringField3 = ParcelReader.createString(parcel, header);
                                break;
                            case 4:
                                // Field 4 is a list of strings, distinct from the three single
                                // strings in fields 1 to 3.
                                listField4 = ParcelReader.createStringList(parcel, header);
                                break;
                            case 5:
                                googleSignInAccount = (GoogleSignInAccount) ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                                break;
                            case 6:
                                pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                                break;
                            case 7:
                                bundle = ParcelReader.createBundle(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Arguments follow field ids 1 to 7 in order.
                    return new AuthorizationResult(stringField1, stringField2, stringField3, listField4, googleSignInAccount, pendingIntent, bundle);
                }
            case 11:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    PendingIntent pendingIntent = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        // With only one defined field, an if replaces the switch. A header whose
                        // low 16 bits equal 1 yields the PendingIntent, and every other header is
                        // skipped.
                        if ((char) header != 1) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // A record lacking field 1 produces a BeginSignInResult holding a null
                    // PendingIntent.
                    return new BeginSignInResult(pendingIntent);
                }
            case 12:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    boolean flagField2 = false;
                    // The flag in field 2 starts false and the string in field 1 starts null.
                    String stringField1 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                stringField1 = ParcelReader.createString(parcel, header);
                                break;
                            case 2:
                                flagField2 = ParcelReader.readBoolean(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Arguments follow field ids 1 and 2. This class also appears as list elements
                    // in index 15's field 7.
                    return new zbf(stringField1, flagField2);
                }
            case 13:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    String stringField1 = null;
                    String stringField2 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                stringField1 = ParcelReader.createString(parcel, header);
                                break;
                            case 2:
                                stringField2 = ParcelReader.createString(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Arguments follow field ids 1 and 2. Either string may be null if absent.
                    return new ClearTokenRequest(stringField1, stringField2);
                }
            case 14:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    int intField1 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        // Single-field record read with an if. Only low-16-bit id 1 is read, and
                        // all other ids are skipped.
                        if ((char) header != 1) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            intField1 = ParcelReader.readInt(parcel, header);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // When field 1 is missing, the request is built with 0.
                    return new GetPhoneNumberHintIntentRequest(intField1);
                }
            case 15:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    String stringField1 = null;
                    String stringField2 = null;
                    String stringField3 = null;
                    String stringField4 = null;
                    ArrayList listField7 = null;
                    boolean flagField5 = false;
                    // Field 6 is an int defaulting to 0, and field 5 is a boolean defaulting to
                    // false.
                    int intField6 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                stringField1 = ParcelReader.createString(parcel, header);
                                break;
                            case 2:
                                stringField2 = ParcelReader.createString(parcel, header);
                                break;
                            case 3:
                                stringField3 = ParcelReader.createString(parcel, header);
                                break;
                            case 4:
                                stringField4 = ParcelReader.createString(parcel, header);
                                break;
                            case 5:
                                flagField5 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 6:
                                intField6 = ParcelReader.readInt(parcel, header);
                                break;
                            case 7:
                                // Field 7 is a list of zbf entries, the class index 12 builds, so
                                // each element is its own string-and-flag record.
                                listField7 = ParcelReader.createTypedList(parcel, header, zbf.CREATOR);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Arguments follow field ids 1 to 7 in order.
                    return new GetSignInIntentRequest(stringField1, stringField2, stringField3, stringField4, flagField5, intField6, listField7);
                }
            case 16:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    ArrayList scopes = null;
                    Account account = null;
                    String stringField3 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                // Field 1 is a list of Scope objects, the same shape index 9 reads
                                // in its field 1.
                                scopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                                break;
                            case 2:
                                account = (Account) ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                                break;
                            case 3:
                                stringField3 = ParcelReader.createString(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Arguments follow field ids 1, 2 and 3.
                    return new RevokeAccessRequest(scopes, account, stringField3);
                }
            case 17:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    // intField6 is declared first but is still field 6. Declaration order here has
                    // no effect on the wire order or on the constructor call.
                    int intField6 = 0;
                    PendingIntent pendingIntent = null;
                    String stringField2 = null;
                    String stringField3 = null;
                    ArrayList listField4 = null;
                    String stringField5 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                // Field 1 is a PendingIntent read through PendingIntent.CREATOR.
                                pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                                break;
                            case 2:
                                stringField2 = ParcelReader.createString(parcel, header);
                                break;
                            case 3:
                                stringField3 = ParcelReader.createString(parcel, header);
                                break;
                            case 4:
                                listField4 = ParcelReader.createStringList(parcel, header);
                                break;
                            case 5:
                                stringField5 = ParcelReader.createString(parcel, header);
                                break;
                            case 6:
                                intField6 = ParcelReader.readInt(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Arguments follow field ids 1 to 6 in order, with the int from field 6 last.
                    return new SaveAccountLinkingTokenRequest(pendingIntent, stringField2, stringField3, listField4, stringField5, intField6);
                }
            case 18:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    PendingIntent pendingIntent = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        // Same single-field pattern as index 11: only id 1 is read, and other ids
                        // are skipped.
                        if ((char) header != 1) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // A missing field 1 yields a result holding a null PendingIntent.
                    return new SaveAccountLinkingTokenResult(pendingIntent);
                }
            case 19:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    SignInPassword signInPassword = null;
                    String stringField2 = null;
                    int intField3 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                // Field 1 nests SignInPassword, the class index 22 builds, read
                                // through its CREATOR.
                                signInPassword = (SignInPassword) ParcelReader.createParcelable(parcel, header, SignInPassword.CREATOR);
                                break;
                            case 2:
                                stringField2 = ParcelReader.createString(parcel, header);
                                break;
                            case 3:
                                intField3 = ParcelReader.readInt(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Arguments follow field ids 1, 2 and 3.
                    return new SavePasswordRequest(signInPassword, stringField2, intField3);
                }
            case 20:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    PendingIntent pendingIntent = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        // Same single-field pattern as indexes 11 and 18.
                        if ((char) header != 1) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // A missing field 1 yields a result holding a null PendingIntent.
                    return new SavePasswordResult(pendingIntent);
                }
            case 21:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    String stringField1 = null;
                    String stringField2 = null;
                    String stringField3 = null;
                    String stringField4 = null;
                    Uri uri = null;
                    String stringField6 = null;
                    String stringField7 = null;
                    String stringField8 = null;
                    PublicKeyCredential publicKeyCredential = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                stringField1 = ParcelReader.createString(parcel, header);
                                break;
                            case 2:
                                stringField2 = ParcelReader.createString(parcel, header);
                                break;
                            case 3:
                                stringField3 = ParcelReader.createString(parcel, header);
                                break;
                            case 4:
                                stringField4 = ParcelReader.createString(parcel, header);
                                break;
                            case 5:
                                // Field 5 is a Uri read through the platform's Uri.CREATOR. The
                                // other eight fields are strings, apart from field 9.
                                uri = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                                break;
                            case 6:
                                stringField6 = ParcelReader.createString(parcel, header);
                                break;
                            case 7:
                                stringField7 = ParcelReader.createString(parcel, header);
                                break;
                            case 8:
                                stringField8 = ParcelReader.createString(parcel, header);
                                break;
                            case 9:
                                // Field 9 nests a PublicKeyCredential read through its CREATOR.
                                publicKeyCredential = (PublicKeyCredential) ParcelReader.createParcelable(parcel, header, PublicKeyCredential.CREATOR);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // All nine arguments follow field ids 1 to 9 in order, so a reordered call
                    // would move string values between adjacent String parameters without a
                    // compile error.
                    return new SignInCredential(stringField1, stringField2, stringField3, stringField4, uri, stringField6, stringField7, stringField8, publicKeyCredential);
                }
            case 22:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    String stringField1 = null;
                    String stringField2 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                stringField1 = ParcelReader.createString(parcel, header);
                                break;
                            case 2:
                                stringField2 = ParcelReader.createString(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Arguments follow field ids 1 and 2.
                    return new SignInPassword(stringField1, stringField2);
                }
            case 23:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    String stringField2 = null;
                    int intField1 = 0;
                    // Field 3 is a nested FastJsonResponse.Field, read with that nested class's
                    // CREATOR.
                    FastJsonResponse.Field field = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ParcelReader.readInt(parcel, header);
                                break;
                            case 2:
                                stringField2 = ParcelReader.createString(parcel, header);
                                break;
                            case 3:
                                field = (FastJsonResponse.Field) ParcelReader.createParcelable(parcel, header, FastJsonResponse.Field.CREATOR);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Arguments follow field ids 1, 2 and 3.
                    return new zam(intField1, stringField2, field);
                }
            case 24:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    String stringField3 = null;
                    ArrayList listField2 = null;
                    int intField1 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ParcelReader.readInt(parcel, header);
                                break;
                            case 2:
                                // Field 2 is a list of zal entries, the class index 25 builds, so
                                // records nest three deep: zan holds zal, which holds zam.
                                listField2 = ParcelReader.createTypedList(parcel, header, zal.CREATOR);
                                break;
                            case 3:
                                stringField3 = ParcelReader.createString(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Argument order differs from the ids: the string from field 3 comes before
                    // the list from field 2. Keep that swap when editing.
                    return new zan(intField1, stringField3, listField2);
                }
            case 25:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    int intField1 = 0;
                    String stringField2 = null;
                    ArrayList listField3 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ParcelReader.readInt(parcel, header);
                                break;
                            case 2:
                                stringField2 = ParcelReader.createString(parcel, header);
                                break;
                            case 3:
                                // Field 3 is a list of zam entries, the class index 23 builds.
                                listField3 = ParcelReader.createTypedList(parcel, header, zam.CREATOR);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // Arguments follow field ids 1, 2 and 3.
                    return new zal(intField1, stringField2, listField3);
                }
            case 26:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    int intField1 = 0;
                    // The embedded bytes of field 2 go into a Parcel of their own rather than
                    // being parsed here, so SafeParcelResponse receives them raw, or null when the
                    // field is absent or empty.
                    Parcel innerParcel = null;
                    zan parcelableField3 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ParcelReader.readInt(parcel, header);
                                break;
                            case 2:
                                // Copy the embedded parcel bytes into a separate Parcel
                                int size = ParcelReader.readSize(parcel, header);
                                // The copy starts at the cursor as it stands right after the size
                                // has been read, so the embedded bytes are the next size bytes of
                                // the outer parcel.
                                int dataPosition = parcel.dataPosition();
                                // A size of 0 leaves innerParcel null and the outer cursor
                                // untouched, so no empty Parcel is obtained.
                                if (size != 0) {
                                    innerParcel = Parcel.obtain();
                                    // appendFrom copies size bytes from dataPosition into the new
                                    // Parcel. For example, with dataPosition 100 and size 24,
                                    // bytes 100 to 123 are copied.
                                    innerParcel.appendFrom(parcel, dataPosition, size);
                                    // Moves the outer cursor past the copied bytes, to 124 in the
                                    // example above, so the next header read starts after the
                                    // embedded data and not inside it.
                                    parcel.setDataPosition(dataPosition + size);
                                    break;
                                } else {
                                    innerParcel = null;
                                    break;
                                }
                            case 3:
                                // Field 3 nests a zan, the class index 24 builds, read through
                                // zan.CREATOR.
                                parcelableField3 = (zan) ParcelReader.createParcelable(parcel, header, zan.CREATOR);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // The Parcel obtained above is passed into SafeParcelResponse along with the
                    // int and the nested zan.
                    return new SafeParcelResponse(intField1, innerParcel, parcelableField3);
                }
            case 27:
                // ParcelImpl consumes its own bytes, with no record header or end check done here,
                // as with index 0.
                return new ParcelImpl(parcel);
            case 28:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    // Besides ids 1 to 5, this record defines id 1000, whose int is kept apart
                    // from the rest.
                    int intField1000 = 0;
                    String stringField1 = null;
                    int intField2 = 0;
                    long longField3 = 0;
                    byte[] bytesField4 = null;
                    Bundle bundle = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                stringField1 = ParcelReader.createString(parcel, header);
                                break;
                            case 2:
                                intField2 = ParcelReader.readInt(parcel, header);
                                break;
                            case 3:
                                longField3 = ParcelReader.readLong(parcel, header);
                                break;
                            case 4:
                                bytesField4 = ParcelReader.createByteArray(parcel, header);
                                break;
                            case 5:
                                bundle = ParcelReader.createBundle(parcel, header);
                                break;
                            // Matches when the header's low 16 bits equal 1000. For example,
                            // header 0x000403E8 casts to 0x03E8, which is 1000.
                            case 1000:
                                intField1000 = ParcelReader.readInt(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // The int from field 1000 is the first argument, ahead of fields 1 to 5 in id
                    // order.
                    return new ProxyRequest(intField1000, stringField1, intField2, longField3, bytesField4, bundle);
                }
            default:
                {
                    // Reached for index 29 and for any other value outside 0 to 28, so every
                    // unexpected type index is parsed as a ProxyResponse record.
                    int end = ParcelReader.validateObjectHeader(parcel);
                    PendingIntent pendingIntent = null;
                    Bundle bundle = null;
                    byte[] bytesField5 = null;
                    int intField1 = 0;
                    int intField3 = 0;
                    int intField1000 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                intField1 = ParcelReader.readInt(parcel, header);
                                break;
                            case 2:
                                pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                                break;
                            case 3:
                                intField3 = ParcelReader.readInt(parcel, header);
                                break;
                            case 4:
                                bundle = ParcelReader.createBundle(parcel, header);
                                break;
                            case 5:
                                bytesField5 = ParcelReader.createByteArray(parcel, header);
                                break;
                            // Id 1000 is matched the same way as in index 28, on the low 16 bits
                            // of the header.
                            case 1000:
                                intField1000 = ParcelReader.readInt(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // The int from field 1000 goes first, then fields 1 to 5 in id order:
                    // intField1, pendingIntent, intField3, bundle and bytesField5.
                    return new ProxyResponse(intField1000, intField1, pendingIntent, intField3, bundle, bytesField5);
                }
        }
    }

    /**
     * Returns an array of i empty slots whose element class matches what createFromParcel builds
     * for the same type. A negative i throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        // This switch must stay in step with the one in createFromParcel. Each index here returns
        // the class built at the same index there, or the array's element type would not match the
        // objects stored in it.
        switch (type) {
            case 0:
                return new XmpData[i];
            case 1:
                return new zzo[i];
            case 2:
                return new zzs[i];
            case 3:
                return new zzu[i];
            case 4:
                return new zzw[i];
            case 5:
                return new DeviceMetaData[i];
            case 6:
                return new zaa[i];
            case 7:
                return new StringToIntConverter[i];
            case 8:
                return new zac[i];
            case 9:
                return new AuthorizationRequest[i];
            case 10:
                return new AuthorizationResult[i];
            case 11:
                return new BeginSignInResult[i];
            case 12:
                return new zbf[i];
            case 13:
                return new ClearTokenRequest[i];
            case 14:
                return new GetPhoneNumberHintIntentRequest[i];
            case 15:
                return new GetSignInIntentRequest[i];
            case 16:
                return new RevokeAccessRequest[i];
            case 17:
                return new SaveAccountLinkingTokenRequest[i];
            case 18:
                return new SaveAccountLinkingTokenResult[i];
            case 19:
                return new SavePasswordRequest[i];
            case 20:
                return new SavePasswordResult[i];
            case 21:
                return new SignInCredential[i];
            case 22:
                return new SignInPassword[i];
            case 23:
                return new zam[i];
            case 24:
                return new zan[i];
            case 25:
                return new zal[i];
            case 26:
                return new SafeParcelResponse[i];
            case 27:
                return new ParcelImpl[i];
            case 28:
                return new ProxyRequest[i];
            default:
                // Like the default parsing branch, any type outside 0 to 28 gets ProxyResponse
                // arrays.
                return new ProxyResponse[i];
        }
    }
}

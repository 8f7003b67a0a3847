/*
 * Decodes a Parcel into one of many platform, media and Play services types, with the
 * constructor's kind selecting which one. createFromParcel branches on kind. A few kinds read
 * fixed-order values or pass the Parcel to the type's own Parcel constructor. Most kinds walk a
 * length-bounded object of tagged fields through ParcelReader, store each recognised field in a
 * local, and then pass those locals to the target constructor. newArray uses the same kind-to-type
 * mapping to allocate arrays, so one instance only ever stands for a single type, and the two
 * methods must keep their kind numbers in step.
 */
package app.parcel4

import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import androidx.activity.result.IntentSenderRequest
import androidx.media3.common.DrmInitData
import androidx.media3.common.Metadata
import androidx.media3.common.StreamKey
import androidx.media3.container.MdtaMetadataEntry
import androidx.media3.container.Mp4LocationData
import androidx.media3.container.Mp4OrientationData
import androidx.media3.container.Mp4TimestampData

import com.google.android.gms.auth.AccountChangeEvent
import com.google.android.gms.auth.AccountChangeEventsRequest
import com.google.android.gms.auth.AccountChangeEventsResponse
import com.google.android.gms.auth.TokenData
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ClientIdentity
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.common.server.FavaDiagnosticsEntity
import com.google.android.gms.internal.location.zze
import com.google.android.gms.internal.location.zzee
import com.google.android.gms.internal.location.zzeg
import com.google.android.gms.internal.location.zzei
import com.google.android.gms.internal.location.zzek
import com.google.android.gms.internal.location.zzem
import com.google.android.gms.internal.location.zzh
import com.google.android.gms.internal.location.zzj
import com.google.android.gms.internal.location.zzl
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.LocationRequest
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.linecorp.linesdk.internal.pkce.PKCECode

import nl.ParcelReader

/**
 * Each instance is bound to one kind for its whole life. Kinds 0 to 28 each map to their own type.
 * Every other value, including negatives, falls through to Mp4TimestampData in both methods.
 */
class TypedParcelCreator(
    val kind: Int
) : Parcelable.Creator<Any> {

    /**
     * Reads one object starting at the parcel's current position. The declared return type is Any,
     * so a caller must cast the result to the type its kind implies; a wrong cast fails at the
     * caller, not here.
     */
    override fun createFromParcel(source: Parcel): Any {
        when (kind) {
            // Kind 0 has no field tags. It reads an IntentSender, an optional Intent and two ints
            // in a fixed order, so the writer's order must match exactly or every later value is
            // misread.
            0 -> {
                val parcel: Parcel = source
                // Each parcelable is read with the class loader of its own class, which
                // readParcelable uses to find the concrete Parcelable class.
                val senderClassLoader = IntentSender::class.java.classLoader
                // The !! makes an absent IntentSender throw NullPointerException rather than
                // produce a request without one. The Intent read next may be null and is passed
                // through as is.
                val intentSender = parcel.readParcelable<IntentSender>(senderClassLoader)!!
                val intentClassLoader = Intent::class.java.classLoader
                // Kotlin evaluates arguments left to right, so the first int in the parcel becomes
                // the third constructor argument and the second int becomes the fourth.
                return IntentSenderRequest(
                    intentSender,
                    parcel.readParcelable<Intent>(intentClassLoader),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }
            // Kinds 1 to 4 hand the parcel straight to each type's own Parcel constructor, which
            // decides the layout and how many bytes are consumed.
            1 -> return PKCECode(source)
            2 -> return DrmInitData(source)
            3 -> return Metadata(source)
            4 -> return StreamKey(source)
            // From kind 5 on, most branches share one pattern. validateObjectHeader yields an end
            // position, and the loop reads one header int per field and dispatches on its id. Once
            // the loop stops, end is given to ensureAtEnd. Fields may arrive in any order, a
            // missing field keeps the initial value set before the loop, and a repeated id
            // overwrites the earlier value, so the last occurrence wins.
            5 -> {
                // When field 1 or 2 is absent, the response carries false or 0 for it.
                var available = false
                var availabilityStatus = 0
                val parcel = source
                val end = ParcelReader.validateObjectHeader(parcel)
                // Each header must be followed by a call that consumes its payload. Otherwise the
                // next readInt would treat payload bytes as a header and the rest of the object
                // would be misparsed.
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    // The low 16 bits of a field header hold the field id.
                    when (header and 0xFFFF) {
                        1 -> {
                            available = ParcelReader.readBoolean(source, header)
                        }
                        2 -> {
                            availabilityStatus = ParcelReader.readInt(source, header)
                        }
                        else -> {
                            // Unknown ids go to skipUnknownField instead of ending the loop, so
                            // the dispatch itself tolerates fields this branch does not know.
                            ParcelReader.skipUnknownField(source, header)
                        }
                    }
                }
                // This runs after the loop and before construction, so the response is only built
                // after the final position has been handed over with end.
                ParcelReader.ensureAtEnd(source, end)
                // Constructor order matches the field ids: available from field 1, then
                // availabilityStatus from field 2.
                return ModuleAvailabilityResponse(available, availabilityStatus)
            }
            // Kind 6 recognises only field 1. If the object has no field 1, including an empty
            // object, the response holds a null PendingIntent.
            6 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var pendingIntent: PendingIntent? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    if ((header and 0xFFFF) != 1) {
                        ParcelReader.skipUnknownField(source, header)
                    } else {
                        // Passing PendingIntent.CREATOR lets the nested object be built by that
                        // type's own creator within this object's bounds.
                        pendingIntent = ParcelReader.createParcelable(source, header, PendingIntent.CREATOR)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                return ModuleInstallIntentResponse(pendingIntent)
            }
            // Kind 7 tests ids with an if chain: id 1 is the session id, any id other than 2 is
            // skipped, so the final else handles only id 2.
            7 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var shouldUnregister = false
                var sessionId = 0
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    val fieldId = header and 0xFFFF
                    if (fieldId == 1) {
                        sessionId = ParcelReader.readInt(source, header)
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(source, header)
                    } else {
                        shouldUnregister = ParcelReader.readBoolean(source, header)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // The arguments follow field ids, sessionId from field 1 then shouldUnregister
                // from field 2, even though the locals are declared in the other order.
                return ModuleInstallResponse(sessionId, shouldUnregister)
            }
            // Kind 8 keeps the two byte counts as nullable Long read with readLongObject. An
            // absent field 3 or 4 therefore stays null rather than becoming 0, while the three Int
            // fields default to 0.
            8 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var bytesDownloaded: Long? = null
                var totalBytes: Long? = null
                var sessionId = 0
                var installState = 0
                var errorCode = 0
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header and 0xFFFF) {
                        1 -> {
                            sessionId = ParcelReader.readInt(source, header)
                        }
                        2 -> {
                            installState = ParcelReader.readInt(source, header)
                        }
                        3 -> {
                            bytesDownloaded = ParcelReader.readLongObject(source, header)
                        }
                        4 -> {
                            totalBytes = ParcelReader.readLongObject(source, header)
                        }
                        5 -> {
                            errorCode = ParcelReader.readInt(source, header)
                        }
                        else -> {
                            ParcelReader.skipUnknownField(source, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // The arguments follow field ids 1, 2, 3, 4 and 5 in order. installState and
                // errorCode are both Int, so swapping them would still compile.
                return ModuleInstallStatusUpdate(sessionId, installState, bytesDownloaded, totalBytes, errorCode)
            }
            // Kind 9 defaults its numbers to 0 and its strings to null. Unlike the nullable counts
            // of kind 8, eventId is a primitive Long read with readLong.
            9 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var changeData: String? = null
                var accountName: String? = null
                var eventId: Long = 0
                var versionCode = 0
                var changeType = 0
                var eventIndex = 0
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header and 0xFFFF) {
                        1 -> {
                            versionCode = ParcelReader.readInt(source, header)
                        }
                        2 -> {
                            eventId = ParcelReader.readLong(source, header)
                        }
                        3 -> {
                            accountName = ParcelReader.createString(source, header)
                        }
                        4 -> {
                            changeType = ParcelReader.readInt(source, header)
                        }
                        5 -> {
                            eventIndex = ParcelReader.readInt(source, header)
                        }
                        6 -> {
                            changeData = ParcelReader.createString(source, header)
                        }
                        else -> {
                            ParcelReader.skipUnknownField(source, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // Constructor order differs from field order: eventId (2), versionCode (1),
                // accountName (3), changeType (4), changeData (6), eventIndex (5). changeType and
                // eventIndex are both Int and the two strings share a type, so a swap here would
                // compile and silently mix values.
                return AccountChangeEvent(eventId, versionCode, accountName, changeType, changeData, eventIndex)
            }
            // Kind 10 reads a nested Account for field 4 through Account.CREATOR. The if chain
            // sends every id outside 1 to 4 to skipUnknownField.
            10 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var versionCode = 0
                var eventIndex = 0
                var accountName: String? = null
                var account: Account? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    val fieldId = header and 0xFFFF
                    if (fieldId == 1) {
                        versionCode = ParcelReader.readInt(source, header)
                    } else if (fieldId == 2) {
                        eventIndex = ParcelReader.readInt(source, header)
                    } else if (fieldId == 3) {
                        accountName = ParcelReader.createString(source, header)
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(source, header)
                    } else {
                        account = ParcelReader.createParcelable(source, header, Account.CREATOR)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // The arguments follow field ids 1 to 4 in order. versionCode and eventIndex are
                // both Int, so their positions are not checked by the compiler.
                return AccountChangeEventsRequest(versionCode, eventIndex, accountName, account)
            }
            // Kind 11 decodes field 2 as a typed list built with AccountChangeEvent.CREATOR, the
            // type kind 9 also returns. events stays null when field 2 is absent, and is not an
            // empty list.
            11 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var versionCode = 0
                var events: ArrayList<AccountChangeEvent>? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    val fieldId = header and 0xFFFF
                    if (fieldId == 1) {
                        versionCode = ParcelReader.readInt(source, header)
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(source, header)
                    } else {
                        events = ParcelReader.createTypedList(source, header, AccountChangeEvent.CREATOR)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                return AccountChangeEventsResponse(versionCode, events)
            }
            // Kind 12 mixes nullable and primitive defaults. expirationTime stays null without
            // field 3, the two booleans start false, and the scope list and scope string stay null
            // when fields 6 and 7 are missing.
            12 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var versionCode = 0
                var token: String? = null
                var expirationTime: Long? = null
                var grantedScopes: ArrayList<String>? = null
                var scopeData: String? = null
                var cached = false
                var snowballed = false
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header and 0xFFFF) {
                        1 -> {
                            versionCode = ParcelReader.readInt(source, header)
                        }
                        2 -> {
                            token = ParcelReader.createString(source, header)
                        }
                        3 -> {
                            expirationTime = ParcelReader.readLongObject(source, header)
                        }
                        4 -> {
                            cached = ParcelReader.readBoolean(source, header)
                        }
                        5 -> {
                            snowballed = ParcelReader.readBoolean(source, header)
                        }
                        6 -> {
                            grantedScopes = ParcelReader.createStringList(source, header)
                        }
                        7 -> {
                            scopeData = ParcelReader.createString(source, header)
                        }
                        else -> {
                            ParcelReader.skipUnknownField(source, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // The arguments follow field ids 1 to 7 in order, with cached from field 4 before
                // snowballed from field 5. Both are Boolean, so swapping them would compile and go
                // unnoticed.
                return TokenData(versionCode, token, expirationTime, cached, snowballed, grantedScopes, scopeData)
            }
            // Kind 13 has no version field. Its list of Feature items is field 1, and urgent
            // starts false when field 2 is absent.
            13 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var features: ArrayList<Feature>? = null
                var callingPackage: String? = null
                var sessionId: String? = null
                var urgent = false
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    val fieldId = header and 0xFFFF
                    if (fieldId == 1) {
                        features = ParcelReader.createTypedList(source, header, Feature.CREATOR)
                    } else if (fieldId == 2) {
                        urgent = ParcelReader.readBoolean(source, header)
                    } else if (fieldId == 3) {
                        sessionId = ParcelReader.createString(source, header)
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(source, header)
                    } else {
                        callingPackage = ParcelReader.createString(source, header)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // Constructor order is features (1), sessionId (3), callingPackage (4), urgent
                // (2). The strings from fields 3 and 4 share a type and must not be swapped.
                return ApiFeatureRequest(features, sessionId, callingPackage, urgent)
            }
            // Kind 14 nests its checks. Id 1 reads the version, ids other than 2 and 3 are
            // skipped, and id 3 reads typeNumber, so the outer else handles only id 2, the
            // namespace.
            14 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var versionCode = 0
                var namespace: String? = null
                var typeNumber = 0
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    val fieldId = header and 0xFFFF
                    if (fieldId == 1) {
                        versionCode = ParcelReader.readInt(source, header)
                    } else if (fieldId != 2) {
                        if (fieldId != 3) {
                            ParcelReader.skipUnknownField(source, header)
                        } else {
                            typeNumber = ParcelReader.readInt(source, header)
                        }
                    } else {
                        namespace = ParcelReader.createString(source, header)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // The arguments follow field ids 1, 2 and 3. namespace stays null when field 2 is
                // absent.
                return FavaDiagnosticsEntity(versionCode, namespace, typeNumber)
            }
            // Kind 15 has no handler for id 5, so a field 5 is skipped like any unknown id. The
            // two binders are kept in separate locals named by their field id.
            15 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var operation = 0
                var pendingIntent: PendingIntent? = null
                var tag: String? = null
                var binder3: IBinder? = null
                var binder2: IBinder? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header and 0xFFFF) {
                        1 -> {
                            operation = ParcelReader.readInt(source, header)
                        }
                        2 -> {
                            binder2 = ParcelReader.readIBinder(source, header)
                        }
                        3 -> {
                            binder3 = ParcelReader.readIBinder(source, header)
                        }
                        4 -> {
                            pendingIntent = ParcelReader.createParcelable(source, header, PendingIntent.CREATOR)
                        }
                        6 -> {
                            tag = ParcelReader.createString(source, header)
                        }
                        else -> {
                            ParcelReader.skipUnknownField(source, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // The constructor takes binder2 before binder3, matching field ids 2 and 3. Both
                // are IBinder, so a swap would compile and exchange them silently.
                return zzee(operation, binder2, binder3, pendingIntent, tag)
            }
            // Kind 16 dispatches on ids 1, 5, 8, 9, 11, 12, 13 and 14. Every other id, such as 2,
            // 6 or 10, goes to skipUnknownField.
            16 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var locationRequest: LocationRequest? = null
                var clientIdentities: ArrayList<ClientIdentity>? = null
                var flag8 = false
                var flag9 = false
                var flag11 = false
                var flag12 = false
                // Without field 14, zzeg receives Long.MAX_VALUE here. The other defaults are null
                // for the request and list and false for the flags.
                var value14 = Long.MAX_VALUE
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header and 0xFFFF) {
                        1 -> {
                            locationRequest = ParcelReader.createParcelable(source, header, LocationRequest.CREATOR)
                        }
                        5 -> {
                            clientIdentities = ParcelReader.createTypedList(source, header, ClientIdentity.CREATOR)
                        }
                        8 -> {
                            flag8 = ParcelReader.readBoolean(source, header)
                        }
                        9 -> {
                            flag9 = ParcelReader.readBoolean(source, header)
                        }
                        11 -> {
                            flag11 = ParcelReader.readBoolean(source, header)
                        }
                        12 -> {
                            flag12 = ParcelReader.readBoolean(source, header)
                        }
                        13 -> {
                            ParcelReader.createString(source, header)
                        }
                        14 -> {
                            value14 = ParcelReader.readLong(source, header)
                        }
                        else -> {
                            ParcelReader.skipUnknownField(source, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // The four flags are passed in field-id order 8, 9, 11, 12. Because all are
                // Boolean, the compiler does not catch a reordering.
                return zzeg(locationRequest, clientIdentities, flag8, flag9, flag11, flag12, value14)
            }
            // Kind 17 may nest a zzeg, decoded with zzeg.CREATOR, which is the type kind 16
            // returns. Ids 7 and above 8 have no handler and are skipped.
            17 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var requestData: zzeg? = null
                var binder3: IBinder? = null
                var binder5: IBinder? = null
                var pendingIntent: PendingIntent? = null
                var binder6: IBinder? = null
                var tag: String? = null
                // operation starts at 1, unlike the 0 in kind 15, so an object without field 1
                // yields 1.
                var operation = 1
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header and 0xFFFF) {
                        1 -> {
                            operation = ParcelReader.readInt(source, header)
                        }
                        2 -> {
                            requestData = ParcelReader.createParcelable(source, header, zzeg.CREATOR)
                        }
                        3 -> {
                            binder3 = ParcelReader.readIBinder(source, header)
                        }
                        4 -> {
                            pendingIntent = ParcelReader.createParcelable(source, header, PendingIntent.CREATOR)
                        }
                        5 -> {
                            binder5 = ParcelReader.readIBinder(source, header)
                        }
                        6 -> {
                            binder6 = ParcelReader.readIBinder(source, header)
                        }
                        8 -> {
                            tag = ParcelReader.createString(source, header)
                        }
                        else -> {
                            ParcelReader.skipUnknownField(source, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // Argument order is fields 1, 2, 3, 5, 4, 6 and 8: binder5 precedes pendingIntent
                // even though field 4 has the lower id. The three IBinder values share a type, so
                // a misplaced one would still compile.
                return zzei(operation, requestData, binder3, binder5, pendingIntent, binder6, tag)
            }
            // Kind 18 reads several primitive kinds of field. loiteringDelay starts at -1, while
            // every other number starts at zero.
            18 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var requestId: String? = null
                var expirationTime: Long = 0
                var type: Short = 0
                var latitude: Double = 0.0
                var longitude: Double = 0.0
                var radius: Float = 0.0f
                var transitionTypes: Int = 0
                var notificationResponsiveness: Int = 0
                var loiteringDelay: Int = -1
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header and 0xFFFF) {
                        1 -> {
                            requestId = ParcelReader.createString(source, header)
                        }
                        2 -> {
                            expirationTime = ParcelReader.readLong(source, header)
                        }
                        3 -> {
                            // There is no short reader here. The field size is checked against 4,
                            // then one whole int is read and narrowed.
                            ParcelReader.checkFieldSize(source, header, 4)
                            // toShort keeps only the low 16 bits. For example, a stored int of
                            // 0x00010003 becomes 3, and 0x00008000 becomes -32768.
                            type = source.readInt().toShort()
                        }
                        4 -> {
                            latitude = ParcelReader.readDouble(source, header)
                        }
                        5 -> {
                            longitude = ParcelReader.readDouble(source, header)
                        }
                        6 -> {
                            radius = ParcelReader.readFloat(source, header)
                        }
                        7 -> {
                            transitionTypes = ParcelReader.readInt(source, header)
                        }
                        8 -> {
                            notificationResponsiveness = ParcelReader.readInt(source, header)
                        }
                        9 -> {
                            loiteringDelay = ParcelReader.readInt(source, header)
                        }
                        else -> {
                            ParcelReader.skipUnknownField(source, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // Constructor order differs from field order: requestId (1), transitionTypes (7),
                // type (3), latitude (4), longitude (5), radius (6), expirationTime (2),
                // notificationResponsiveness (8), loiteringDelay (9). latitude and longitude are
                // both Double, and several Int fields sit side by side.
                return zzek(requestId, transitionTypes, type, latitude, longitude, radius, expirationTime, notificationResponsiveness, loiteringDelay)
            }
            // Kind 19 starts tag as a non-null String, unlike the tags of kinds 15 and 17, which
            // start null. The list and PendingIntent stay null when their fields are absent.
            19 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var pendingIntent: PendingIntent? = null
                var requestIds: ArrayList<String>? = null
                var tag = ""
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    val fieldId = header and 0xFFFF
                    if (fieldId == 1) {
                        requestIds = ParcelReader.createStringList(source, header)
                    } else if (fieldId == 2) {
                        pendingIntent = ParcelReader.createParcelable(source, header, PendingIntent.CREATOR)
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(source, header)
                    } else {
                        tag = ParcelReader.createString(source, header)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // The arguments follow field ids 1, 2 and 3.
                return zzem(requestIds, pendingIntent, tag)
            }
            // Kind 20 can hold a nested value of the same zze type in field 7, decoded with
            // zze.CREATOR. Ids 2 and 5 have no handler and are skipped.
            20 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var code = 0
                var string3: String? = null
                var string4: String? = null
                var string6: String? = null
                var features: ArrayList<Feature>? = null
                var nested: zze? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header and 0xFFFF) {
                        1 -> {
                            code = ParcelReader.readInt(source, header)
                        }
                        3 -> {
                            string3 = ParcelReader.createString(source, header)
                        }
                        4 -> {
                            string4 = ParcelReader.createString(source, header)
                        }
                        6 -> {
                            string6 = ParcelReader.createString(source, header)
                        }
                        7 -> {
                            nested = ParcelReader.createParcelable(source, header, zze.CREATOR)
                        }
                        8 -> {
                            features = ParcelReader.createTypedList(source, header, Feature.CREATOR)
                        }
                        else -> {
                            ParcelReader.skipUnknownField(source, header)
                        }
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // The arguments are code (1), the strings from fields 3, 4 and 6 in that order,
                // then features (8) before nested (7).
                return zze(code, string3, string4, string6, features, nested)
            }
            // Kind 21 starts the request and list from values taken from zzh instead of null. A
            // missing field 1 or 2 keeps those values, and only tag can end up null.
            21 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var deviceOrientationRequest: DeviceOrientationRequest = zzh.e
                var clientIdentities: List<ClientIdentity> = zzh.d
                var tag: String? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    val fieldId = header and 0xFFFF
                    if (fieldId == 1) {
                        deviceOrientationRequest = ParcelReader.createParcelable(source, header, DeviceOrientationRequest.CREATOR)
                    } else if (fieldId == 2) {
                        clientIdentities = ParcelReader.createTypedList(source, header, ClientIdentity.CREATOR)
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(source, header)
                    } else {
                        tag = ParcelReader.createString(source, header)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // The arguments follow field ids 1, 2 and 3.
                return zzh(deviceOrientationRequest, clientIdentities, tag)
            }
            // Kind 22 may nest a zzh decoded by zzh.CREATOR, the type kind 21 returns. Like kind
            // 17, it defaults operation to 1 when field 1 is absent.
            22 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var operation = 1
                var request: zzh? = null
                var binder3: IBinder? = null
                var binder4: IBinder? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    val fieldId = header and 0xFFFF
                    if (fieldId == 1) {
                        operation = ParcelReader.readInt(source, header)
                    } else if (fieldId == 2) {
                        request = ParcelReader.createParcelable(source, header, zzh.CREATOR)
                    } else if (fieldId == 3) {
                        binder3 = ParcelReader.readIBinder(source, header)
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(source, header)
                    } else {
                        binder4 = ParcelReader.readIBinder(source, header)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                // The arguments follow field ids 1 to 4. binder3 and binder4 are both IBinder, so
                // their order is not checked by the compiler.
                return zzj(operation, request, binder3, binder4)
            }
            // Kind 23 keeps only field 1, a Status built by Status.CREATOR. status stays null when
            // the object has no field 1.
            23 -> {
                val end = ParcelReader.validateObjectHeader(source)
                var status: Status? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    if ((header and 0xFFFF) != 1) {
                        ParcelReader.skipUnknownField(source, header)
                    } else {
                        status = ParcelReader.createParcelable(source, header, Status.CREATOR)
                    }
                }
                ParcelReader.ensureAtEnd(source, end)
                return zzl(status)
            }
            // Kinds 24 to 28 again hand the parcel to the type's own constructor, which reads from
            // the current position onward.
            24 -> return Counter(source)
            // Trace takes an extra Boolean argument, and false is passed for every parcel this
            // creator reads.
            25 -> return Trace(source, false)
            26 -> return MdtaMetadataEntry(source)
            27 -> return Mp4LocationData(source)
            // After kind 28, every remaining value of kind, including negatives and values above
            // 28, reads a Mp4TimestampData.
            28 -> return Mp4OrientationData(source)
            else -> return Mp4TimestampData(source)
        }
    }

    /**
     * Allocates a null-filled array whose runtime element type is the one createFromParcel returns
     * for the same kind. The cast to Array<Any?> succeeds because JVM arrays are covariant, but
     * storing an object of another type in it later throws ArrayStoreException. A negative size
     * throws NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<Any?> {
        // These kind numbers must mirror createFromParcel exactly, or an array of one type would
        // be filled with objects of another.
        when (kind) {
            0 -> {
                return arrayOfNulls<IntentSenderRequest>(size) as Array<Any?>
            }
            1 -> {
                return arrayOfNulls<PKCECode>(size) as Array<Any?>
            }
            2 -> {
                return arrayOfNulls<DrmInitData>(size) as Array<Any?>
            }
            3 -> {
                return arrayOfNulls<Metadata>(size) as Array<Any?>
            }
            4 -> {
                return arrayOfNulls<StreamKey>(size) as Array<Any?>
            }
            5 -> {
                return arrayOfNulls<ModuleAvailabilityResponse>(size) as Array<Any?>
            }
            6 -> {
                return arrayOfNulls<ModuleInstallIntentResponse>(size) as Array<Any?>
            }
            7 -> {
                return arrayOfNulls<ModuleInstallResponse>(size) as Array<Any?>
            }
            8 -> {
                return arrayOfNulls<ModuleInstallStatusUpdate>(size) as Array<Any?>
            }
            9 -> {
                return arrayOfNulls<AccountChangeEvent>(size) as Array<Any?>
            }
            10 -> {
                return arrayOfNulls<AccountChangeEventsRequest>(size) as Array<Any?>
            }
            11 -> {
                return arrayOfNulls<AccountChangeEventsResponse>(size) as Array<Any?>
            }
            12 -> {
                return arrayOfNulls<TokenData>(size) as Array<Any?>
            }
            13 -> {
                return arrayOfNulls<ApiFeatureRequest>(size) as Array<Any?>
            }
            14 -> {
                return arrayOfNulls<FavaDiagnosticsEntity>(size) as Array<Any?>
            }
            15 -> {
                // Kinds 15 to 23 map to the same zz-named types as the tagged-field branches
                // above, in the same order.
                return arrayOfNulls<zzee>(size) as Array<Any?>
            }
            16 -> {
                return arrayOfNulls<zzeg>(size) as Array<Any?>
            }
            17 -> {
                return arrayOfNulls<zzei>(size) as Array<Any?>
            }
            18 -> {
                return arrayOfNulls<zzek>(size) as Array<Any?>
            }
            19 -> {
                return arrayOfNulls<zzem>(size) as Array<Any?>
            }
            20 -> {
                return arrayOfNulls<zze>(size) as Array<Any?>
            }
            21 -> {
                return arrayOfNulls<zzh>(size) as Array<Any?>
            }
            22 -> {
                return arrayOfNulls<zzj>(size) as Array<Any?>
            }
            23 -> {
                return arrayOfNulls<zzl>(size) as Array<Any?>
            }
            24 -> {
                return arrayOfNulls<Counter>(size) as Array<Any?>
            }
            25 -> {
                return arrayOfNulls<Trace>(size) as Array<Any?>
            }
            26 -> {
                return arrayOfNulls<MdtaMetadataEntry>(size) as Array<Any?>
            }
            27 -> {
                return arrayOfNulls<Mp4LocationData>(size) as Array<Any?>
            }
            28 -> {
                return arrayOfNulls<Mp4OrientationData>(size) as Array<Any?>
            }
            else -> {
                // Any kind outside 0 to 28 gets a Mp4TimestampData array, matching the fallback in
                // createFromParcel.
                return arrayOfNulls<Mp4TimestampData>(size) as Array<Any?>
            }
        }
    }
}

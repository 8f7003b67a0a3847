/*
 * Rebuilds objects of 30 different classes from a Parcel, choosing the class by the integer given
 * at construction: 0 through 28 each select one class, and every other value selects
 * CreateCredentialRequest. Some branches read values in a fixed order straight from the parcel,
 * and some hand the parcel to the class's own constructor. The rest walk a field-tagged layout
 * through ParcelReader: read a header int, dispatch on its low 16 bits, read or skip that field,
 * and build the object only once the end position is reached. newArray follows the same mapping,
 * so arrays and single objects agree for a given type.
 */
package app.parcel

import android.app.PendingIntent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver

import androidx.media3.extractor.metadata.dvbsi.AppInfoTable
import androidx.media3.extractor.metadata.emsg.EventMessage

import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureValue
import com.alibaba.mtl.appmonitor.model.MeasureValueSet
import com.google.android.gms.cast.ApplicationMetadata
import com.google.android.gms.cast.internal.zza
import com.google.android.gms.cast.internal.zzaa
import com.google.android.gms.cast.internal.zzac
import com.google.android.gms.cast.zzat
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.identitycredentials.CallingAppInfoParcelable
import com.google.android.gms.identitycredentials.ClearCreationOptionsResponse
import com.google.android.gms.identitycredentials.ClearCredentialStateRequest
import com.google.android.gms.identitycredentials.ClearCredentialStateResponse
import com.google.android.gms.identitycredentials.ClearExportRequest
import com.google.android.gms.identitycredentials.ClearExportResponse
import com.google.android.gms.identitycredentials.ClearRegistryResponse
import com.google.android.gms.identitycredentials.CreateCredentialHandle
import com.google.android.gms.identitycredentials.CreateCredentialRequest
import com.google.android.gms.identitycredentials.CreateCredentialResponse
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray
import com.google.firebase.messaging.RemoteMessage
import com.linecorp.linesdk.openchat.OpenChatRoomInfo
import com.meizu.cloud.pushsdk.notification.model.ActVideoSetting
import com.meizu.cloud.pushsdk.notification.model.AdvanceSetting
import com.meizu.cloud.pushsdk.notification.model.AdvanceSettingEx
import com.meizu.cloud.pushsdk.notification.model.AdvertisementOption
import com.meizu.cloud.pushsdk.notification.model.AppIconSetting
import com.meizu.cloud.pushsdk.notification.model.BrightRemindSetting
import com.meizu.cloud.pushsdk.notification.model.NotificationStyle
import com.meizu.cloud.pushsdk.notification.model.NotifyType
import com.meizu.cloud.pushsdk.notification.model.TimeDisplaySetting

import java.util.ArrayList

import nl.ParcelReader
import factory.InstanceFactory

/**
 * type is fixed for the creator's lifetime, and both methods switch on it the same way. A value
 * outside 0..28, such as 30 or -1, therefore selects CreateCredentialRequest in both methods
 * rather than failing.
 */
class TypedParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    /**
     * Reads from the parcel's current position. Callers that read several objects in a row rely on
     * each branch consuming exactly its own bytes. A null result can come only from branches 0, 1
     * and 21; the other branches either return an object or let an exception propagate.
     */
    override fun createFromParcel(source: Parcel): Any? {
        return when (type) {
            0 -> { // MeasureValue
                try {
                    // The order must match the writer: an int flag (any non-zero value means
                    // true), then two doubles. Reading them in another order would silently put
                    // the wrong numbers in the wrong fields.
                    val flag = source.readInt() != 0
                    val first = source.readDouble()
                    val second = source.readDouble()
                    (InstanceFactory.instanceCreator.create(MeasureValue::class.java) as MeasureValue).apply {
                        this.a = flag
                        this.b = first
                        this.c = second
                    }
                } catch (error: Throwable) {
                    // Any Throwable, including one from the factory, is printed and becomes a null
                    // result. The parcel position may then be partway through this record.
                    error.printStackTrace()
                    null
                }
            }
            1 -> { // MeasureValueSet
                // Declared outside the try. If the map read fails after creation, the instance is
                // still returned without its map. If the factory itself throws, null is returned.
                var set: MeasureValueSet? = null
                try {
                    set = InstanceFactory.instanceCreator.create(MeasureValueSet::class.java) as MeasureValueSet
                    // The DimensionValueSet class loader is used to resolve the classes of the
                    // entries stored in the map.
                    set.a = source.readHashMap(DimensionValueSet::class.java.classLoader)
                } catch (error: Throwable) {
                    // read failures are ignored; the set obtained so far is still returned
                }
                set
            }
            2 -> { // WebImage
                // Ids can arrive in any order or be missing. A missing field keeps these initial
                // values, so WebImage may receive 0 for width, height or code and null for the
                // url.
                var url: Uri? = null
                var width = 0
                var height = 0
                var code = 0
                // readObjectEnd gives the position where this object's fields stop. Each pass of
                // the loop consumes one header and its field until dataPosition reaches that
                // position.
                ParcelReader.readObjectEnd(source).let { dataEnd ->
                    while (source.dataPosition() < dataEnd) {
                        // The whole header int, not only the extracted id, is handed to every
                        // ParcelReader call along with the parcel.
                        val dataPosition = source.readInt()
                        // the low 16 bits of a field header hold the field id
                        when ((dataPosition and 65535).toChar()) {
                            '\u0001' -> {
                                // If an id appears more than once, each read overwrites the
                                // previous one, so the last occurrence wins. The same holds in
                                // every tagged branch below.
                                code = ParcelReader.readInt(source, dataPosition)
                            }
                            '\u0002' -> {
                                url = ParcelReader.readParcelable(
                                    source, dataPosition, Uri.CREATOR
                                ) as Uri?
                            }
                            '\u0003' -> {
                                width = ParcelReader.readInt(source, dataPosition)
                            }
                            '\u0004' -> {
                                height = ParcelReader.readInt(source, dataPosition)
                            }
                            else -> {
                                // Unknown ids are skipped, not rejected, so a record carrying
                                // extra fields still parses.
                                ParcelReader.skipField(source, dataPosition)
                            }
                        }
                    }
                    // ensureAtEnd is called with the same end position after the loop and before
                    // the object is built. Every tagged branch follows this order.
                    ParcelReader.ensureAtEnd(source, dataEnd)
                    WebImage(code, width, height, url)
                }
            }
            3 -> { // ParcelableSparseBooleanArray
                // The layout is a count, then an int array of keys, then a boolean array of
                // values, both of that count. A count of 0 reads two empty arrays and yields an
                // empty result.
                val length = source.readInt()
                ParcelableSparseBooleanArray(length).also { array ->
                    val keys = IntArray(length)
                    val values = BooleanArray(length)
                    source.readIntArray(keys)
                    source.readBooleanArray(values)
                    // Keys and values pair by index. For example, length 2 with keys [5, 9] and
                    // values [true, false] puts 5 to true and 9 to false.
                    for (i in 0 until length) {
                        array.put(keys[i], values[i])
                    }
                }
            }
            4 -> { // ParcelableSparseIntArray
                // Same layout as branch 3, except the values are an int array read with
                // readIntArray.
                val length = source.readInt()
                ParcelableSparseIntArray(length).also { array ->
                    val keys = IntArray(length)
                    val values = IntArray(length)
                    source.readIntArray(keys)
                    source.readIntArray(values)
                    for (i in 0 until length) {
                        array.put(keys[i], values[i])
                    }
                }
            }
            5 -> { // RemoteMessage
                // Only field id 2 is read. If it never appears, RemoteMessage is constructed with
                // a null bundle.
                var bundle: Bundle? = null
                ParcelReader.readObjectEnd(source).let { dataEnd ->
                    while (source.dataPosition() < dataEnd) {
                        val dataPosition = source.readInt()
                        if ((dataPosition and 65535).toChar() != '\u0002') {
                            ParcelReader.skipField(source, dataPosition)
                        } else {
                            bundle = ParcelReader.readBundle(source, dataPosition)
                        }
                    }
                    ParcelReader.ensureAtEnd(source, dataEnd)
                    RemoteMessage(bundle)
                }
            }
            6 -> { // OpenChatRoomInfo
                // Two strings are read in order, with no header or field tags. A null written by
                // the other side comes back as null and is passed straight to the constructor.
                OpenChatRoomInfo(
                    source.readString(),
                    source.readString()
                )
            }
            // Branches 7 to 15 and 20 pass the parcel to the class's own constructor, so that
            // class decides what is read and in which order.
            7 -> ActVideoSetting(source)
            8 -> AdvanceSetting(source)
            9 -> AdvanceSettingEx(source)
            10 -> AdvertisementOption(source)
            11 -> AppIconSetting(source)
            12 -> BrightRemindSetting(source)
            13 -> NotificationStyle(source)
            14 -> NotifyType(source)
            15 -> TimeDisplaySetting(source)
            16 -> { // AppInfoTable
                // The string comes first in the parcel even though the constructor takes the int
                // first. Swapping these two reads would misparse the record. The !! throws if a
                // null string was written.
                val authorName = source.readString()!!
                AppInfoTable(source.readInt(), authorName)
            }
            17 -> { // zzaa
                // Ids 2 through 10 are stored. Id 1 and any id above 10 fall to skipField. A
                // missing id leaves its null, 0 or false default here.
                var applicationStatus: String? = null
                var launchedFromPackage: String? = null
                var iconUrl: String? = null
                var version: String? = null
                var category: String? = null
                var statusCode = 0
                var firstFlag = false
                var secondFlag = false
                var lastFlag = false
                ParcelReader.readObjectEnd(source).let { dataEnd ->
                    while (source.dataPosition() < dataEnd) {
                        val dataPosition = source.readInt()
                        // The character literals are plain ids: '\b' is 8, '\t' is 9 and '\n' is
                        // 10.
                        when ((dataPosition and 65535).toChar()) {
                            '\u0002' -> {
                                statusCode = ParcelReader.readInt(source, dataPosition)
                            }
                            '\u0003' -> {
                                firstFlag = ParcelReader.readBoolean(source, dataPosition)
                            }
                            '\u0004' -> {
                                secondFlag = ParcelReader.readBoolean(source, dataPosition)
                            }
                            '\u0005' -> {
                                applicationStatus = ParcelReader.readString(source, dataPosition)
                            }
                            '\u0006' -> {
                                launchedFromPackage = ParcelReader.readString(source, dataPosition)
                            }
                            '\u0007' -> {
                                iconUrl = ParcelReader.readString(source, dataPosition)
                            }
                            '\b' -> {
                                version = ParcelReader.readString(source, dataPosition)
                            }
                            '\t' -> {
                                category = ParcelReader.readString(source, dataPosition)
                            }
                            '\n' -> {
                                lastFlag = ParcelReader.readBoolean(source, dataPosition)
                            }
                            else -> {
                                ParcelReader.skipField(source, dataPosition)
                            }
                        }
                    }
                    ParcelReader.ensureAtEnd(source, dataEnd)
                    // The arguments are passed in ascending id order, 2 through 10. Reordering
                    // them would swap values of the same type, such as the three booleans or the
                    // five strings, without any compile error.
                    zzaa(
                        statusCode,
                        firstFlag,
                        secondFlag,
                        applicationStatus,
                        launchedFromPackage,
                        iconUrl,
                        version,
                        category,
                        lastFlag
                    )
                }
            }
            18 -> { // zzac
                // Ids 2 to 8 are read. Ids 5 and 7 hold nested parcelables decoded with their
                // classes' CREATOR objects, and they stay null if absent.
                var volume = 0.0
                var isMute = false
                var activeInputState = 0
                var standbyState = 0
                var launchApp: ApplicationMetadata? = null
                var sessionState: zzat? = null
                var apiVersion = 0.0
                ParcelReader.readObjectEnd(source).let { dataEnd ->
                    while (source.dataPosition() < dataEnd) {
                        val dataPosition = source.readInt()
                        when ((dataPosition and 65535).toChar()) {
                            '\u0002' -> {
                                volume = ParcelReader.readDouble(source, dataPosition)
                            }
                            '\u0003' -> {
                                isMute = ParcelReader.readBoolean(source, dataPosition)
                            }
                            '\u0004' -> {
                                activeInputState = ParcelReader.readInt(source, dataPosition)
                            }
                            '\u0005' -> {
                                launchApp = ParcelReader.readParcelable(
                                    source, dataPosition, ApplicationMetadata.CREATOR
                                ) as ApplicationMetadata?
                            }
                            '\u0006' -> {
                                standbyState = ParcelReader.readInt(source, dataPosition)
                            }
                            '\u0007' -> {
                                sessionState = ParcelReader.readParcelable(
                                    source, dataPosition, zzat.CREATOR
                                ) as zzat?
                            }
                            '\b' -> {
                                apiVersion = ParcelReader.readDouble(source, dataPosition)
                            }
                            else -> {
                                ParcelReader.skipField(source, dataPosition)
                            }
                        }
                    }
                    ParcelReader.ensureAtEnd(source, dataEnd)
                    // Built with the no-argument constructor. Its fields are then assigned in
                    // ascending id order, from id 2 to id 8.
                    zzac().apply {
                        this.a = volume
                        this.b = isMute
                        this.c = activeInputState
                        this.d = launchApp
                        this.e = standbyState
                        this.f = sessionState
                        this.g = apiVersion
                    }
                }
            }
            19 -> { // zza
                // Only id 2 is read. If it is absent, zza receives null.
                var name: String? = null
                ParcelReader.readObjectEnd(source).let { dataEnd ->
                    while (source.dataPosition() < dataEnd) {
                        val dataPosition = source.readInt()
                        if ((dataPosition and 65535).toChar() != '\u0002') {
                            ParcelReader.skipField(source, dataPosition)
                        } else {
                            name = ParcelReader.readString(source, dataPosition)
                        }
                    }
                    ParcelReader.ensureAtEnd(source, dataEnd)
                    zza(name)
                }
            }
            20 -> EventMessage(source)
            21 -> { // CallingAppInfoParcelable
                // This branch uses a plain sequential layout with no tags: a string, a count, the
                // byte arrays, then a second string.
                val packageName = source.readString()
                // A negative count means a null list, which makes the whole result null further
                // down. A count of 0 gives an empty list without reading any bytes.
                val count = source.readInt()
                val arrayList = if (count < 0) {
                    null
                } else if (count == 0) {
                    ArrayList<ByteArray>()
                } else {
                    val arrayList = ArrayList<ByteArray>(count)
                    for (i in 0 until count) {
                        // The int read here sizes the array. readByteArray then compares that size
                        // with the length stored alongside the bytes and throws on a mismatch. For
                        // example, count 2 with lengths 3 and 0 yields a 3-byte array and an empty
                        // one.
                        val bytes = ByteArray(source.readInt())
                        source.readByteArray(bytes)
                        arrayList.add(bytes)
                    }
                    arrayList
                }
                // origin is read even when the earlier values were null, so the parcel position
                // always ends past all of this record's values.
                val origin = source.readString()
                // A null package name or a null list produces null instead of an object.
                if (packageName != null && arrayList != null) {
                    CallingAppInfoParcelable(packageName, arrayList, origin)
                } else {
                    null
                }
            }
            22 -> { // ClearCreationOptionsResponse
                // A single boolean at id 1. If that id is absent, the response is built with
                // false.
                var result = false
                ParcelReader.readObjectEnd(source).let { dataEnd ->
                    while (source.dataPosition() < dataEnd) {
                        val dataPosition = source.readInt()
                        if ((dataPosition and 65535).toChar() != '\u0001') {
                            ParcelReader.skipField(source, dataPosition)
                        } else {
                            result = ParcelReader.readBoolean(source, dataPosition)
                        }
                    }
                    ParcelReader.ensureAtEnd(source, dataEnd)
                    ClearCreationOptionsResponse(result)
                }
            }
            23 -> { // ClearCredentialStateRequest
                // Nothing is kept: every header is skipped, so any field content is accepted and a
                // fresh request is built.
                ParcelReader.readObjectEnd(source).let { dataEnd ->
                    while (source.dataPosition() < dataEnd) {
                        ParcelReader.skipField(source, source.readInt())
                    }
                    ParcelReader.ensureAtEnd(source, dataEnd)
                    ClearCredentialStateRequest()
                }
            }
            24 -> { // ClearCredentialStateResponse
                // Uses the same skip-everything loop as branch 23.
                ParcelReader.readObjectEnd(source).let { dataEnd ->
                    while (source.dataPosition() < dataEnd) {
                        ParcelReader.skipField(source, source.readInt())
                    }
                    ParcelReader.ensureAtEnd(source, dataEnd)
                    ClearCredentialStateResponse()
                }
            }
            25 -> { // ClearExportRequest
                // items stays null if id 2 never appears. The cast to ArrayList<String> is not
                // checked per element at runtime, because of generic type erasure.
                var items: ArrayList<String>? = null
                var flag = false
                ParcelReader.readObjectEnd(source).let { dataEnd ->
                    while (source.dataPosition() < dataEnd) {
                        val dataPosition = source.readInt()
                        when ((dataPosition and 65535).toChar()) {
                            '\u0001' -> {
                                flag = ParcelReader.readBoolean(source, dataPosition)
                            }
                            '\u0002' -> {
                                items = ParcelReader.readArrayList(source, dataPosition) as ArrayList<String>?
                            }
                            else -> {
                                ParcelReader.skipField(source, dataPosition)
                            }
                        }
                    }
                    ParcelReader.ensureAtEnd(source, dataEnd)
                    // The constructor takes items before flag, even though flag has the lower id,
                    // 1.
                    ClearExportRequest(items, flag)
                }
            }
            26 -> { // ClearExportResponse
                // Id 1 is the only field read. A missing id gives false.
                var result = false
                ParcelReader.readObjectEnd(source).let { dataEnd ->
                    while (source.dataPosition() < dataEnd) {
                        val dataPosition = source.readInt()
                        if ((dataPosition and 65535).toChar() != '\u0001') {
                            ParcelReader.skipField(source, dataPosition)
                        } else {
                            result = ParcelReader.readBoolean(source, dataPosition)
                        }
                    }
                    ParcelReader.ensureAtEnd(source, dataEnd)
                    ClearExportResponse(result)
                }
            }
            27 -> { // ClearRegistryResponse
                // Uses the same single-boolean layout as branches 22 and 26.
                var result = false
                ParcelReader.readObjectEnd(source).let { dataEnd ->
                    while (source.dataPosition() < dataEnd) {
                        val dataPosition = source.readInt()
                        if ((dataPosition and 65535).toChar() != '\u0001') {
                            ParcelReader.skipField(source, dataPosition)
                        } else {
                            result = ParcelReader.readBoolean(source, dataPosition)
                        }
                    }
                    ParcelReader.ensureAtEnd(source, dataEnd)
                    ClearRegistryResponse(result)
                }
            }
            28 -> { // CreateCredentialHandle
                // Ids 1 and 2 are nested parcelables decoded with the PendingIntent and
                // CreateCredentialResponse creators. Either stays null if absent.
                var intent: PendingIntent? = null
                var response: CreateCredentialResponse? = null
                ParcelReader.readObjectEnd(source).let { dataEnd ->
                    while (source.dataPosition() < dataEnd) {
                        val dataPosition = source.readInt()
                        when ((dataPosition and 65535).toChar()) {
                            '\u0001' -> {
                                intent = ParcelReader.readParcelable(
                                    source, dataPosition, PendingIntent.CREATOR
                                ) as PendingIntent?
                            }
                            '\u0002' -> {
                                response = ParcelReader.readParcelable(
                                    source, dataPosition, CreateCredentialResponse.CREATOR
                                ) as CreateCredentialResponse?
                            }
                            else -> {
                                ParcelReader.skipField(source, dataPosition)
                            }
                        }
                    }
                    ParcelReader.ensureAtEnd(source, dataEnd)
                    CreateCredentialHandle(intent, response)
                }
            }
            else -> { // CreateCredentialRequest
                // Reached for every type outside 0..28. Ids 1 to 6 are read, and anything else is
                // skipped.
                var text: String? = null
                var bundle: Bundle? = null
                var otherBundle: Bundle? = null
                var secondText: String? = null
                var thirdText: String? = null
                var receiver: ResultReceiver? = null
                ParcelReader.readObjectEnd(source).let { dataEnd ->
                    while (source.dataPosition() < dataEnd) {
                        val dataPosition = source.readInt()
                        when ((dataPosition and 65535).toChar()) {
                            '\u0001' -> {
                                text = ParcelReader.readString(source, dataPosition)
                            }
                            '\u0002' -> {
                                bundle = ParcelReader.readBundle(source, dataPosition)
                            }
                            '\u0003' -> {
                                otherBundle = ParcelReader.readBundle(source, dataPosition)
                            }
                            '\u0004' -> {
                                secondText = ParcelReader.readString(source, dataPosition)
                            }
                            '\u0005' -> {
                                thirdText = ParcelReader.readString(source, dataPosition)
                            }
                            '\u0006' -> {
                                receiver = ParcelReader.readParcelable(
                                    source, dataPosition, ResultReceiver.CREATOR
                                ) as ResultReceiver?
                            }
                            else -> {
                                ParcelReader.skipField(source, dataPosition)
                            }
                        }
                    }
                    ParcelReader.ensureAtEnd(source, dataEnd)
                    // The arguments are passed in ascending id order, 1 to 6. The two strings, the
                    // two bundles and the final string must stay in their slots, because swapping
                    // values of the same type would still compile.
                    CreateCredentialRequest(text, bundle, otherBundle, secondText, thirdText, receiver)
                }
            }
        }
    }

    /**
     * Must follow the same mapping as createFromParcel, including sending every value above 28 or
     * below 0 to CreateCredentialRequest. The typed array is returned as Array<Any?>, which works
     * because JVM arrays are covariant. The runtime element type remains the specific class, so
     * storing an object of another class in it throws ArrayStoreException.
     */
    override fun newArray(size: Int): Array<Any?> = when (type) {
        0 -> arrayOfNulls<MeasureValue>(size) as Array<Any?>
        1 -> arrayOfNulls<MeasureValueSet>(size) as Array<Any?>
        2 -> arrayOfNulls<WebImage>(size) as Array<Any?>
        3 -> arrayOfNulls<ParcelableSparseBooleanArray>(size) as Array<Any?>
        4 -> arrayOfNulls<ParcelableSparseIntArray>(size) as Array<Any?>
        5 -> arrayOfNulls<RemoteMessage>(size) as Array<Any?>
        6 -> arrayOfNulls<OpenChatRoomInfo>(size) as Array<Any?>
        7 -> arrayOfNulls<ActVideoSetting>(size) as Array<Any?>
        8 -> arrayOfNulls<AdvanceSetting>(size) as Array<Any?>
        9 -> arrayOfNulls<AdvanceSettingEx>(size) as Array<Any?>
        10 -> arrayOfNulls<AdvertisementOption>(size) as Array<Any?>
        11 -> arrayOfNulls<AppIconSetting>(size) as Array<Any?>
        12 -> arrayOfNulls<BrightRemindSetting>(size) as Array<Any?>
        13 -> arrayOfNulls<NotificationStyle>(size) as Array<Any?>
        14 -> arrayOfNulls<NotifyType>(size) as Array<Any?>
        15 -> arrayOfNulls<TimeDisplaySetting>(size) as Array<Any?>
        16 -> arrayOfNulls<AppInfoTable>(size) as Array<Any?>
        17 -> arrayOfNulls<zzaa>(size) as Array<Any?>
        18 -> arrayOfNulls<zzac>(size) as Array<Any?>
        19 -> arrayOfNulls<zza>(size) as Array<Any?>
        20 -> arrayOfNulls<EventMessage>(size) as Array<Any?>
        21 -> arrayOfNulls<CallingAppInfoParcelable>(size) as Array<Any?>
        22 -> arrayOfNulls<ClearCreationOptionsResponse>(size) as Array<Any?>
        23 -> arrayOfNulls<ClearCredentialStateRequest>(size) as Array<Any?>
        24 -> arrayOfNulls<ClearCredentialStateResponse>(size) as Array<Any?>
        25 -> arrayOfNulls<ClearExportRequest>(size) as Array<Any?>
        26 -> arrayOfNulls<ClearExportResponse>(size) as Array<Any?>
        27 -> arrayOfNulls<ClearRegistryResponse>(size) as Array<Any?>
        28 -> arrayOfNulls<CreateCredentialHandle>(size) as Array<Any?>
        else -> arrayOfNulls<CreateCredentialRequest>(size) as Array<Any?>
    }
}

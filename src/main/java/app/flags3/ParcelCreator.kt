package app.flags3

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse
import com.google.android.gms.cast.AdBreakClipInfo
import com.google.android.gms.cast.AdBreakInfo
import com.google.android.gms.cast.AdBreakStatus
import com.google.android.gms.cast.CredentialsData
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLiveSeekableRange
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueContainerMetadata
import com.google.android.gms.cast.MediaQueueData
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.TextTrackStyle
import com.google.android.gms.cast.VastAdsRequest
import com.google.android.gms.cast.VideoInfo
import com.google.android.gms.cast.zzar
import com.google.android.gms.cast.zzat
import com.google.android.gms.cast.zzbs
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.internal.zav
import com.google.android.gms.measurement.internal.zzr
import com.google.android.gms.signin.internal.zaa
import com.google.android.gms.signin.internal.zag
import com.google.android.gms.signin.internal.zai
import com.google.android.gms.signin.internal.zak
import com.google.firebase.perf.util.Timer
import com.meizu.c0.a_2
import com.tiktok.open.sdk.auth.AuthRequest

import apm.cast.JsonUtils

import nl.ParcelReader

import org.json.JSONException
import org.json.JSONObject

/**
 * Parcelable creator shared by several parcelable types; [kind] selects the type that is built.
 * Safe-parcel fields are named after their field id.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Builds one object from the parcel according to kind, which is fixed when the creator is
     * constructed. Kinds 1, 7 and 8 read bare values in a fixed order with no ids. Every other
     * kind reads a bounded object whose fields carry their own ids, so those fields may arrive in
     * any order. Any kind above 28 or below 0 takes the last branch.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        0 -> {
            // end is an absolute data position. The loop below starts no field at or past it, and
            // ensureAtEnd is given the same value once the loop stops.
            val end = ParcelReader.validateObjectHeader(parcel)
            // Any id missing from the parcel leaves its variable as initialised here. So strings
            // 25, 26, 31 and 36 come out empty rather than null, field9 and field16 come out true,
            // and field30 comes out 100. field11 becomes Int.MIN_VALUE widened to Long, which is
            // -2147483648.
            var field25: String? = ""
            var field26: String? = ""
            var field31: String? = ""
            var field36: String? = ""
            var field30 = 100
            var field11 = -2147483648L
            var field6 = 0L
            var field7 = 0L
            var field14 = 0L
            var field22 = 0L
            var field29 = 0L
            var field34 = 0L
            var field37 = 0L
            var field9 = true
            var field16 = true
            var field10 = false
            var field15 = 0
            var field18 = false
            var field28 = false
            var field32 = 0
            var field38 = 0
            var field2: String? = null
            var field3: String? = null
            var field4: String? = null
            var field5: String? = null
            var field8: String? = null
            var field12: String? = null
            // readBooleanObject fills a nullable Boolean, so an absent id 21 reaches zzr as null,
            // kept distinct from false.
            var field21: Boolean? = null
            var field23: ArrayList<String>? = null
            var field27: String? = null
            var field35: String? = null
            // Each pass consumes one header plus its payload. If the same id appears twice, the
            // later value overwrites the earlier one and nothing is accumulated.
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = ParcelReader.createString(parcel, header)
                    '\u0003' -> field3 = ParcelReader.createString(parcel, header)
                    '\u0004' -> field4 = ParcelReader.createString(parcel, header)
                    '\u0005' -> field5 = ParcelReader.createString(parcel, header)
                    '\u0006' -> field6 = ParcelReader.readLong(parcel, header)
                    '\u0007' -> field7 = ParcelReader.readLong(parcel, header)
                    '\u0008' -> field8 = ParcelReader.createString(parcel, header)
                    '\u0009' -> field9 = ParcelReader.readBoolean(parcel, header)
                    '\u000a' -> field10 = ParcelReader.readBoolean(parcel, header)
                    '\u000b' -> field11 = ParcelReader.readLong(parcel, header)
                    '\u000c' -> field12 = ParcelReader.createString(parcel, header)
                    '\u000e' -> field14 = ParcelReader.readLong(parcel, header)
                    '\u000f' -> field15 = ParcelReader.readInt(parcel, header)
                    '\u0010' -> field16 = ParcelReader.readBoolean(parcel, header)
                    '\u0012' -> field18 = ParcelReader.readBoolean(parcel, header)
                    '\u0015' -> field21 = ParcelReader.readBooleanObject(parcel, header)
                    '\u0016' -> field22 = ParcelReader.readLong(parcel, header)
                    '\u0017' -> field23 = ParcelReader.createStringList(parcel, header)
                    '\u0019' -> field25 = ParcelReader.createString(parcel, header)
                    '\u001a' -> field26 = ParcelReader.createString(parcel, header)
                    '\u001b' -> field27 = ParcelReader.createString(parcel, header)
                    '\u001c' -> field28 = ParcelReader.readBoolean(parcel, header)
                    '\u001d' -> field29 = ParcelReader.readLong(parcel, header)
                    '\u001e' -> field30 = ParcelReader.readInt(parcel, header)
                    '\u001f' -> field31 = ParcelReader.createString(parcel, header)
                    '\u0020' -> field32 = ParcelReader.readInt(parcel, header)
                    '\u0022' -> field34 = ParcelReader.readLong(parcel, header)
                    '\u0023' -> field35 = ParcelReader.createString(parcel, header)
                    '\u0024' -> field36 = ParcelReader.createString(parcel, header)
                    '\u0025' -> field37 = ParcelReader.readLong(parcel, header)
                    '\u0026' -> field38 = ParcelReader.readInt(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            // ensureAtEnd runs before the constructor call, so zzr is built only after that call
            // has returned.
            ParcelReader.ensureAtEnd(parcel, end)
            // The 31 arguments follow ascending field id with the gaps left out. Adding an id
            // means inserting it both in the match above and at its place in this list.
            zzr(
                field2, field3, field4, field5, field6, field7, field8, field9, field10, field11,
                field12, field14, field15, field16, field18, field21, field22, field23, field25, field26,
                field27, field28, field29, field30, field31, field32, field34, field35, field36, field37,
                field38
            )
        }

        1 -> {
            // These are bare reads with no header, so they must follow the order the values were
            // written, and the first long goes first to Timer. Swapping the two lines would
            // silently swap the values rather than fail.
            val firstValue = parcel.readLong()
            val secondValue = parcel.readLong()
            Timer(firstValue, secondValue)
        }

        // Kinds 2 to 6 share one layout: a single Bundle at id 1. A parcel without that id gives
        // the constructor a null Bundle. Only the constructed type differs between these kinds.
        2 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> bundle = ParcelReader.createBundle(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            ClearRestoreCredentialRequest(bundle)
        }

        3 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> bundle = ParcelReader.createBundle(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            CreateRestoreCredentialRequest(bundle)
        }

        4 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> bundle = ParcelReader.createBundle(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            CreateRestoreCredentialResponse(bundle)
        }

        5 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> bundle = ParcelReader.createBundle(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            GetRestoreCredentialRequest(bundle)
        }

        6 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> bundle = ParcelReader.createBundle(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            GetRestoreCredentialResponse(bundle)
        }

        7 -> {
            // This is a bare layout: one int followed by one string, read in that order with no
            // ids. readString can return null.
            val message = a_2()
            message.a = 0
            message.a = parcel.readInt()
            message.b_3 = parcel.readString()
            message
        }

        8 -> {
            // Six bare strings are read in written order, and each can be null. None can be
            // skipped or reordered without shifting every later value into the wrong parameter.
            val firstString = parcel.readString()
            val secondString = parcel.readString()
            val thirdString = parcel.readString()
            val fourthString = parcel.readString()
            val fifthString = parcel.readString()
            val sixthString = parcel.readString()
            AuthRequest(firstString, secondString, thirdString, fourthString, fifthString, sixthString)
        }

        // Both ints default to 0 when their ids are absent, which cannot be told apart from an
        // explicit 0. The Intent stays null in that case.
        9 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var field1 = 0
            var field2 = 0
            var field3: Intent? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelReader.readInt(parcel, header)
                    '\u0002' -> field2 = ParcelReader.readInt(parcel, header)
                    '\u0003' -> field3 = ParcelReader.createParcelable(parcel, header, Intent.CREATOR) as Intent?
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            zaa(field1, field2, field3)
        }

        10 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var field1: ArrayList<String>? = null
            var field2: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelReader.createStringList(parcel, header)
                    '\u0002' -> field2 = ParcelReader.createString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            // The constructor takes the string at id 2 before the list at id 1, the reverse of id
            // order.
            zag(field2, field1)
        }

        11 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            // An absent id 1 leaves 0, and an absent id 2 leaves the nested value null.
            var field1 = 0
            var field2: zat? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelReader.readInt(parcel, header)
                    '\u0002' -> field2 = ParcelReader.createParcelable(parcel, header, zat.CREATOR) as zat?
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            zai(field1, field2)
        }

        12 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var field1 = 0
            var field2: ConnectionResult? = null
            var field3: zav? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelReader.readInt(parcel, header)
                    '\u0002' -> field2 =
                        ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR) as ConnectionResult?
                    '\u0003' -> field3 = ParcelReader.createParcelable(parcel, header, zav.CREATOR) as zav?
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            zak(field1, field2, field3)
        }

        13 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            // Id 1 has no branch and goes to skipUnknownField. The constructor takes ids 2 through
            // 13 in ascending order, with the nested request last.
            var field4 = 0L
            var field11 = 0L
            var field2: String? = null
            var field3: String? = null
            var field5: String? = null
            var field6: String? = null
            var field7: String? = null
            var field8: String? = null
            var field9: String? = null
            var field10: String? = null
            var field12: String? = null
            var field13: VastAdsRequest? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = ParcelReader.createString(parcel, header)
                    '\u0003' -> field3 = ParcelReader.createString(parcel, header)
                    '\u0004' -> field4 = ParcelReader.readLong(parcel, header)
                    '\u0005' -> field5 = ParcelReader.createString(parcel, header)
                    '\u0006' -> field6 = ParcelReader.createString(parcel, header)
                    '\u0007' -> field7 = ParcelReader.createString(parcel, header)
                    '\u0008' -> field8 = ParcelReader.createString(parcel, header)
                    '\u0009' -> field9 = ParcelReader.createString(parcel, header)
                    '\u000a' -> field10 = ParcelReader.createString(parcel, header)
                    '\u000b' -> field11 = ParcelReader.readLong(parcel, header)
                    '\u000c' -> field12 = ParcelReader.createString(parcel, header)
                    '\u000d' -> field13 =
                        ParcelReader.createParcelable(parcel, header, VastAdsRequest.CREATOR) as VastAdsRequest?
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            AdBreakClipInfo(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13)
        }

        14 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var field1: String? = null
            var field2: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = ParcelReader.createString(parcel, header)
                    '\u0002' -> field2 = ParcelReader.createString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            CredentialsData(field1, field2)
        }

        15 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var field2 = 0.0F
            var field3 = 0.0F
            var field4 = 0.0F
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = ParcelReader.readFloat(parcel, header)
                    '\u0003' -> field3 = ParcelReader.readFloat(parcel, header)
                    '\u0004' -> field4 = ParcelReader.readFloat(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            zzar(field2, field3, field4)
        }

        16 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            // Both nested values use the same creator and stay null when their ids are absent.
            var field2: zzar? = null
            var field3: zzar? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = ParcelReader.createParcelable(parcel, header, zzar.CREATOR) as zzar?
                    '\u0003' -> field3 = ParcelReader.createParcelable(parcel, header, zzar.CREATOR) as zzar?
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            zzat(field2, field3)
        }

        17 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            // field6 is an array rather than a list and stays null when id 6 is missing. The
            // constructor takes ids 2 to 8 in id order.
            var field2 = 0L
            var field4 = 0L
            var field5 = false
            var field7 = false
            var field8 = false
            var field3: String? = null
            var field6: Array<String>? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = ParcelReader.readLong(parcel, header)
                    '\u0003' -> field3 = ParcelReader.createString(parcel, header)
                    '\u0004' -> field4 = ParcelReader.readLong(parcel, header)
                    '\u0005' -> field5 = ParcelReader.readBoolean(parcel, header)
                    '\u0006' -> field6 = ParcelReader.createStringArray(parcel, header)
                    '\u0007' -> field7 = ParcelReader.readBoolean(parcel, header)
                    '\u0008' -> field8 = ParcelReader.readBoolean(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            AdBreakInfo(field2, field3, field4, field5, field6, field7, field8)
        }

        18 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var field2 = 0
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = ParcelReader.readInt(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            zzbs(field2)
        }

        19 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var field2 = false
            var field3: String? = null
            var field4 = false
            var field5: CredentialsData? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = ParcelReader.readBoolean(parcel, header)
                    '\u0003' -> field3 = ParcelReader.createString(parcel, header)
                    '\u0004' -> field4 = ParcelReader.readBoolean(parcel, header)
                    '\u0005' -> field5 =
                        ParcelReader.createParcelable(parcel, header, CredentialsData.CREATOR) as CredentialsData?
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            LaunchOptions(field2, field3, field4, field5)
        }

        20 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var field3 = 0L
            var field6: String? = null
            var field2: String? = null
            // readIntegerObject fills a nullable Int, so a missing id 4 reaches MediaError as null
            // instead of 0.
            var field4: Int? = null
            var field5: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = ParcelReader.createString(parcel, header)
                    '\u0003' -> field3 = ParcelReader.readLong(parcel, header)
                    '\u0004' -> field4 = ParcelReader.readIntegerObject(parcel, header)
                    '\u0005' -> field5 = ParcelReader.createString(parcel, header)
                    '\u0006' -> field6 = ParcelReader.createString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            val jsonState = JsonUtils.DEFAULT_ID
            // Malformed JSON is dropped rather than failing the whole object
            val jsonObject: JSONObject? = if (field6 != null) {
                try {
                    JSONObject(field6)
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }
            // MediaError receives the parsed object in place of the id 6 string, and the raw text
            // is not passed on. So an absent value and a malformed value both arrive as null.
            MediaError(field2, field3, field4, field5, jsonObject)
        }

        21 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var field6 = 0L
            var field14 = 0L
            var field3 = 0
            var field2: String? = null
            var field4: String? = null
            var field5: MediaMetadata? = null
            var field7: ArrayList<MediaTrack>? = null
            var field8: TextTrackStyle? = null
            var field9: String? = null
            var field10: ArrayList<AdBreakInfo>? = null
            var field11: ArrayList<AdBreakClipInfo>? = null
            var field12: String? = null
            var field13: VastAdsRequest? = null
            var field15: String? = null
            var field16: String? = null
            var field17: String? = null
            var field18: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = ParcelReader.createString(parcel, header)
                    '\u0003' -> field3 = ParcelReader.readInt(parcel, header)
                    '\u0004' -> field4 = ParcelReader.createString(parcel, header)
                    '\u0005' -> field5 =
                        ParcelReader.createParcelable(parcel, header, MediaMetadata.CREATOR) as MediaMetadata?
                    '\u0006' -> field6 = ParcelReader.readLong(parcel, header)
                    '\u0007' -> field7 = ParcelReader.createTypedList(parcel, header, MediaTrack.CREATOR)
                    '\u0008' -> field8 =
                        ParcelReader.createParcelable(parcel, header, TextTrackStyle.CREATOR) as TextTrackStyle?
                    '\u0009' -> field9 = ParcelReader.createString(parcel, header)
                    '\u000a' -> field10 = ParcelReader.createTypedList(parcel, header, AdBreakInfo.CREATOR)
                    '\u000b' -> field11 = ParcelReader.createTypedList(parcel, header, AdBreakClipInfo.CREATOR)
                    '\u000c' -> field12 = ParcelReader.createString(parcel, header)
                    '\u000d' -> field13 =
                        ParcelReader.createParcelable(parcel, header, VastAdsRequest.CREATOR) as VastAdsRequest?
                    '\u000e' -> field14 = ParcelReader.readLong(parcel, header)
                    '\u000f' -> field15 = ParcelReader.createString(parcel, header)
                    '\u0010' -> field16 = ParcelReader.createString(parcel, header)
                    '\u0011' -> field17 = ParcelReader.createString(parcel, header)
                    '\u0012' -> field18 = ParcelReader.createString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            // The 17 arguments are ids 2 through 18 in id order. Id 1 is not read here.
            MediaInfo(
                field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12,
                field13, field14, field15, field16, field17, field18
            )
        }

        22 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var field2 = 0L
            var field3 = 0L
            var field4 = false
            var field5 = false
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = ParcelReader.readLong(parcel, header)
                    '\u0003' -> field3 = ParcelReader.readLong(parcel, header)
                    '\u0004' -> field4 = ParcelReader.readBoolean(parcel, header)
                    '\u0005' -> field5 = ParcelReader.readBoolean(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            MediaLiveSeekableRange(field2, field3, field4, field5)
        }

        23 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var field2 = 0L
            var field3 = 0L
            var field6 = 0L
            var field4: String? = null
            var field5: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = ParcelReader.readLong(parcel, header)
                    '\u0003' -> field3 = ParcelReader.readLong(parcel, header)
                    '\u0004' -> field4 = ParcelReader.createString(parcel, header)
                    '\u0005' -> field5 = ParcelReader.createString(parcel, header)
                    '\u0006' -> field6 = ParcelReader.readLong(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            // The constructor order is 4, 5, 2, 3, 6: the two strings first, then the three longs.
            // Swapping field2 with field3, or either with field6, would still compile, so this
            // order needs care.
            AdBreakStatus(field4, field5, field2, field3, field6)
        }

        24 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var field6 = 0.0
            var field5 = 0L
            var field13 = 0L
            var field8: String? = null
            var field2: MediaInfo? = null
            var field3: MediaQueueData? = null
            // field4 is a nullable Boolean, so an absent id 4 stays null rather than false.
            var field4: Boolean? = null
            var field7: LongArray? = null
            var field9: String? = null
            var field10: String? = null
            var field11: String? = null
            var field12: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = ParcelReader.createParcelable(parcel, header, MediaInfo.CREATOR) as MediaInfo?
                    '\u0003' -> field3 =
                        ParcelReader.createParcelable(parcel, header, MediaQueueData.CREATOR) as MediaQueueData?
                    '\u0004' -> field4 = ParcelReader.readBooleanObject(parcel, header)
                    '\u0005' -> field5 = ParcelReader.readLong(parcel, header)
                    '\u0006' -> field6 = ParcelReader.readDouble(parcel, header)
                    '\u0007' -> field7 = ParcelReader.createLongArray(parcel, header)
                    '\u0008' -> field8 = ParcelReader.createString(parcel, header)
                    '\u0009' -> field9 = ParcelReader.createString(parcel, header)
                    '\u000a' -> field10 = ParcelReader.createString(parcel, header)
                    '\u000b' -> field11 = ParcelReader.createString(parcel, header)
                    '\u000c' -> field12 = ParcelReader.createString(parcel, header)
                    '\u000d' -> field13 = ParcelReader.readLong(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            val creator = MediaLoadRequestData.CREATOR
            val jsonState = JsonUtils.DEFAULT_ID
            // Malformed JSON is dropped rather than failing the whole object
            val jsonObject: JSONObject? = if (field8 != null) {
                try {
                    JSONObject(field8)
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }
            // The id 8 string is replaced at its position by the parsed object. A malformed or
            // absent value gives null, and the remaining ids keep their order.
            MediaLoadRequestData(
                field2, field3, field4, field5, field6, field7, jsonObject, field9, field10, field11, field12,
                field13
            )
        }

        25 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var field2: ArrayList<WebImage>? = null
            var field3: Bundle? = null
            var field4 = 0
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = ParcelReader.createTypedList(parcel, header, WebImage.CREATOR)
                    '\u0003' -> field3 = ParcelReader.createBundle(parcel, header)
                    '\u0004' -> field4 = ParcelReader.readInt(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            // Arguments follow id order: image list, Bundle, int. An absent id 4 passes 0.
            MediaMetadata(field2, field3, field4)
        }

        26 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var field2 = 0
            var field3: String? = null
            var field4: ArrayList<MediaMetadata>? = null
            var field5: ArrayList<WebImage>? = null
            var field6 = 0.0
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = ParcelReader.readInt(parcel, header)
                    '\u0003' -> field3 = ParcelReader.createString(parcel, header)
                    '\u0004' -> field4 = ParcelReader.createTypedList(parcel, header, MediaMetadata.CREATOR)
                    '\u0005' -> field5 = ParcelReader.createTypedList(parcel, header, WebImage.CREATOR)
                    '\u0006' -> field6 = ParcelReader.readDouble(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            // The object is built with the no-argument constructor and then every member is
            // assigned. An id absent from the parcel therefore writes 0, null or 0.0 over whatever
            // the constructor set.
            val metadata = MediaQueueContainerMetadata()
            metadata.a = field2
            metadata.b = field3
            metadata.c = field4
            metadata.d = field5
            metadata.e = field6
            metadata
        }

        27 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var field2: String? = null
            var field3: String? = null
            var field4 = 0
            var field5: String? = null
            var field6: MediaQueueContainerMetadata? = null
            var field7 = 0
            var field8: ArrayList<MediaQueueItem>? = null
            var field9 = 0
            var field10 = 0L
            var field11 = false
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = ParcelReader.createString(parcel, header)
                    '\u0003' -> field3 = ParcelReader.createString(parcel, header)
                    '\u0004' -> field4 = ParcelReader.readInt(parcel, header)
                    '\u0005' -> field5 = ParcelReader.createString(parcel, header)
                    '\u0006' -> field6 = ParcelReader.createParcelable(
                        parcel, header,
                        MediaQueueContainerMetadata.CREATOR
                    ) as MediaQueueContainerMetadata?
                    '\u0007' -> field7 = ParcelReader.readInt(parcel, header)
                    '\u0008' -> field8 = ParcelReader.createTypedList(parcel, header, MediaQueueItem.CREATOR)
                    '\u0009' -> field9 = ParcelReader.readInt(parcel, header)
                    '\u000a' -> field10 = ParcelReader.readLong(parcel, header)
                    '\u000b' -> field11 = ParcelReader.readBoolean(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            // As with kind 26, all ten members from ids 2 to 11 are always assigned. Absent ids
            // overwrite constructor defaults with 0, 0L, false or null.
            val data = MediaQueueData()
            data.a = field2
            data.b = field3
            data.c = field4
            data.d = field5
            data.e = field6
            data.f = field7
            data.g = field8
            data.h = field9
            data.i = field10
            data.j = field11
            data
        }

        28 -> {
            val end = ParcelReader.validateObjectHeader(parcel)
            var field5 = 0.0
            var field6 = 0.0
            var field7 = 0.0
            var field3 = 0
            var field4 = false
            var field2: MediaInfo? = null
            var field8: LongArray? = null
            var field9: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = ParcelReader.createParcelable(parcel, header, MediaInfo.CREATOR) as MediaInfo?
                    '\u0003' -> field3 = ParcelReader.readInt(parcel, header)
                    '\u0004' -> field4 = ParcelReader.readBoolean(parcel, header)
                    '\u0005' -> field5 = ParcelReader.readDouble(parcel, header)
                    '\u0006' -> field6 = ParcelReader.readDouble(parcel, header)
                    '\u0007' -> field7 = ParcelReader.readDouble(parcel, header)
                    '\u0008' -> field8 = ParcelReader.createLongArray(parcel, header)
                    '\u0009' -> field9 = ParcelReader.createString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            // Arguments are ids 2 to 9 in order. The three doubles default to 0.0 and the long
            // array to null.
            MediaQueueItem(field2, field3, field4, field5, field6, field7, field8, field9)
        }

        else -> {
            // This is the catch-all, so any kind outside 0 to 28, negatives included, yields
            // MediaStatus. Ids 2 to 22 are read, and anything else is skipped.
            val end = ParcelReader.validateObjectHeader(parcel)
            var field5 = 0.0
            var field10 = 0.0
            var field3 = 0L
            var field8 = 0L
            var field9 = 0L
            var field4 = 0
            var field6 = 0
            var field7 = 0
            var field11 = false
            var field13 = 0
            var field14 = 0
            var field16 = 0
            var field18 = false
            var field2: MediaInfo? = null
            var field12: LongArray? = null
            var field15: String? = null
            var field17: ArrayList<MediaQueueItem>? = null
            var field19: AdBreakStatus? = null
            var field20: VideoInfo? = null
            var field21: MediaLiveSeekableRange? = null
            var field22: MediaQueueData? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = ParcelReader.createParcelable(parcel, header, MediaInfo.CREATOR) as MediaInfo?
                    '\u0003' -> field3 = ParcelReader.readLong(parcel, header)
                    '\u0004' -> field4 = ParcelReader.readInt(parcel, header)
                    '\u0005' -> field5 = ParcelReader.readDouble(parcel, header)
                    '\u0006' -> field6 = ParcelReader.readInt(parcel, header)
                    '\u0007' -> field7 = ParcelReader.readInt(parcel, header)
                    '\u0008' -> field8 = ParcelReader.readLong(parcel, header)
                    '\u0009' -> field9 = ParcelReader.readLong(parcel, header)
                    '\u000a' -> field10 = ParcelReader.readDouble(parcel, header)
                    '\u000b' -> field11 = ParcelReader.readBoolean(parcel, header)
                    '\u000c' -> field12 = ParcelReader.createLongArray(parcel, header)
                    '\u000d' -> field13 = ParcelReader.readInt(parcel, header)
                    '\u000e' -> field14 = ParcelReader.readInt(parcel, header)
                    '\u000f' -> field15 = ParcelReader.createString(parcel, header)
                    '\u0010' -> field16 = ParcelReader.readInt(parcel, header)
                    '\u0011' -> field17 = ParcelReader.createTypedList(parcel, header, MediaQueueItem.CREATOR)
                    '\u0012' -> field18 = ParcelReader.readBoolean(parcel, header)
                    '\u0013' -> field19 =
                        ParcelReader.createParcelable(parcel, header, AdBreakStatus.CREATOR) as AdBreakStatus?
                    '\u0014' -> field20 = ParcelReader.createParcelable(parcel, header, VideoInfo.CREATOR) as VideoInfo?
                    '\u0015' -> field21 = ParcelReader.createParcelable(
                        parcel, header,
                        MediaLiveSeekableRange.CREATOR
                    ) as MediaLiveSeekableRange?
                    '\u0016' -> field22 =
                        ParcelReader.createParcelable(parcel, header, MediaQueueData.CREATOR) as MediaQueueData?
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, end)
            // The 21 arguments are ids 2 through 22 in ascending order.
            MediaStatus(
                field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12,
                field13, field14, field15, field16, field17, field18, field19, field20, field21, field22
            )
        }
    }

    /**
     * arrayOfNulls returns an array typed to its element class, for example a zzr array for kind
     * 0. The cast to Array<Any?> is unchecked at compile time and passes at run time because JVM
     * arrays are covariant. Storing an element of a different type into the returned array throws
     * ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        // These kinds must stay in step with createFromParcel. Then the array for a kind has the
        // runtime element type of the objects built for that kind, with the else branch matching
        // MediaStatus.
        0 -> arrayOfNulls<zzr>(size)
        1 -> arrayOfNulls<Timer>(size)
        2 -> arrayOfNulls<ClearRestoreCredentialRequest>(size)
        3 -> arrayOfNulls<CreateRestoreCredentialRequest>(size)
        4 -> arrayOfNulls<CreateRestoreCredentialResponse>(size)
        5 -> arrayOfNulls<GetRestoreCredentialRequest>(size)
        6 -> arrayOfNulls<GetRestoreCredentialResponse>(size)
        7 -> arrayOfNulls<a_2>(size)
        8 -> arrayOfNulls<AuthRequest>(size)
        9 -> arrayOfNulls<zaa>(size)
        10 -> arrayOfNulls<zag>(size)
        11 -> arrayOfNulls<zai>(size)
        12 -> arrayOfNulls<zak>(size)
        13 -> arrayOfNulls<AdBreakClipInfo>(size)
        14 -> arrayOfNulls<CredentialsData>(size)
        15 -> arrayOfNulls<zzar>(size)
        16 -> arrayOfNulls<zzat>(size)
        17 -> arrayOfNulls<AdBreakInfo>(size)
        18 -> arrayOfNulls<zzbs>(size)
        19 -> arrayOfNulls<LaunchOptions>(size)
        20 -> arrayOfNulls<MediaError>(size)
        21 -> arrayOfNulls<MediaInfo>(size)
        22 -> arrayOfNulls<MediaLiveSeekableRange>(size)
        23 -> arrayOfNulls<AdBreakStatus>(size)
        24 -> arrayOfNulls<MediaLoadRequestData>(size)
        25 -> arrayOfNulls<MediaMetadata>(size)
        26 -> arrayOfNulls<MediaQueueContainerMetadata>(size)
        27 -> arrayOfNulls<MediaQueueData>(size)
        28 -> arrayOfNulls<MediaQueueItem>(size)
        else -> arrayOfNulls<MediaStatus>(size)
    } as Array<Any?>
}

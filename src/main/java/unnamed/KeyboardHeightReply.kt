/*
 * One class implements several callback interfaces, and id chooses the result in createCipher and
 * resultCode. The reply handler reads a channel answer list. apply refreshes an ItemSource and
 * maps its items, and createExtractors supplies one extractor. The companion object holds a bitmap
 * decoder that turns parse and I/O errors into BitmapDecodeException, plus static one-line
 * accessors for platform types.
 */
package unnamed

import app.dispatch.ItemSource
import a7.SingleFormatExtractor
import aj.ErrorCallback
import android.app.NotificationChannel
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Insets
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.window.OnBackInvokedDispatcher
import app.dispatch3.KeyCipher
import bk.Mapper
import bq.DefaultStorageCipher
import bq.KeyStoreStorageCipher
import bq.StorageCipher
import c5.BitmapDecodeException
import ck.ImmutableLists
import ck.Transforms
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.x_2
import com.google.crypto.tink.internal.g0_2
import com.google.crypto.tink.internal.h_2
import com.google.crypto.tink.internal.k_2
import ef.Owner
import io.flutter.plugin.common.BasicMessageChannel
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import jk.IndexedMapper
import n4.DataParseException
import app.util.DeviceHelper
import t5.ExtractorSource
import t5.FormatExtractor
import xd.KeyBase
import zf.TaskResultMapper

class KeyboardHeightReply(@JvmField val id: Int) : BasicMessageChannel.Reply<Any?>, Mapper, ExtractorSource,
    TaskResultMapper, x_2, h_2, ErrorCallback {

    /**
     * The owner is ignored, and objects built this way get id 0. For them, createCipher returns
     * DefaultStorageCipher and resultCode returns -1.
     */
    constructor(@Suppress("UNUSED_PARAMETER") owner: Owner) : this(0)

    override fun apply(input: Any?): Any? {
        val source = input as ItemSource
        // refresh is called before snapshot is read, so the items mapped below are read after the
        // refresh.
        source.refresh()
        return ImmutableLists.copyOf(Transforms.map(source.snapshot.items, IndexedMapper(26)))
    }

    /**
     * Errors reported here are dropped: nothing is logged or rethrown.
     */
    override fun onError(exception: Exception) {
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    /**
     * Id 18 gives DeviceHelper and id 19 gives KeyStoreStorageCipher. Every other id, 0 included,
     * gets DefaultStorageCipher. Callers must handle the listed key store and crypto exceptions.
     */
    fun createCipher(context: Context, keyCipher: KeyCipher): StorageCipher {
        when (id) {
            18 -> return DeviceHelper(context, keyCipher)
            19 -> return KeyStoreStorageCipher(context, keyCipher)
        }
        return DefaultStorageCipher(context, keyCipher)
    }

    /**
     * key must be a k_2, or the cast throws ClassCastException. The value read from b is passed to
     * k_2.E and then returned as is.
     */
    override fun d(key: KeyBase): g0_2 {
        val serialization = (key as k_2).b
        k_2.E(serialization)
        return serialization
    }

    /**
     * The task is never read. Id 28 yields 403 and any other id yields -1, so an object built with
     * id 0 gives -1.
     */
    override fun resultCode(task: Task<*>): Any? {
        when (id) {
            28 -> return 403
        }
        return -1
    }

    override fun createExtractors(): Array<FormatExtractor> {
        return arrayOf(SingleFormatExtractor())
    }

    /**
     * A list with more than one element is read as code, message and details at indices 0, 1 and
     * 2. A list of zero or one element counts as success. Any non-list value, null included, is
     * treated as a failed connection on the channel.
     */
    override fun reply(response: Any?) {
        if (response is List<*>) {
            if (response.size > 1) {
                val code = response[0] as String
                val message = response[1] as String
                val details = response[2] as String?
                Result.failure<Unit>(ChannelException(code, message, details))
                return
            }
            Result.success(Unit)
            return
        }
        Result.failure<Unit>(
            ChannelException(
                "channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.chat_bottom_container.FSAChatBottomContainerFlutterApi.keyboardHeight'.",
                ""
            )
        )
    }

    companion object {
        @JvmStatic
        @Throws(BitmapDecodeException::class)
        fun decodeBitmap(length: Int, data: ByteArray): Bitmap {
            try {
                return KeyBase.decode(length, data)
            } catch (e: DataParseException) {
                throw BitmapDecodeException(
                    "Could not decode image data with BitmapFactory. (data.length = " + data.size +
                        ", input length = " + length + ")",
                    e
                )
            } catch (e: IOException) {
                throw BitmapDecodeException(e)
            }
        }

        /**
         * Each helper below does a single property read or write, a cast or a constant lookup. The
         * casts throw ClassCastException when given the wrong type.
         */
        @JvmStatic
        fun colorMode(configuration: Configuration): Int = configuration.colorMode

        @JvmStatic
        fun insetLeft(insets: Insets): Int = insets.left

        @JvmStatic
        fun asNotificationChannel(o: Any?): NotificationChannel = o as NotificationChannel

        /**
         * Several of these platform members need newer API levels, such as HARDWARE and RGBA_F16
         * from API 26, Insets from 29 and OnBackInvokedDispatcher from 33. Calls must therefore
         * match the device's SDK level.
         */
        @JvmStatic
        fun hardwareConfig(): Bitmap.Config = Bitmap.Config.HARDWARE

        @JvmStatic
        fun asBiometricManager(o: Any?): BiometricManager = o as BiometricManager

        @JvmStatic
        fun asAuthenticationResult(o: Any?): BiometricPrompt.AuthenticationResult =
            o as BiometricPrompt.AuthenticationResult

        @JvmStatic
        fun asOnBackInvokedDispatcher(o: Any?): OnBackInvokedDispatcher = o as OnBackInvokedDispatcher

        @JvmStatic
        fun biometricManagerClass(): Class<*> = BiometricManager::class.java

        @JvmStatic
        fun setColorMode(configuration: Configuration, colorMode: Int) {
            configuration.colorMode = colorMode
        }

        @JvmStatic
        fun insetTop(insets: Insets): Int = insets.top

        @JvmStatic
        fun rgbaF16Config(): Bitmap.Config = Bitmap.Config.RGBA_F16

        @JvmStatic
        fun insetRight(insets: Insets): Int = insets.right

        @JvmStatic
        fun insetBottom(insets: Insets): Int = insets.bottom
    }
}

/*
 * Holds four untyped slots, and each method reads them as different types, so the constructor's
 * argument order must match the method that will run. finishUpload ends an upload at most once,
 * and b turns a product query result into a billing flow or an error report. processCachedFiles
 * walks a cache directory and hands each unprocessed file to a processor, and onException forwards
 * an exception together with the stored cancellation signal, executor and callback.
 */
package app.playservices

import android.os.CancellationSignal
import app.hints.HintFactory
import app.upload.UploadTaskCallback
import com.android.billingclient.api.f
import com.android.billingclient.api.h_2
import com.android.billingclient.api.i_2
import io.sentry.ILogger
import io.sentry.internal.debugmeta.c_2
import io.sentry.m_2
import io.sentry.p4_2
import io.sentry.s_2
import io.sentry.t_2
import io.sentry.u_2
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl

class MultiCallbackTask(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?) : ResultHandler, i_2 {

    /**
     * Slots are the AtomicBoolean completion flag, the temp file, the upload file and the
     * UploadTaskCallback; a null statusCode reaches the callback as an empty string.
     */
    fun finishUpload(statusCode: String?) {
        val completed = first as AtomicBoolean
        val tempFile = second as File
        val uploadFile = third as File
        val callback = fourth as UploadTaskCallback

        Logger2.log("EvilStackUpload", "finish:${statusCode}")
        // 防止并发调用回调onUploadTaskEnd
        if (!completed.compareAndSet(false, true)) return

        // 任务结束，清理缓存文件
        CommonHelper.deleteQuietly(tempFile)
        // The temp file is always deleted, but the upload file is kept when statusCode is null or
        // empty.
        if (statusCode != null && statusCode.isNotEmpty()) {
            CommonHelper.deleteQuietly(uploadFile)
        }

        callback.onUploadTaskEnd(statusCode ?: "")
    }


    /**
     * Slots are the BillingManager, the account id, optional purchase data and the wanted product
     * id.
     */
    override fun b(billingResult: f, productDetailsResult: c_2) {
        val billingManager = first as BillingManager
        val accountId = second as String
        val purchaseData = third as String?
        val productId = fourth as String
        val code = billingResult.a
        val message = billingResult.c

        val skuDetailsList = productDetailsResult.a as List<h_2>
        val skuDetailsCount = skuDetailsList.size
        val unfetchedProductList = productDetailsResult.b_3 as List<String>
        Logger2.log(
            "googlePay",
            "startQueryProduct  back! code:$code, message: $message, size:$skuDetailsCount, unfetched:${unfetchedProductList.joinToString(",",transform = ProductIdMapper.ID_MAPPER_ALT)}"
        )
        // Only code 0 goes on to search the returned list; any other code is reported with its
        // message.
        if (code == 0) {
            // Takes the first entry whose id equals productId; with no match, error 4 "Product is
            // unavailable" is reported and no billing flow starts.
            val skuDetails = skuDetailsList.find {
                var productIdori = it.c
                productIdori == productId
            }

            skuDetails?.let {
                var productIdori = it.c
                Logger2.log(
                    "googlePay",
                    "startQueryProduct product info name:${it.f}, productId:$productIdori"
                )

                billingManager.productDetailsMap[productIdori] = skuDetails

                // 调起购买接口
                billingManager.launchBillingFlow(accountId, skuDetails, purchaseData)
            } ?: run {
                billingManager.reportError(
                    4,
                    "Product is unavailable"
                )
            }
        } else {
            billingManager.reportError(code, message)
        }
    }


    /**
     * Slots are the outer logger, the cache path used only in its start and finish messages, the
     * processor and the directory to scan. Any Throwable during the scan is logged and swallowed,
     * so the finish message is still written.
     */
    fun processCachedFiles() {
        val outerLogger = first as ILogger
        val cacheDirPath = second as String?
        val processor = third as u_2
        val directory = fourth as File
        outerLogger.j(p4_2.DEBUG, "Started processing cached files from %s", cacheDirPath)
        val processedPaths = processor.d
        val logger = processor.b
        try {
            logger.j(p4_2.DEBUG, "Processing dir. %s", directory.absolutePath)
            if (!directory.exists()) {
                logger.j(
                    p4_2.WARNING, "Directory '%s' doesn't exist. No cached events to send.",
                    directory.absolutePath
                )
            } else if (!directory.isDirectory) {
                logger.j(
                    p4_2.ERROR, "Cache dir %s is not a directory.",
                    directory.absolutePath
                )
            } else {
                // The loop walks this unfiltered listing and skips non-files itself; the filtered
                // listing below only feeds the logged count.
                val metaFiles = directory.listFiles()
                if (metaFiles == null) {
                    logger.j(p4_2.ERROR, "Cache dir %s is null.", directory.absolutePath)
                } else {
                    val cacheFiles = directory.listFiles(s_2(0, processor))
                    val size: Int = cacheFiles?.size ?: 0
                    logger.j(p4_2.DEBUG, "Processing %d items from cache dir %s", size, directory.absolutePath)
                    for (file in metaFiles) {
                        if (!file.isFile) {
                            logger.j(p4_2.DEBUG, "File %s is not a File.", file.absolutePath)
                            continue
                        }
                        val absolutePath = file.absolutePath
                        // Paths already in processedPaths are skipped, so the same file is not
                        // handed to the processor twice.
                        if (processedPaths.contains(absolutePath)) {
                            logger.j(
                                p4_2.DEBUG,
                                "File '%s' has already been processed so it will not be processed again.",
                                absolutePath
                            )
                            continue
                        }
                        // An active limit on all categories stops the loop, so no further files
                        // are processed in this call.
                        val rateLimiter = processor.a.f()
                        if (rateLimiter != null && rateLimiter.isLimited(m_2.All)) {
                            logger.j(p4_2.INFO, "DirectoryProcessor, rate limiting active.")
                            break
                        }
                        logger.j(p4_2.DEBUG, "Processing file: %s", absolutePath)
                        // The hint carries the file's absolute path and processedPaths along with
                        // the file.
                        processor.b(
                            file,
                            HintFactory.create(t_2(processor.c, processor.b, absolutePath, processedPaths))
                        )
                        // Pauses 100 ms after each file before moving to the next.
                        Thread.sleep(100)
                    }
                }
            }
        } catch (t: Throwable) {
            logger.a(
                p4_2.ERROR,
                t,
                "Failed processing '%s'",
                directory.absolutePath
            )
        }
        outerLogger.j(p4_2.DEBUG, "Finished processing cached files from %s", cacheDirPath)
    }

    /**
     * Slots are the CredentialProviderPlayServicesImpl, an optional CancellationSignal, the
     * Executor and the ResultCallback.
     */
    override fun onException(exception: Exception?) {
        CredentialProviderPlayServicesImpl.`$r8$lambda$KPnyPsbzUo0kEQwputkdgA68I1Y`(
            first as CredentialProviderPlayServicesImpl,
            second as CancellationSignal?,
            third as Executor,
            fourth as ResultCallback, exception)
    }
}

/*
 * Handles the HTTP response for a batch of ANR file records. When the response has no error and
 * its JSON body's "success" field is true, each record's file is passed to j1_2.i. The type value
 * selects one of two paths with the same effect. Type 0 also returns early when CrashShield
 * ignores AnrReportSender and hands any other throwable to CrashShield. Other types only swallow
 * JSONException.
 */
package app.anr

import app.analytics.HttpResponse2
import app.analytics.ResponseCallback
import com.google.crypto.tink.shaded.protobuf.j1_2
import crash.shield.CrashShield
import org.json.JSONException
import records.AnrFileRecord

class ReportUploader(
    val type: Int,
    val validReports: List<AnrFileRecord>
) : ResponseCallback {
    override fun onResponse(response: HttpResponse2) {
        when (type) {
            0 -> {
                if (CrashShield.isIgnored(AnrReportSender::class.java)) {
                    return
                }
                try {
                    try {
                        if (response.error == null) {
                            val jsonObject = response.body
                            // A null body fails the == true test. A missing or non-boolean
                            // "success" makes getBoolean throw JSONException, which is swallowed,
                            // so no file is handled.
                            if (jsonObject?.getBoolean("success") == true) {
                                this@ReportUploader.validReports.forEach {
                                    j1_2.i(it.file)
                                }
                            }
                        }
                    } catch (e: JSONException) {
                    }
                } catch (throwable: Throwable) {
                    CrashShield.reportCrash(throwable, AnrReportSender::class.java)
                }
            }
            else -> {
                // On this path, exceptions other than JSONException propagate to whoever delivers
                // the response.
                try {
                    if (response.error == null) {
                        val jsonObject = response.body
                        if (jsonObject?.getBoolean("success") == true) {
                            this@ReportUploader.validReports.forEach {
                                j1_2.i(it.file)
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }
        }
    }

}

/*
 * Installs as an uncaught-exception handler that walks the thrown exception's cause chain, and at
 * the first stack frame passing j1_2.n it runs CrashLogger.analyze and saves a crash report built
 * from the outermost exception, once. Whether or not a report is made, the exception then goes on
 * to the previous handler, if one was given.
 */
package app.crash

import com.google.crypto.tink.shaded.protobuf.j1_2
import app.analysis.CrashLogger
import app.reporting.CrashReportBuilder
import app.reportkind.CrashReportType
import app.support2.IsEnabledMessage

class CrashHandler(val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    companion object {
        val guard = IsEnabledMessage(1)
        var instance: CrashHandler? = null
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        var currentException: Throwable? = e
        var lastException: Throwable? = null

        // Walks the cause chain and reports once, at the first matching stack frame
        outer@ while (currentException != null && currentException != lastException) {
            for (stackTraceElement in currentException.stackTrace) {
                if (j1_2.n(stackTraceElement)) {
                    CrashLogger.analyze(e)
                    CrashReportBuilder.create(e, CrashReportType.CrashReport).save()
                    break@outer
                }
            }
            // Remembering the last exception ends the walk if cause returns the same throwable
            // again.
            lastException = currentException
            currentException = currentException.cause
        }
        previousHandler?.uncaughtException(t, e)
    }
}

/*
 * Routes Matrix's internal logging to the app logger L. Verbose messages get a "matrixImpl_" tag
 * prefix, while errors and stack-trace reports are logged as errors. Info, warn and debug calls
 * are dropped.
 */
package apm.report;

import com.tencent.matrix.util.MatrixLog;

import com.dalvenix.core.log.L;

public final class LogAdapter implements MatrixLog.MatrixLogImp {
    @Override
    public final void v(String str, String str2, Object... objArr) {
        L.verbose("matrixImpl_" + str, str2, objArr);
    }

    @Override
    public final void i(String str, String str2, Object... objArr) {
    }

    @Override
    public final void w(String str, String str2, Object... objArr) {
    }

    @Override
    public final void d(String str, String str2, Object... objArr) {
    }

    @Override
    public final void e(String str, String str2, Object... objArr) {
        L.error(str, str2, objArr);
    }

    @Override
    public final void printErrStackTrace(String str, Throwable th, String str2, Object... objArr) {
        // The Throwable is not passed on; only the formatted message is logged.
        L.error(str, str2, objArr);
    }
}

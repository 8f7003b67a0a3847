// Stand-in for Tencent Matrix's com.tencent.matrix.util.MatrixLog: the pluggable log implementation interface.
package com.tencent.matrix.util;

/**
 * Lacks Matrix's static log calls and setMatrixLogImp.
 */
public class MatrixLog {
    public interface MatrixLogImp {
        void v(String tag, String format, Object... params);

        void i(String tag, String format, Object... params);

        void w(String tag, String format, Object... params);

        void d(String tag, String format, Object... params);

        void e(String tag, String format, Object... params);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... params);
    }
}

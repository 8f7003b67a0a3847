// Stand-in for Tencent Matrix's com.tencent.matrix.trace.constants.Constants (AAR): the trace issue kinds.
package com.tencent.matrix.trace.constants;

public class Constants {
    public enum Type {
        NORMAL
    }
}

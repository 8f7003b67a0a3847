// Stand-in for the shrunk library's file naming (ql): names start with a fixed-length prefix.
package ql;

public class FileNaming {
    public static int prefixLength = 13;
}

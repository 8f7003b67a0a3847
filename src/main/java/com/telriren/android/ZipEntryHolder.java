/*
 * Pairs a ZipFile with one ZipEntry in two final fields set only by the constructor.
 */
package com.telriren.android;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipEntryHolder {
    public final ZipFile file;
    public final ZipEntry entry;

    public ZipEntryHolder(ZipFile file, ZipEntry entry) {
        this.file = file;
        this.entry = entry;
    }
}

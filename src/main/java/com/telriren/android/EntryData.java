/*
 * Holds an entry's id, label, value and source in public final fields that the constructor sets
 * once and nothing here reassigns.
 */
package com.telriren.android;

/**
 * 由标识、标签、值和来源组成的数据条目
 */
public final class EntryData {

    public final String id;
    public final String label;
    public final Object value;
    public final String source;

    public EntryData(String id, String label, Object value, String source) {
        this.id = id;
        this.label = label;
        this.value = value;
        this.source = source;
    }

}

package com.telriren.android;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets reflection read this member-less marker.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SourceTag {
}

package com.telriren.android;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 运行时可读取的整型标记。
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CodeValue {

    /**
     * RUNTIME retention keeps this value readable through reflection.
     */
    int value();
}

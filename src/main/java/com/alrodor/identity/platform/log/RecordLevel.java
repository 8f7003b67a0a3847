package com.alrodor.identity.platform.log;

/**
 * Level of a recorded event.
 */
public enum RecordLevel {
    LOG_INFO,
    LOG_ERROR
}

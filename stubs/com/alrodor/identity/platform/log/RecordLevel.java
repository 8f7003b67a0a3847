// Stand-in for the identity SDK's record levels (com.alrodor.identity.platform.log.RecordLevel).
package com.alrodor.identity.platform.log;

public enum RecordLevel {
    LOG_INFO,
    LOG_ERROR
}

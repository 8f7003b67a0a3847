package com.alrodor.identity.platform.config;

/**
 * Where the verification's files are uploaded.
 */
public class OSSConfig {
}

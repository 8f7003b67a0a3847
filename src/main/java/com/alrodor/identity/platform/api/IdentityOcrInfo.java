package com.alrodor.identity.platform.api;

/**
 * Fields read from a document by OCR.
 */
public class IdentityOcrInfo {
}

package com.alrodor.identity.platform.api;

/**
 * Fields read from a document by OCR.
 */
public class IdentityOcrInfo {
    public String name;
    public String number;
    public String birthDate;
    public String expiryDate;
}

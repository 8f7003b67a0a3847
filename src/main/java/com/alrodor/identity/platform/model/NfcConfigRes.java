package com.alrodor.identity.platform.model;

/**
 * The server's NFC reading settings.
 */
public class NfcConfigRes {
}

package securitythreat;

/**
 * The kinds of threat the security monitor can find on the device.
 */
public enum ThreatType {
    ROOT,
    DEBUGGER,
    EMULATOR,
    HOOK,
    FRIDA,
    XPOSED,
    SUBSTRATE,
    TAMPERED,
    VIRTUAL_CONTAINER,
    CLOUD_PHONE,
    MAGISK,
    LSPOSED
}

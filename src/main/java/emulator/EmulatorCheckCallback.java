package emulator;

/**
 * Told what made the emulator check decide, as a readable summary of the probes.
 */
public interface EmulatorCheckCallback {
    void onFound(String findEmulator);
}

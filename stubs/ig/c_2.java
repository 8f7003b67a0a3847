// Stand-in for Datatransport's SchedulerConfig.Flag (obfuscated ig.c_2).
package ig;

public enum c_2 {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}

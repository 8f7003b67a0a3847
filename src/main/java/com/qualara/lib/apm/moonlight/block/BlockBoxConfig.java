package com.qualara.lib.apm.moonlight.block;

/** Settings of the main-thread block monitor. */
public class BlockBoxConfig {

    /** Told when the block monitor's settings change. */
    public interface IConfigChangeListener {
    }
}

package com.qualara.lib.apm.moonlight.info;

/** What the main-thread sampler printed for one message. */
public class MessageInfo {
}

package com.velvidex.module.zimapi.config;

/** Settings of the logged-in user's IM session. */
public class ZIMUserConfig {
}

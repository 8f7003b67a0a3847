package com.alrodor.identity.platform.config;

/**
 * Settings of the far-near liveness mode.
 */
public class IdentityFarNearConfig {
}

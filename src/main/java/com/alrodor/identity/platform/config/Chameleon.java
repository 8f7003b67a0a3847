package com.alrodor.identity.platform.config;

/**
 * The screens' colour theme.
 */
public class Chameleon {
}

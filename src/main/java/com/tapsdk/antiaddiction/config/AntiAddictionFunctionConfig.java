package com.tapsdk.antiaddiction.config;

/**
 * Options of the older init entry point; it carries no option the kit reads.
 */
public class AntiAddictionFunctionConfig {
}

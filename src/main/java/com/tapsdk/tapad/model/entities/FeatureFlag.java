package com.tapsdk.tapad.model.entities;

/**
 * One switch of the global configuration: a name and its value as text.
 */
public class FeatureFlag {

    public String name;
    public String value;
}

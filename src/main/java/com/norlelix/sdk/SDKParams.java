/*
 * Holds the settings in a Properties table that LinkSDK fills from the asset. The two getters
 * never throw on a missing key; they give null or false instead. Keys match case-sensitively.
 */
package com.norlelix.sdk;

import java.util.Properties;

/**
 * The settings (ids, sizes, flags) as key/value strings, read from the asset sdk_params.properties.
 */
public class SDKParams extends Properties {

    /**
     * The value, or null when the key is absent.
     */
    public String getString(String key) {
        return getProperty(key);
    }

    /**
     * True only for "true" in any letter case; false when the key is absent.
     */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getProperty(key));
    }
}

/*
 * Receives every ad event from LinkSDK as a name plus its data strings.
 */
package com.norlelix.sdk;

/**
 * The game's listener for ad events; LinkSDK passes each event's name and its data.
 */
public interface ISDKListener {
    void onAdEvent(String event, String... data);
}

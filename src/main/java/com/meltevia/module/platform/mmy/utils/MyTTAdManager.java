/*
 * Process-wide ad manager slot, null until assigned; the ad loaders read it.
 */
package com.meltevia.module.platform.mmy.utils;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class MyTTAdManager {
    public static TTAdManager ttAdManager;
}

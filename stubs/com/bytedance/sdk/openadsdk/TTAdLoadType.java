// Stand-in for the CSJ ad SDK (an ad service): only what the project calls.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}

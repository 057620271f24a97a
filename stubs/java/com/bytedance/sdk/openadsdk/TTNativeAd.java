package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class TTNativeAd {
}

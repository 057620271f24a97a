package com.bytedance.sdk.openadsdk;

import androidx.core.content.FileProvider;

/** Stand-in for the CSJ ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class TTFileProvider extends FileProvider {
}

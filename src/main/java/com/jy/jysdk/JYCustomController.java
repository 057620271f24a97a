package com.jy.jysdk;

/**
 * Set through JYAdConfig by an app that wants to control what the SDK may read; the SDK reads
 * nothing from it yet.
 */
public class JYCustomController {
}

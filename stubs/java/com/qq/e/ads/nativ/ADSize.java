package com.qq.e.ads.nativ;

/** Stand-in for the GDT ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class ADSize {

    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

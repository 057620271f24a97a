package com.qq.e.comm.util;

/** Stand-in for the GDT ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class AdError {

    public static final int NO_AD = 5004;

    public final int errorCode;
    public final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static AdError noAd() {
        return new AdError(NO_AD, "no ad");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

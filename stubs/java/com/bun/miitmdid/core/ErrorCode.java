package com.bun.miitmdid.core;

/** Stand-in for the device-id (OAID) SDK (stubs/, not the vendor's code): one random OAID per process. */
public class ErrorCode {
    public static final int INIT_OK = 0;
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    public static final int INIT_ERROR_LOAD_CONFIGFILE = 1008613;
}

package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

import java.util.UUID;

/** Stand-in for the device-id (OAID) SDK (stubs/, not the vendor's code): one random OAID per process. */
public class MdidSdkHelper {

    public static final String OAID = UUID.randomUUID().toString();

    /** Hands the OAID to the listener at once and answers INIT_OK. */
    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        listener.OnSupport(true, () -> OAID);
        return ErrorCode.INIT_OK;
    }
}

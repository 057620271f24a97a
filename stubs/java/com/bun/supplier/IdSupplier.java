package com.bun.supplier;

/** Stand-in for the device-id (OAID) SDK (stubs/, not the vendor's code): one random OAID per process. */
public interface IdSupplier {
    String getOAID();
}

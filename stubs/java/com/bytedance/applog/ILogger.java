package com.bytedance.applog;

/** Stand-in for the applog analytics SDK (stubs/, not the vendor's code): keeps what it is given and logs it. */
public interface ILogger {
    void log(String message, Throwable throwable);
}

/*
 * Exposes a permission name as a string constant, nested like an Android manifest class.
 */
package com.melrivia.jysd.cqppp;

public final class Manifest {
  public static final class permission {
    /**
     * SDK接收广播权限
     */
    public static final String KW_SDK_BROADCAST = "com.melrivia.jysd.cqppp.permission.KW_SDK_BROADCAST";
  }
}

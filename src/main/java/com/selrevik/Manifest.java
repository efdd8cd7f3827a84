/*
 * Exposes the JPUSH_MESSAGE permission name as a compile-time string constant.
 */
package com.selrevik;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.selrevik.permission.JPUSH_MESSAGE";
  }
}

package com.jalsaren.customize.siv;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.jalsaren.customize.siv";
  public static final String BUILD_TYPE = "release";
}

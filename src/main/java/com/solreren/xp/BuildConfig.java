package com.solreren.xp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}

package com.obveza.svocabulary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}

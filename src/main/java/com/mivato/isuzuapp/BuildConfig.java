package com.mivato.isuzuapp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

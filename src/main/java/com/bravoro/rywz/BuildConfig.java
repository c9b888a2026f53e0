package com.bravoro.rywz;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

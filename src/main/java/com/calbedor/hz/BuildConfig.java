package com.calbedor.hz;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

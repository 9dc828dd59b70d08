package org.welmelin.braineelite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

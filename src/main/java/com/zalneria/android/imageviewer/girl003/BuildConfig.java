package com.zalneria.android.imageviewer.girl003;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

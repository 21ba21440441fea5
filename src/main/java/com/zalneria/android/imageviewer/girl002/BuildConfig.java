package com.zalneria.android.imageviewer.girl002;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

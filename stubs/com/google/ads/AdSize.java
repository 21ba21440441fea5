/*
 * Stand-in for the ad service's AdSize: the two banner sizes that the app asks for, in dp.
 */
package com.google.ads;

/**
 * Two sizes only; the ad library's AdSize also has SMART_BANNER and others.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize IAB_LEADERBOARD = new AdSize(728, 90);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

/*
 * Stand-in for the ad service's AdRequest, so that the app builds and runs without the ad
 * library. It carries nothing: no ad is ever fetched.
 */
package com.google.ads;

public class AdRequest {
}

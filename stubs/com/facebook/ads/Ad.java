/*
 * Stand-in for the ad service com.facebook.ads, which is not rebuilt here: a plain stand-in that
 * serves no ad.
 */
package com.facebook.ads;

public interface Ad {
}

/*
 * Callback through which the ad classes report progress to their caller as one string.
 */
package com.dorvenix.adSdk;

public interface AdListener {
    void adCallback(String msg);
}

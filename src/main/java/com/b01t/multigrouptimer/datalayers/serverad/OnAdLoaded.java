/*
 * Callback that receives a flag saying whether an ad loaded.
 */
package com.b01t.multigrouptimer.datalayers.serverad;

public interface OnAdLoaded {
    void adLoad(boolean isAdLoaded);

}

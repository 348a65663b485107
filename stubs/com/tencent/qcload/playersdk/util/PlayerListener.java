// Stand-in for the qcload player's PlayerListener (not served by the registry): what the player reports.
package com.tencent.qcload.playersdk.util;

public interface PlayerListener {

    void onError(Exception e);

    void onStateChanged(int state);
}

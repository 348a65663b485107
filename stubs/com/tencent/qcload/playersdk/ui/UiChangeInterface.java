// Stand-in for the qcload player's UiChangeInterface (not served by the registry): called when the player's full-screen toggle is used.
package com.tencent.qcload.playersdk.ui;

public interface UiChangeInterface {

    void OnChange();
}

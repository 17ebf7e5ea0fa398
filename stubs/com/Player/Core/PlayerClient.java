// Stand-in for the P2P camera player SDK's client (com.Player.Core.PlayerClient, not served here): a device
// SDK. There is no camera to configure, so the one-key Wi-Fi setup only logs.
package com.Player.Core;

import android.util.Log;

public class PlayerClient {

    public void YXSmartWifiConfig(String ssid, String password) {
        Log.d("PlayerClient", "Wi-Fi setup broadcast for " + ssid + " (no camera listens)");
    }
}

package com.lanriza.facestore.ui.jiankong;

/**
 * State the player screens share.
 */
public class Constants {
    /**
     * Channel passed to PlayerClient.PlayP2P. The channel chooser writes it, so every later play
     * call, on any screen, uses the chosen channel. Channel 0 until one is chosen.
     */
    public static int iChNo;
}

// Stand-in for the P2P camera player SDK's alarm frame (com.Player.Source.TAlarmFrame, not served here).
// The stand-in player has no device, so it never reports one.
package com.Player.Source;

public class TAlarmFrame {
}

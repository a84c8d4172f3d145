/*
 * On each STARTED event, reads the player's volume control and sets its level back to the current
 * value. Other events are ignored.
 */
package com;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

final class PlayerStartListener implements PlayerListener {
    public final void playerUpdate(Player player, String event, Object data) {
        if (STARTED.equals(event)) {
            VolumeControl vol = (VolumeControl) player.getControl("VolumeControl");
            vol.setLevel(vol.getLevel());
        }
    }
}

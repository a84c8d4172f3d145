/*
 * Starts the manager's current track when one exists and is not already started. A failed start is
 * ignored.
 */
package com;

import java.util.TimerTask;

final class MusicRestartTask extends TimerTask {
    private MusicManager manager;

    MusicRestartTask(MusicManager manager) {
        this.manager = manager;
    }

    public final void run() {
        AudioPlayer track = MusicManager.getTrack(manager);
        if (track != null && !track.isPlaying()) {
            try {
                track.player.start();
            } catch (Exception e) {
            }
        }
    }
}

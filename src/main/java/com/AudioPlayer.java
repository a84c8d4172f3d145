/*
 * Wraps one media player built from a stream and MIME type, with a start listener attached. pause
 * stops it only while it is started, and stop closes it, after which it cannot be started again.
 */
package com;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class AudioPlayer {
    Player player;

    public AudioPlayer(InputStream in, String mimeType) throws IOException, MediaException {
        player = Manager.createPlayer(in, mimeType);
        player.addPlayerListener(new PlayerStartListener());
    }

    public final void pause() throws MediaException {
        if (isPlaying()) {
            player.stop();
        }
    }

    public final void stop() {
        player.close();
    }

    public final boolean isPlaying() {
        return player.getState() == Player.STARTED;
    }
}

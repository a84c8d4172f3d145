package com;

import java.io.InputStream;
import java.util.Timer;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class MusicManager implements PlayerListener {
    private static MusicManager instance;
    private AudioPlayer currentTrack;

    private Timer timer;

    /**
     * One shared instance, created on first use.
     */
    public static MusicManager getInstance() {
        if (instance == null) {
            instance = new MusicManager();
        }
        return instance;
    }

    private MusicManager() {
        timer = new Timer();
    }

    /**
     * Always decodes as audio/mpeg. If creating the player fails the result is null; a later
     * failure returns a partly set-up player. A loop count of -1 loops forever.
     */
    private static AudioPlayer loadTrack(String fileName, int loopCount) {
        InputStream in = MusicManager.class.getResourceAsStream("/" + fileName);
        AudioPlayer music = null;
        
        try {
            music = new AudioPlayer(in, "audio/mpeg");
            music.player.prefetch();
            music.player.setLoopCount(loopCount);
            music.player.realize();
        } catch (Exception e) {
            // Without a player nothing else closes the stream.
            if (music == null) {
                try { in.close(); } catch (Exception ex) { }
            }
        }
        return music;
    }

    /**
     * Replaces the current track, stopping and closing the old one first through stop, then hands
     * the start to the timer thread.
     */
    public final void play(String fileName, int loopCount) {
        try {
            stop();
            currentTrack = loadTrack(fileName, loopCount);
            playerUpdate(null, END_OF_MEDIA, null);
        } catch (Exception e) {
        }
    }

    /**
     * Stop and close are tried separately, so the close still runs if stopping throws. The closed
     * track stays as currentTrack until the next play.
     */
    public final void stop() {
        if (currentTrack == null) return;
        try {
            currentTrack.pause();
        } catch (Exception e) {
        }
        try {
            currentTrack.stop();
        } catch (Exception e) {
        }
    }

    // Any player event schedules a start of the current track if it is not playing.
    public void playerUpdate(Player player, String event, Object data) {
        timer.schedule(new MusicRestartTask(this), 0);
    }

    static AudioPlayer getTrack(MusicManager manager) {
        return manager.currentTrack;
    }
}

package com;

/**
 * A floating "+100" popup spawned when the player collects a static obstacle.
 * Over 20 frames it moves from its spawn point toward the target X and the
 * top edge, then fires {@link com.ScreenListener#onEvent(ScorePopup)} so
 * the engine can add its points.
 */
public final class ScorePopup {
    /** Current rendered X and Y position on screen. */
    int screenX, screenY;
    /** Per-frame movement toward the target X / the top edge. */
    float velocityX, velocityY;
    /** Points awarded when this popup expires. */
    int points;
    /** Display text shown on screen (e.g. "+100"). */
    String text;
    /** Age counter (frames); the popup expires after 20 frames. */
    int age = 0;
    /** Spawn coordinates. */
    int startX, startY;
    /** Notified when this popup expires. */
    ScreenListener listener;

    /**
     * Callers subtract age * velocity, so startX 100 and targetX 180 give -4 per frame and x 180
     * at age 20.
     */
    public ScorePopup(int startX, int startY, int targetX, ScreenListener listener) {
        this.screenX = startX;
        this.screenY = startY;
        this.startX = startX;
        this.startY = startY;
        this.points = 100;
        this.text   = "+" + points;
        this.listener = listener;

        // Velocity so the popup reaches its target in 20 frames
        this.velocityX = (startX - targetX) / 20f;        // move toward the target X
        // Reaches y 0 at age 20; from a 320 px bottom that is 16 px per frame.
        this.velocityY = startY / 20f;                    // move toward the top edge
    }
}

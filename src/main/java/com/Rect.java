package com;

/**
 * Immutable rectangle used for collision detection.
 */
public final class Rect {
    /** Left edge in screen-space pixels. */
    public final int x;
    /** Top edge in screen-space pixels. */
    public final int y;
    /** Width in pixels. */
    public final int width;
    /** Height in pixels. */
    public final int height;

    /**
     * No checks: zero or negative sizes are stored exactly as given.
     */
    public Rect(int x, int y, int width, int height) {
        this.x      = x;
        this.y      = y;
        this.width  = width;
        this.height = height;
    }
}

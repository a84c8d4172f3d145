package com;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * First screen shown on launch — displays a full-screen logo / splash image.
 * Also records the screen size in {@link GameResources}.
 */
public final class SplashCanvas extends Canvas {
    /** The splash background image scaled to fill the screen. */
    private Image splash;

    public SplashCanvas() {
        // Full-screen mode is set first so getWidth and getHeight report the whole display.
        setFullScreenMode(true);
        // Lane and sprite sizes are computed from these values, so this screen must be built
        // first.
        GameResources.SCREEN_WIDTH  = this.getWidth();
        GameResources.SCREEN_HEIGHT = this.getHeight();
        splash = GameResources.loadImage("splash", GameResources.SPLASH_IMAGE);
        splash = GameUtils.scaleImage(splash, getWidth(), getHeight());
    }

    /** Draws the scaled splash image at the top-left corner. */
    protected final void paint(Graphics g) {
        g.drawImage(splash, 0, 0, 0);
    }
}

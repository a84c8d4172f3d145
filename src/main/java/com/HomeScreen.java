/*
 * Shows the main menu on a full-screen canvas with Play, Help, Exit and a sound toggle, one of
 * which is highlighted at a time. Arrow keys move the highlight and fire activates it. A pointer
 * press only moves the highlight, and the release activates the item under it. The sound setting
 * lives in HighScoreStore slot 1, where 1 means on and 0 off. Toggling rewrites that slot and
 * swaps the sound button's images. Level files are preloaded on a timer thread as soon as the
 * screen is built.
 */
package com;

import in.veltafen.subwayrunner.gamescreens.MainMidlet;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

public final class HomeScreen extends Canvas {
    /**
     * Supplies the display used to switch screens and the destroyApp call made when this canvas is
     * hidden.
     */
    private MainMidlet midlet;
    private MenuButton playItem;
    private MenuButton helpItem;
    private MenuButton exitItem;
    private MenuButton soundItem;
    private static Image backgroundImage;

    public HomeScreen(MainMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        
        // Full-screen mode is set first, so getHeight reports the whole display when the
        // background is scaled.
        backgroundImage = GameUtils.scaleImage(
            GameResources.loadImage(GameResources.HOME_SCREEN, GameResources.HOME_BACKGROUND_IMAGE),
            GameResources.SCREEN_WIDTH, getHeight());
        // The 50 and 38 here must match the widthPercent(50) and heightPercent(38) used in the
        // pointer hit tests, or taps will miss the drawn button.
        playItem = new MenuButton(GameResources.BUTTON_FOCUS_IMAGE, 
            GameResources.BUTTON_IMAGE, 50, 38, GameResources.HOME_SCREEN, 40, 13);
        helpItem = new MenuButton(GameResources.BUTTON_FOCUS_IMAGE, 
            GameResources.BUTTON_IMAGE, 50, 54, GameResources.HOME_SCREEN, 40, 13);
        exitItem = new MenuButton(GameResources.BUTTON_FOCUS_IMAGE, 
            GameResources.BUTTON_IMAGE, 50, 69, GameResources.HOME_SCREEN, 40, 13);
        
        // This first instance is always replaced below. Any stored value other than 1 selects the
        // off images.
        soundItem = new MenuButton("sound_on_focus.png", "sound_on.png", 50, 84, GameResources.HOME_SCREEN, 22, 13);
        long sound = HighScoreStore.readScore(1);
        if (sound == 1) {
            soundItem = new MenuButton("sound_on_focus.png", "sound_on.png", 50, 84, GameResources.HOME_SCREEN, 22, 13);
        } else {
            soundItem = new MenuButton("sound_off_focus.png", "sound_off.png", 50, 84, GameResources.HOME_SCREEN, 22, 13);
        }
        // Play starts focused. The key handlers assume one item is highlighted and do nothing from
        // a state with none.
        playItem.highlighted = true;
        // Delay 0 runs the preload at once on a timer thread, so parsing level files does not hold
        // up the menu.
        new Timer().schedule(new LevelPreloadTask(), 0);
    }

    protected final void keyPressed(int key) {
        switch (getGameAction(key)) {
            // Up walks sound, exit, help, play. On Play it leaves the focus unchanged, so there is
            // no wrap-around.
            case Canvas.UP:
                if (exitItem.highlighted) {
                    helpItem.highlighted = true;
                    exitItem.highlighted = false;
                    playItem.highlighted = false;
                    soundItem.highlighted = false;
                } else if (helpItem.highlighted) {
                    playItem.highlighted = true;
                    exitItem.highlighted = false;
                    helpItem.highlighted = false;
                    soundItem.highlighted = false;
                } else if (soundItem.highlighted) {
                    playItem.highlighted = false;
                    exitItem.highlighted = true;
                    helpItem.highlighted = false;
                    soundItem.highlighted = false;
                }
                repaint();
                break;
                
            // Down walks play, help, exit, sound and stops at the sound button.
            case Canvas.DOWN:
                if (playItem.highlighted) {
                    helpItem.highlighted = true;
                    exitItem.highlighted = false;
                    playItem.highlighted = false;
                    soundItem.highlighted = false;
                } else if (helpItem.highlighted) {
                    exitItem.highlighted = true;
                    helpItem.highlighted = false;
                    playItem.highlighted = false;
                    soundItem.highlighted = false;
                } else if (exitItem.highlighted) {
                    exitItem.highlighted = false;
                    helpItem.highlighted = false;
                    playItem.highlighted = false;
                    soundItem.highlighted = true;
                }
                repaint();
                break;
                
            // Play, Help and Exit each replace the current displayable, while the sound button
            // toggles in place.
            case Canvas.FIRE:
                if (playItem.highlighted) {
                    midlet.display.setCurrent(new RunnerCanvas(midlet));
                } else if (helpItem.highlighted) {
                    midlet.display.setCurrent(
                        new HelpScreen("Controls", 
                            GameResources.HELP_TEXTS, 
                            GameResources.HELP_IMAGES, midlet));
                } else if (exitItem.highlighted) {
                    midlet.display.setCurrent(new ExitConfirmScreen(midlet));
                }
                else if (soundItem.highlighted) {
                    playItem.highlighted = false;
                    helpItem.highlighted = false;
                    exitItem.highlighted = false;
                    repaint();

                    // Example: slot 1 holds 1, so 0 is written and the button is rebuilt with the
                    // off images. A stored value other than 0 or 1 changes nothing but the focus.
                    long sound = HighScoreStore.readScore(1);
                    if (sound == 1) {
                        HighScoreStore.writeScore(1, 0);
                        soundItem = new MenuButton("sound_off_focus.png", "sound_off.png", 50, 84, GameResources.HOME_SCREEN, 22, 13);
                    } else if (sound == 0) {
                        HighScoreStore.writeScore(1, 1);
                        soundItem = new MenuButton("sound_on_focus.png", "sound_on.png", 50, 84, GameResources.HOME_SCREEN, 22, 13);
                    }
                    // The rebuilt button is a fresh instance, so focus must be set on it again.
                    soundItem.highlighted = true;
                }
                break;
        }
    }
    
    /**
     * The background is drawn first so the buttons sit on top. Only the three text buttons get
     * labels; the sound button shows its icon alone.
     */
    public final void paint(Graphics g) {
        g.drawImage(backgroundImage, 0, 0, 0);
        playItem.paint(g);
        helpItem.paint(g);
        exitItem.paint(g);
        soundItem.paint(g);
        playItem.drawLabel(g, 40, "Play");
        helpItem.drawLabel(g, 40, "Help");
        exitItem.drawLabel(g, 40, "Exit");
    }
    
    /**
     * Called by the platform when the canvas is removed from the display. The state-change
     * exception from destroyApp is ignored, and a garbage collection is requested afterwards.
     */
    protected final void hideNotify() {
        super.hideNotify();
        System.out.println("homescreen hide called");
        try {
            midlet.destroyApp(true);
        } catch (MIDletStateChangeException e) {
        }
        Runtime.getRuntime().gc();
    }
    
    /**
     * Hit tests use strict bounds at the same percentage positions as the layout. The three text
     * buttons are measured with Play's image, since they are built from the same images, and the
     * sound button is measured with its own.
     */
    protected final void pointerPressed(int x, int y) {
        if ((x > GameResources.widthPercent(50) && x < GameResources.widthPercent(50) + playItem.image.getWidth() && y > GameResources.heightPercent(38) && y < GameResources.heightPercent(38) + playItem.image.getHeight())) {
            playItem.highlighted = true;
            helpItem.highlighted = false;
            exitItem.highlighted = false;
            soundItem.highlighted = false;
            repaint();
        } else if ((x > GameResources.widthPercent(50) && x < GameResources.widthPercent(50) + playItem.image.getWidth() && y > GameResources.heightPercent(54) && y < GameResources.heightPercent(54) + playItem.image.getHeight())) {
            playItem.highlighted = false;
            helpItem.highlighted = true;
            exitItem.highlighted = false;
            soundItem.highlighted = false;
            repaint();
        } else if ((x > GameResources.widthPercent(50) && x < GameResources.widthPercent(50) + playItem.image.getWidth() && y > GameResources.heightPercent(69) && y < GameResources.heightPercent(69) + playItem.image.getHeight())) {
            playItem.highlighted = false;
            helpItem.highlighted = false;
            exitItem.highlighted = true;
            soundItem.highlighted = false;
            repaint();
        } else if ((x > GameResources.widthPercent(50) && x < GameResources.widthPercent(50) + soundItem.image.getWidth() && y > GameResources.heightPercent(84) && y < GameResources.heightPercent(84) + soundItem.image.getHeight())) {
            playItem.highlighted = false;
            helpItem.highlighted = false;
            exitItem.highlighted = false;
            soundItem.highlighted = true;
            repaint();
        }
    }
    /**
     * Activation happens on release. A release outside every button does nothing, even if the
     * press highlighted one.
     */
    protected final void pointerReleased(int x, int y) {
        
        if ((x > GameResources.widthPercent(50) && x < GameResources.widthPercent(50) + playItem.image.getWidth() && y > GameResources.heightPercent(38) && y < GameResources.heightPercent(38) + playItem.image.getHeight())) {
            midlet.display.setCurrent(new RunnerCanvas(midlet));
        } else if ((x > GameResources.widthPercent(50) && x < GameResources.widthPercent(50) + playItem.image.getWidth() && y > GameResources.heightPercent(54) && y < GameResources.heightPercent(54) + playItem.image.getHeight())) {
            midlet.display.setCurrent(
            new HelpScreen("Controls", 
                GameResources.HELP_TEXTS, 
                GameResources.HELP_IMAGES, midlet));
        } else if ((x > GameResources.widthPercent(50) && x < GameResources.widthPercent(50) + playItem.image.getWidth() && y > GameResources.heightPercent(69) && y < GameResources.heightPercent(69) + playItem.image.getHeight())) {
            midlet.display.setCurrent(new ExitConfirmScreen(midlet));
        }
        else if ((x > GameResources.widthPercent(50) && x < GameResources.widthPercent(50) + soundItem.image.getWidth() && y > GameResources.heightPercent(84) && y < GameResources.heightPercent(84) + soundItem.image.getHeight())) {
            playItem.highlighted = false;
            helpItem.highlighted = false;
            exitItem.highlighted = false;
            soundItem.highlighted = true;
            repaint();

            long sound = HighScoreStore.readScore(1);
            if (sound == 1) {
                HighScoreStore.writeScore(1, 0);
                soundItem = new MenuButton("sound_off_focus.png", "sound_off.png", 50, 84, GameResources.HOME_SCREEN, 22, 13);
            } else if (sound == 0) {
                HighScoreStore.writeScore(1, 1);
                soundItem = new MenuButton("sound_on_focus.png", "sound_on.png", 50, 84, GameResources.HOME_SCREEN, 22, 13);
            }
            soundItem.highlighted = true;
        }
    }
}

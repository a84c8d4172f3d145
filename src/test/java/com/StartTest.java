/*
 * Ends the running MIDlet, starts a new one, and checks that its splash screen stays up for more
 * than 1.5 s before the home screen appears with Play focused.
 */
package com;

import static org.junit.Assert.*;

import in.veltafen.subwayrunner.gamescreens.MainMidlet;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {
    /** The screen of the MIDlet that the phone runs now, while it may still be starting. */
    static Displayable shown() {
        Object midlet = MIDletBridge.getCurrentMIDlet();
        // While the MIDlet is still starting, its display may not be set yet, so null is returned
        // until it is.
        return midlet instanceof MainMidlet && ((MainMidlet) midlet).display != null
                ? ((MainMidlet) midlet).display.getCurrent() : null;
    }

    @Test
    public void splashForAboutTwoSecondsThenHomeWithPlayFocused() throws Exception {
        // The ended MIDlet has no context, so Phone.start makes a new one; running it on its own
        // thread leaves this test free to watch for the splash.
        Phone.start().notifyDestroyed();
        new Thread(Phone::start).start();
        Phone.until("the splash", () -> shown() instanceof SplashCanvas);
        long shown = System.currentTimeMillis();
        Phone.waitFor(HomeScreen.class);
        assertTrue(System.currentTimeMillis() - shown > 1500);
        assertEquals(0, Phone.focusedMenuItem());
    }
}

/*
 * Drives the home menu to the exit confirmation screen, then checks that No returns to a fresh
 * home screen while Yes ends the MIDlet, whether chosen by a tap or by keys. Each Yes ends the
 * MIDlet, and the next askToExit still works because Phone.home calls Phone.start, which starts a
 * new MIDlet once the old one has no context.
 */
package com;

import static org.junit.Assert.*;

import in.veltafen.subwayrunner.gamescreens.MainMidlet;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    /** Home, Exit, and the exit screen's question. */
    private static void askToExit() throws Exception {
        // Focus starts on Play, so two Down presses reach Exit, the third menu item.
        Phone.home();
        Phone.key(Canvas.DOWN);
        Phone.key(Canvas.DOWN);
        Phone.key(Canvas.FIRE);
        Phone.waitFor(ExitConfirmScreen.class);
    }

    private static void assertEnded(MainMidlet midlet) throws Exception {
        // The emulator drops the MIDlet's context once it is destroyed; the second check confirms
        // that the phone no longer runs that instance.
        Phone.until("the MIDlet to end", () -> MIDletBridge.getMIDletContext(midlet) == null);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void noReturnsHomeAndYesEndsTheProgramByKeyAndByTap() throws Exception {
        askToExit();
        // Right moves focus from the default Yes to No, so Fire answers No.
        Phone.key(Canvas.RIGHT);
        Phone.key(Canvas.FIRE);
        Phone.waitFor(HomeScreen.class);

        askToExit();
        // This is the left button's point at 17 % width and 63 % height, inset 5 px; a tap there
        // answers Yes.
        Phone.tap(GameResources.widthPercent(17) + 5, GameResources.heightPercent(63) + 5);
        assertEnded(Phone.midlet);

        askToExit();
        Phone.key(Canvas.RIGHT);
        // Right then Left puts focus back on Yes before Fire.
        Phone.key(Canvas.LEFT);
        Phone.key(Canvas.FIRE);
        assertEnded(Phone.midlet);
    }
}

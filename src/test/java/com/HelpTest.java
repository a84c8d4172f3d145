/*
 * Opens Help from the home menu and checks its title and its ten parsed entries. It reads the
 * colour at one point near the top of the list to tell which item is shown first, and checks that
 * key presses and a pointer drag move the list off that item and back. Back then returns to the
 * home screen.
 */
package com;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class HelpTest {
    /** A point inside the first visible item's image. */
    private static int topImage() {
        return Phone.pixel(12, 40);
    }

    @Test
    public void controlsListScrollsWithKeysAndDragsAndBackReturnsHome() throws Exception {
        Phone.home();
        Phone.key(Canvas.DOWN);
        Phone.key(Canvas.FIRE);
        HelpScreen help = Phone.waitFor(HelpScreen.class);
        assertEquals("Controls", help.getTitle());
        String[][] lines = Phone.field(help, "lines");
        assertEquals(10, lines.length);
        // Entry 4 is split into more than one string.
        assertTrue(lines[4].length > 1);
        int first = topImage();
        // This is the placeholder colour of the first item's image when the list has not scrolled.
        assertEquals(0x3498db, first);

        for (int i = 0; i < 6; i++) {
            Phone.key(Canvas.DOWN);
        }
        assertNotEquals(first, topImage());
        // Twelve Up presses, twice the Down presses, still leave the first item on top, so
        // scrolling stops at the start.
        for (int i = 0; i < 12; i++) {
            Phone.key(Canvas.UP);
        }
        assertEquals(first, topImage());

        // The drag moves up in 10 px steps with a flush after each, so each move is handled before
        // the next one; no release is sent.
        Phone.display().pointerPressed(80, 150);
        for (int y = 140; y >= 0; y -= 10) {
            Phone.display().pointerDragged(80, y);
            Phone.flush();
        }
        assertNotEquals(first, topImage());

        Phone.back();
        Phone.waitFor(HomeScreen.class);
    }
}

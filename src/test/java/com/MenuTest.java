/*
 * Checks the home menu's focus: Down stops at Sound (item 3), Up stops at Play (item 0), and a
 * pointer press on a row moves focus to it.
 */
package com;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest {
    @Test
    public void upAndDownMoveFocusWithoutWrapAndAPressFocusesTheItemUnderIt() throws Exception {
        Phone.home();
        for (int i = 1; i <= 4; i++) {
            Phone.key(Canvas.DOWN);
            assertEquals(Math.min(i, 3), Phone.focusedMenuItem());
        }
        for (int i = 2; i >= -1; i--) {
            Phone.key(Canvas.UP);
            assertEquals(Math.max(i, 0), Phone.focusedMenuItem());
        }
        // The press, with no release, lands on Exit's row at 69 % height, so focus moves to item 2
        // and nothing is activated.
        Phone.display().pointerPressed(GameResources.widthPercent(50) + 3, GameResources.heightPercent(69) + 3);
        Phone.flush();
        assertEquals(2, Phone.focusedMenuItem());
    }
}

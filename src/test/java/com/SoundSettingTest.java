/*
 * Checks the Sound menu item: Fire or a tap on it flips record 1 between 1 and 0 and swaps the
 * button's colour while focus stays on it, and a fresh home screen draws the item unfocused in the
 * stored state. Sound is turned back on at the end for other tests.
 */
package com;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SoundSettingTest {
    @Test
    public void fireAndTapFlipRecordOneAndSwapTheButtonKeepingFocus() throws Exception {
        Phone.start();
        HighScoreStore.writeScore(1, 1);
        Phone.home();
        // Three Down presses move focus from Play to Sound.
        for (int i = 0; i < 3; i++) {
            Phone.key(Canvas.DOWN);
        }
        Phone.key(Canvas.FIRE);
        assertEquals(0, HighScoreStore.readScore(1));
        assertEquals(Phone.SOUND_OFF_FOCUS, Phone.menuPixel(3));
        int x = GameResources.widthPercent(50) + 3, y = GameResources.heightPercent(84) + 3;
        Phone.tap(x, y);
        assertEquals(1, HighScoreStore.readScore(1));
        assertEquals(Phone.SOUND_ON_FOCUS, Phone.menuPixel(3));
        Phone.tap(x, y);
        assertEquals(0, HighScoreStore.readScore(1));
        // Up landing on Exit (item 2) shows that focus stayed on Sound through the taps.
        Phone.key(Canvas.UP);
        assertEquals(2, Phone.focusedMenuItem());

        Phone.home();
        assertEquals(Phone.SOUND_OFF, Phone.menuPixel(3));
        HighScoreStore.writeScore(1, 1);
    }
}

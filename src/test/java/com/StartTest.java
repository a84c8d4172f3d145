package com;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
    @Test
    public void splashForAboutTwoSecondsThenHomeWithPlayFocused() throws Exception {
        new Thread(Phone.start()::startApp).start();
        Phone.waitFor(SplashCanvas.class);
        long shown = System.currentTimeMillis();
        Phone.waitFor(HomeScreen.class);
        assertTrue(System.currentTimeMillis() - shown > 1500);
        assertEquals(0, Phone.focusedMenuItem());
    }
}

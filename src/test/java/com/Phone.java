package com;

import in.veltafen.subwayrunner.gamescreens.MainMidlet;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Runs the real MIDlet in MicroEmulator's headless mode (started again after a test ends it) and
 * hands it keys, taps and commands through the emulator's display, as the phone does.
 */
final class Phone {
    /** Placeholder colours of the art, as a player sees them. */
    static final int FOCUS = 0xe67e22, SOUND_ON_FOCUS = 0x2ecc71,
            SOUND_OFF = 0xc0392b, SOUND_OFF_FOCUS = 0xe74c3c;
    /** Vertical positions, in percent, of Play, Help, Exit and Sound. */
    static final int[] MENU = { 38, 54, 69, 84 };

    static MainMidlet midlet;

    static synchronized MainMidlet start() {
        if (midlet == null || MIDletBridge.getMIDletContext(midlet) == null) {
            Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", MainMidlet.class.getName() });
            midlet = (MainMidlet) MIDletBridge.getCurrentMIDlet();
        }
        return midlet;
    }

    static Displayable current() {
        return start().display.getCurrent();
    }

    static void until(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " on " + midlet.display.getCurrent());
            }
        }
    }

    static <T> T waitFor(Class<T> type) throws InterruptedException {
        until(type.getSimpleName(), () -> type.isInstance(current()));
        flush();
        return type.cast(current());
    }

    /** Waits until the emulator has handled every event and repaint sent so far, or the MIDlet ended. */
    static void flush() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            midlet.display.callSerially(done::countDown);
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                    && MIDletBridge.getMIDletContext(midlet) != null && !done.await(10, TimeUnit.MILLISECONDS);) {
            }
        }
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Shows a fresh home screen, as Back from a run or Help does. */
    static HomeScreen home() throws InterruptedException {
        HomeScreen home = new HomeScreen(start());
        midlet.display.setCurrent(home);
        until("home", () -> current() == home);
        flush();
        return home;
    }

    /** Fire on Play, the menu's first focus. */
    static RunnerCanvas play() throws InterruptedException {
        home();
        key(Canvas.FIRE);
        return waitFor(RunnerCanvas.class);
    }

    static void key(int gameAction) throws InterruptedException {
        press(((Canvas) current()).getKeyCode(gameAction));
    }

    static void press(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        flush();
    }

    static void tap(int x, int y) throws InterruptedException {
        swipe(x, y, x, y);
    }

    static void swipe(int x, int y, int toX, int toY) throws InterruptedException {
        display().pointerPressed(x, y);
        display().pointerReleased(toX, toY);
        flush();
    }

    /** Hands the screen's own command to its command listener, as the phone's soft key does. */
    static void back() throws Exception {
        Displayable d = current();
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        display().commandAction((Command) ((Vector<?>) commands.invoke(d)).elementAt(0), d);
        flush();
    }

    static BufferedImage screen() {
        return (BufferedImage) ((J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage()).getImage();
    }

    /** The colour that the phone's screen shows at a point. */
    static int pixel(int x, int y) {
        return screen().getRGB(x, y) & 0xffffff;
    }

    /** How far the current track has played, in microseconds; 0 once it is stopped. */
    static long music() {
        AudioPlayer track = MusicManager.getTrack(MusicManager.getInstance());
        return track == null ? 0 : track.player.getMediaTime();
    }

    static int menuPixel(int item) {
        return pixel(GameResources.widthPercent(50) + 3, GameResources.heightPercent(MENU[item]) + 3);
    }

    /** The menu item shown focused, or -1. */
    static int focusedMenuItem() {
        for (int i = 0; i < MENU.length; i++) {
            int c = menuPixel(i);
            if (c == FOCUS || c == SOUND_ON_FOCUS || c == SOUND_OFF_FOCUS) {
                return i;
            }
        }
        return -1;
    }

    /** Reads, or with a value writes, a private field of a screen. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name, Object... value) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            if (value.length > 0) {
                f.set(o, value[0]);
            }
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Plays real runs in the emulator and checks them through screen pixels and private fields of
 * RunnerCanvas. shows and runnerLane scan the screen image for placeholder colours within lane
 * columns built from Background's left margin and spacing. frames waits on the canvas's
 * elapsedTime, and loops counts threads inside RunnerCanvas.run. The tests cover level order, keys
 * and swipes, hiding and pausing, scoring, speed-up, Back and music, and each one ends with
 * Phone.back.
 */
package com;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Vector;
import java.util.stream.IntStream;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class RunTest {
    /** Placeholder colours: the runner running, jumping and rolling, coins and barriers. */
    static final int RUN = 0x00bcd4, JUMP = 0x4dd0e1, ROLL = 0x0097a7, COIN = 0xffd700,
            AIR_COIN = 0xfff176, BARRIER = 0xf1c40f, TALL_BARRIER = 0xf39c12;

    /** Whether the screen shows the colour anywhere in a lane, 1 to 3. */
    static boolean shows(int rgb, int lane) {
        BufferedImage screen = Phone.screen();
        // Lane 1 starts at the left margin, and each lane is one spacing wide; only every second
        // row is scanned.
        int left = Background.getLeftMargin() + (lane - 1) * Background.spacing;
        for (int y = 0; y < GameResources.SCREEN_HEIGHT; y += 2) {
            for (int x = left; x < left + Background.spacing; x++) {
                if ((screen.getRGB(x, y) & 0xffffff) == rgb) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The lane, 1 to 3, that the runner stands in at rest, or 0 between lanes. */
    static int runnerLane(int... poses) {
        BufferedImage screen = Phone.screen();
        for (int x = 0; x < GameResources.SCREEN_WIDTH; x++) {
            // Only the bottom 20 rows are scanned, where the runner is drawn; columns go left to
            // right, so the leftmost match decides.
            for (int y = GameResources.SCREEN_HEIGHT - 20; y < GameResources.SCREEN_HEIGHT; y++) {
                int rgb = screen.getRGB(x, y) & 0xffffff;
                if (IntStream.of(poses).anyMatch(p -> p == rgb)) {
                    // The runner counts as centred when its left edge sits half of the space that
                    // a sprite 49 % of the lane's width leaves free; for example, with a spacing
                    // of 60 the sprite is 29 px wide and the offset is (60 - 29) / 2 = 15.
                    int lane = (x - Background.getLeftMargin()) / Background.spacing;
                    boolean centred = x == Background.getLeftMargin() + lane * Background.spacing
                            + (Background.spacing - Background.spacing * 49 / 100) / 2;
                    return centred ? lane + 1 : 0;
                }
            }
        }
        // -1 means no pose colour was found near the bottom of the screen.
        return -1;
    }

    @BeforeClass
    public static void startThePhone() {
        Phone.start();
    }

    /** Waits for the game loop to run some frames. */
    static void frames(RunnerCanvas run, int count) throws InterruptedException {
        // The target is fixed from the current values, which assumes elapsedTime grows by about
        // frameDelay each frame; count 5 at 70 ms waits for 350 ms of game time.
        long end = Phone.<Long>field(run, "elapsedTime") + count * Phone.<Integer>field(run, "frameDelay");
        Phone.until(count + " frames", () -> Phone.<Long>field(run, "elapsedTime") >= end);
    }

    @Test
    public void levelOneFallsInItsLanesThenARandomLevelFileFollows() throws Exception {
        RunnerCanvas run = Phone.play();
        // Level one's first objects appear in these lanes, in this order.
        Phone.until("a ground coin in the middle lane", () -> shows(COIN, 2));
        Phone.until("an air coin on the left", () -> shows(AIR_COIN, 1));
        Phone.until("a ground coin on the right", () -> shows(COIN, 3));
        Phone.until("a small barrier on the left", () -> shows(BARRIER, 1));
        Phone.until("a tall barrier on the right", () -> shows(TALL_BARRIER, 3));
        // 17 rows, one every third frame.
        Phone.until("level one used up", () -> Phone.<Integer>field(run, "spawnCounter") >= 48);
        // spawnCounter falls back below 48 once the next file is taken, and levels then holds the
        // cached array of one of level1 to level5.
        Phone.until("the next level file", () -> Phone.<Integer>field(run, "spawnCounter") < 48);
        LaneSpec[] next = Phone.field(run, "levels");
        assertTrue(IntStream.rangeClosed(1, 5).anyMatch(n -> LevelLoader.loadLevel("/level" + n + ".txt") == next));
        Phone.back();
    }

    @Test
    public void keysAndSwipesRollJumpAndSteerOneLaneAtATime() throws Exception {
        RunnerCanvas run = Phone.play();
        // The swipe is an upward drag of 90 px, which makes the runner jump.
        Phone.until("the runner in the middle", () -> runnerLane(RUN) == 2);
        Phone.key(Canvas.DOWN);
        Phone.until("a roll", () -> runnerLane(ROLL) == 2);
        Phone.until("running again", () -> runnerLane(RUN) == 2);
        Phone.swipe(88, 150, 90, 60);
        Phone.until("a jump", () -> runnerLane(JUMP) == 2);

        Phone.key(Canvas.LEFT);
        // Both colours are accepted because the runner may still be in the air.
        Phone.until("lane 1", () -> runnerLane(RUN, JUMP) == 1);
        // Key 4 in lane 1 has no lane to move into, so five frames later the runner is still
        // there.
        Phone.press(Canvas.KEY_NUM4);
        frames(run, 5);
        assertEquals(1, runnerLane(RUN, JUMP));
        Phone.press(Canvas.KEY_NUM6);
        Phone.until("lane 2", () -> runnerLane(RUN, JUMP) == 2);
        // A 90 px drag to the right moves the runner exactly one lane.
        Phone.swipe(40, 100, 130, 110);
        Phone.until("lane 3", () -> runnerLane(RUN, JUMP) == 3);
        Phone.key(Canvas.RIGHT);
        frames(run, 5);
        assertEquals(3, runnerLane(RUN, JUMP));
        Phone.back();
    }

    /** Threads now in a run's game loop. */
    static long loops() {
        // Counts every live thread whose stack includes RunnerCanvas.run, so one means hiding and
        // showing did not start a second loop.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack).anyMatch(
                f -> f.getClassName().equals(RunnerCanvas.class.getName()) && f.getMethodName().equals("run"))).count();
    }

    @Test
    public void aCallOrAPauseKeepsTheSameRunWithOneLoop() throws Exception {
        RunnerCanvas run = Phone.play();
        frames(run, 3);
        // A short call hides the run and shows it again while its loop sleeps.
        Phone.midlet.display.callSerially(() -> {
            // Running both calls back to back on the event thread shows the run again before its
            // loop wakes.
            run.hideNotify();
            run.showNotify();
        });
        frames(run, 5);
        assertEquals(1, loops());
        MIDletAccess phone = MIDletBridge.getMIDletAccess(Phone.midlet);
        // Pausing and resuming the MIDlet keeps the same canvas current rather than making a new
        // run.
        phone.pauseApp();
        phone.startApp();
        Phone.flush();
        assertSame(run, Phone.current());
        Phone.back();
    }

    @Test
    public void aCoinAddsOneHundredWhenItsPopupExpires() throws Exception {
        RunnerCanvas run = Phone.play();
        Vector<?> popups = Phone.field(run, "popups");
        // The popup shows up while the score is still 0; the 100 is added only when the popup
        // expires and leaves the list.
        Phone.until("the +100 popup", () -> !popups.isEmpty());
        assertEquals(0L, (long) Phone.<Long>field(run, "score"));
        Phone.until("the score", () -> Phone.<Long>field(run, "score") == 100);
        assertEquals("100", Phone.field(run, "scoreText"));
        assertTrue(popups.isEmpty());
        Phone.back();
    }

    @Test
    public void everyThirtySecondsOfDelayTheRunSpeedsUpAndTakesMoreLevelFiles() throws Exception {
        RunnerCanvas run = Phone.play();
        int[] levelFiles = { 5, 10, 10, 15 };
        for (int delay = 70; delay >= 40; delay -= 10) {
            // Forcing speedTimer to 30 s makes the next frame take one speed step. Each step
            // lowers frameDelay by 10 ms and sets levelNumber to 5, 10, 10 and then 15, indexed by
            // (70 - delay) / 10; for example, a delay of 50 gives index 2, which is 10.
            Phone.field(run, "speedTimer", 30000L);
            int expected = delay;
            Phone.until("a delay of " + delay, () -> Phone.<Integer>field(run, "frameDelay") == expected);
            assertEquals(levelFiles[(70 - delay) / 10], (int) Phone.<Integer>field(run, "levelNumber"));
        }
        // One more forced step leaves 40 ms and 15 files, so 40 is the lowest delay.
        Phone.field(run, "speedTimer", 30000L);
        frames(run, 3);
        assertEquals(40, (int) Phone.<Integer>field(run, "frameDelay"));
        assertEquals(15, (int) Phone.<Integer>field(run, "levelNumber"));
        Phone.back();
    }

    @Test
    public void backGoesHomeWithoutSavingTheScoreAndStopsTheMusic() throws Exception {
        // Record 1 at 1 turns sound on, and record 2 at 0 means any coin beats it; the score
        // staying 0 after Back shows that Back does not save.
        HighScoreStore.writeScore(1, 1);
        HighScoreStore.writeScore(2, 0);
        RunnerCanvas run = Phone.play();
        Phone.until("a coin", () -> Phone.<Long>field(run, "score") > 0);
        assertTrue(Phone.music() > 0);
        Phone.back();
        Phone.waitFor(HomeScreen.class);
        assertEquals(0, HighScoreStore.readScore(2));
        assertEquals(0, Phone.music());
    }

    @Test
    public void backgroundMusicLoopsThenAnEndClipAndSoundOffPlaysNothing() throws Exception {
        HighScoreStore.writeScore(1, 1);
        Phone.play();
        // The two-second clip plays on past its length.
        Phone.until("the looping background music", () -> Phone.music() > 4000000);
        // At the result screen this background track is stopped at 0 and a different end clip
        // plays.
        AudioPlayer background = MusicManager.getTrack(MusicManager.getInstance());
        Phone.waitFor(GameOverScreen.class);
        assertEquals(0, background.player.getMediaTime());
        AudioPlayer end = MusicManager.getTrack(MusicManager.getInstance());
        assertNotSame(background, end);

        // With sound off, Replay starts no new track, so the end clip stays the current one.
        HighScoreStore.writeScore(1, 0);
        Phone.key(Canvas.FIRE);
        frames(Phone.waitFor(RunnerCanvas.class), 5);
        assertSame(end, MusicManager.getTrack(MusicManager.getInstance()));
        Phone.back();
        // Sound is turned back on for the other tests.
        HighScoreStore.writeScore(1, 1);
    }

    @Test
    public void theRunShowsRecordTwoAsHighScore() throws Exception {
        HighScoreStore.writeScore(2, 4321);
        // The run shows record 2 with an "H.S. " prefix.
        assertEquals("H.S. 4321", Phone.field(Phone.play(), "highScoreText"));
        Phone.back();
    }
}

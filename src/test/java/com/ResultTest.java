/*
 * Checks the result screen after a run. After a hit, twelve 75 ms frames pass before
 * GameOverScreen appears. Record 2 keeps the high score, and it is replaced only by a strictly
 * higher score, which also picks the win animation over the death one. The Replay and Exit choices
 * start a new run or go home, and Exit stops the music.
 */
package com;

import static org.junit.Assert.*;

import in.veltafen.subwayrunner.gamescreens.MainMidlet;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class ResultTest {
    /** Placeholder colours of the death frames and of the two win frames. */
    static final int DIE = 0xb71c1c, WIN = 0x76ff03, WIN1 = 0x64dd17;

    @BeforeClass
    public static void startThePhone() {
        Phone.start();
    }

    /** The colour inside the animation that the result screen shows. */
    static int animation() {
        return Phone.pixel(GameResources.widthPercent(45) + 5, GameResources.heightPercent(45) + 5);
    }

    @Test
    public void aHitEndsTheRunAfterTwelveFramesAndOnlyABetterScoreWins() throws Exception {
        // Level one's first coin gives 100, then its cart ends the run.
        HighScoreStore.writeScore(2, 100);
        // The stored 100 equals the run's 100, so the run does not beat it and the death animation
        // is expected.
        RunnerCanvas run = Phone.play();
        Phone.until("the hit", () -> Phone.<Boolean>field(run, "gameOver"));
        long hit = System.currentTimeMillis();
        Phone.waitFor(GameOverScreen.class);
        // The result screen appears at least 12 × 75 = 900 ms after gameOver is set.
        assertTrue(System.currentTimeMillis() - hit >= 12 * 75);
        assertEquals(100, HighScoreStore.readScore(2));
        Phone.until("the death animation", () -> animation() == DIE);

        // With 99 stored, the same 100-point run beats it, so record 2 becomes 100 and a win frame
        // shows.
        HighScoreStore.writeScore(2, 99);
        Phone.play();
        Phone.waitFor(GameOverScreen.class);
        assertEquals(100, HighScoreStore.readScore(2));
        Phone.until("the win animation", () -> animation() == WIN || animation() == WIN1);
    }

    /** The result screen of a lost run, shown as the run shows it. */
    private static void showLoss(MainMidlet midlet) throws InterruptedException {
        // A GameUtils built with these arguments puts up the result screen, which waitFor then
        // confirms.
        new GameUtils(midlet, 1, 0);
        Phone.waitFor(GameOverScreen.class);
    }

    @Test
    public void replayStartsARunAndExitGoesHomeStoppingTheMusic() throws Exception {
        // Both buttons sit on the row at 63 % height, Replay at 17 % width and Exit at 53 %, each
        // inset 5 px.
        int replayX = GameResources.widthPercent(17) + 5, exitX = GameResources.widthPercent(53) + 5;
        int y = GameResources.heightPercent(63) + 5;
        MainMidlet midlet = Phone.start();

        showLoss(midlet);
        // Right then Fire leads home, so Right focuses Exit; in the next block Left brings focus
        // back to Replay.
        Phone.key(Canvas.RIGHT);
        Phone.key(Canvas.FIRE);
        Phone.waitFor(HomeScreen.class);

        showLoss(midlet);
        Phone.key(Canvas.RIGHT);
        Phone.key(Canvas.LEFT);
        Phone.key(Canvas.FIRE);
        Phone.waitFor(RunnerCanvas.class);
        Phone.back();

        showLoss(midlet);
        Phone.tap(replayX, y);
        Phone.waitFor(RunnerCanvas.class);
        Phone.back();

        showLoss(midlet);
        // The music is confirmed to be playing before the tap, so the 0 read afterwards shows that
        // Exit stopped it.
        MusicManager.getInstance().play("gamelost.mp3", -1);
        Phone.until("the music", () -> Phone.music() > 0);
        Phone.tap(exitX, y);
        Phone.waitFor(HomeScreen.class);
        assertEquals(0, Phone.music());
    }
}

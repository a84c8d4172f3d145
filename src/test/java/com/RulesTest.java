/*
 * Unit checks of game rules, run inside the started emulator: decoding lane masks into type codes,
 * loading and caching level files, splitting strings, scaling images, the record store's first
 * values, and how long the player's jump and roll last. Phone.start runs first so these calls are
 * made inside the running emulator.
 */
package com;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class RulesTest {
    @BeforeClass
    public static void startThePhone() {
        Phone.start();
    }

    @Test
    public void laneMasksDecodeToTypeCodesInCheckOrder() {
        // A mask of 1023 puts all nine type codes into the third list, in the order the checks
        // use, while a mask of 0 gives an empty list.
        LaneSpec row = new LaneSpec(6, 0, 1023);
        assertArrayEquals(new int[] { 6, 7 }, row.typesFirst);
        assertArrayEquals(new int[0], row.typesSecond);
        assertArrayEquals(new int[] { 6, 7, 0, 3, 1, 2, 4, 8, 5 }, row.typesThird);
    }

    @Test
    public void levelFilesParseOnceAndStopAtTheFirstBadLine() {
        // Level one has 17 rows. A second load returns the same array, so results are cached per
        // path. The bad file keeps only the one row before its first bad line, and a missing file
        // gives an empty array rather than an exception.
        LaneSpec[] level = LevelLoader.loadLevel("/level1.txt");
        assertEquals(17, level.length);
        assertArrayEquals(new int[] { 7 }, level[1].typesSecond);
        assertSame(level, LevelLoader.loadLevel("/level1.txt"));
        assertEquals(1, LevelLoader.loadLevel("/bad-level.txt").length);
        assertEquals(0, LevelLoader.loadLevel("/no-such-level.txt").length);
    }

    @Test
    public void splitDropsEmptyPartsBeforeTrimming() {
        // Empty parts between or after commas are dropped, and "b " is then trimmed to "b"; " " is
        // not empty before trimming, so it stays as "".
        assertArrayEquals(new String[] { "a", "b" }, GameUtils.splitString("a,,b ,", ','));
        assertArrayEquals(new String[] { "a", "", "b" }, GameUtils.splitString("a, ,b", ','));
    }

    @Test
    public void scalingCopiesTheNearestPixelAndKeepsAlpha() {
        int red = 0xffff0000, seeThroughGreen = 0x8000ff00;
        // A 2×1 image scaled to 4×2 gives each source pixel two columns on both rows, and the 0x80
        // alpha of the green pixel is kept.
        Image scaled = GameUtils.scaleImage(Image.createRGBImage(new int[] { red, seeThroughGreen }, 2, 1, true), 4, 2);
        int[] rgb = new int[8];
        scaled.getRGB(rgb, 0, 4, 0, 0, 4, 2);
        int[] expected = { red, red, seeThroughGreen, seeThroughGreen, red, red, seeThroughGreen, seeThroughGreen };
        assertArrayEquals(expected, rgb);
    }

    @Test
    public void aNewStoreStartsWithSoundOnAndHighScoreOneAndKeepsWrites() {
        // With every store deleted, the next reads return 1 for both record 2 (high score) and
        // record 1 (sound on), and writing record 2 leaves record 1 as it was.
        MIDletBridge.getRecordStoreManager().deleteStores();
        assertEquals(1, HighScoreStore.readScore(2));
        assertEquals(1, HighScoreStore.readScore(1));
        HighScoreStore.writeScore(2, 250);
        assertEquals(250, HighScoreStore.readScore(2));
        assertEquals(1, HighScoreStore.readScore(1));
    }

    @Test
    public void aJumpAndARollLastTheirFramesAndBlockOtherMovesUntilDone() {
        Player2 player = new Player2(GameResources.RUN_FRAME_NAMES, GameResources.JUMP_FRAME_NAMES,
                GameResources.ROLL_FRAME_NAMES, Background.spacing, Background.getLeftMargin());
        Graphics g = Image.createImage(GameResources.SCREEN_WIDTH, GameResources.SCREEN_HEIGHT).getGraphics();
        // With the 40 px handcar on a 220 px screen the motion lasts toInt(60) * 1.2 / 5 = 14.4
        // ticks: 13 jump frames of 1 + 1 draws, 8 roll frames of 1 + 1.
        player.jumpOrSlide(true);
        // This roll request arrives mid-jump and is blocked, so the full 26 jump draws follow.
        player.jumpOrSlide(false);
        assertEquals(26, draws(player, g, Player2.POSE_JUMP));
        // Once the jump has ended, the same request starts a roll.
        player.jumpOrSlide(false);
        assertTrue(player.isSliding());
        assertEquals(16, draws(player, g, Player2.POSE_SLIDE));

        // The hit box x is taken in the middle lane, before any lane change.
        int middle = player.getHitBox(false).x;
        // After two Left moves and ten draws the runner is one spacing left of the middle, not
        // two.
        player.changeLane(true);
        player.changeLane(true);
        for (int i = 0; i < 10; i++) {
            player.drawPlayer(g);
        }
        assertEquals(middle - Background.spacing, player.getHitBox(false).x);
    }

    /** Draws the player until its pose leaves the given one; returns the draws in that pose. */
    private static int draws(Player2 player, Graphics g, int pose) {
        int draws = 0;
        // The first draw happens before counting, and the cap of 100 ends the loop if the pose
        // never changes.
        for (player.drawPlayer(g); player.getPose() == pose && draws < 100; player.drawPlayer(g)) {
            draws++;
        }
        return draws;
    }
}

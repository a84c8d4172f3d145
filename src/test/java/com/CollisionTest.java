package com;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class CollisionTest {
    private static Graphics g;

    @BeforeClass
    public static void startThePhone() {
        Phone.start();
        g = Image.createImage(GameResources.SCREEN_WIDTH, GameResources.SCREEN_HEIGHT).getGraphics();
    }

    /** Whether an obstacle of the type, overlapping the player, ends the run or is taken. */
    private static boolean hits(int type, int pose) {
        return new Obstacle(0, type, Background.spacing).update(g, new Rect(0, -500, 200, 1000), pose, false);
    }

    @Test
    public void eachObstacleHitsOnlyThePosesThatItsRuleNames() {
        // Per type code, for running, rolling and jumping: police, cart, handcar, train, small
        // barrier, tall barrier, air coin and the two ground coins.
        String[] rules = { "111", "110", "110", "111", "100", "101", "001", "110", "110" };
        int[] poses = { 0, Player2.POSE_SLIDE, Player2.POSE_JUMP };
        for (int type = 0; type < rules.length; type++) {
            for (int p = 0; p < poses.length; p++) {
                assertEquals("type " + type + ", pose " + poses[p], rules[type].charAt(p) == '1', hits(type, poses[p]));
            }
        }
    }

    @Test
    public void nothingHitsWhileDyingOrWhenOnlyAnEdgeTouches() {
        assertFalse(new Obstacle(0, 0, Background.spacing).update(g, new Rect(0, -500, 200, 1000), 0, true));
        // A police car starts one sprite height above the screen, so its bottom edge is y 0.
        assertFalse(new Obstacle(0, 0, Background.spacing).update(g, new Rect(0, 0, 200, 100), 0, false));
    }
}

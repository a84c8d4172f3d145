package com;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The player runner — manages run/jump/slide animation states and lane switching.
 *
 * Animation is frame-driven: jump and slide each cycle through their frames in order.
 * The player visually interpolates between lanes rather than teleporting, creating
 * a smooth lane-change effect.
 */
public final class Player2 {
    // ── Frame image arrays (handcarFrames are defined in SpriteImages.java) ─────
    private Image[] runFrames, jumpFrames, slideFrames;
    /**
     * Indices into the frame arrays; jump and slide return to 0 when their animation ends.
     */
    private int     runFrame, jumpFrame, slideFrame;

    // ── Lane state ───────────────────────────────────────────────────────
    private int     laneX;         // current rendered X (interpolated)
    private int     targetX;       // destination X for the current lane
    private int     lane;          // 1-based lane index (1 = left … GameResources.LANE_COUNT = right)
    private boolean jumping, sliding;

    /** Width of one lane; used for the smooth movement step size. */
    private int     laneWidth;
    /** Left edge of the playable area (used to compute lane X positions). */
    private int     baseX;

    /**
     * Pose codes reported by {@link #getPose()}: 0 while running,
     * POSE_JUMP while jumping and POSE_SLIDE while sliding.
     */
    public static int POSE_SLIDE = 1, POSE_JUMP = 2;
    /**
     * Set only in drawPlayer, so obstacles updated before the player is drawn in a frame see the
     * pose from the previous frame.
     */
    private int pose;

    // Game-loop ticks each jump / slide frame stays on screen
    private final int jumpFrameTicks, slideFrameTicks;
    /**
     * A jump or slide frame is shown for its tick limit + 1 draws, since the counter runs from 0
     * up to that limit.
     */
    private int jumpTick, slideTick;

    public Player2(String[] runNames, String[] jumpNames, String[] slideNames,
                           int laneWidth, int baseX) {
        // Sizes scale with lane width; with 60 px lanes run frames are 29 x 67, jump 42 x 118 and
        // slide 37 x 52.
        runFrames   = new Image[runNames.length];
        jumpFrames  = new Image[jumpNames.length];
        slideFrames = new Image[slideNames.length];

        for (int i = 0; i < runNames.length; i++) {
            Image img = GameResources.loadImage(GameResources.RUN_IMAGE_DIR, runNames[i]);
            runFrames[i] = GameUtils.scaleImage(img,
                    laneWidth * 49  / 100,
                    laneWidth * 112 / 100);
        }
        for (int i = 0; i < jumpNames.length; i++) {
            Image img = GameResources.loadImage(GameResources.JUMP_IMAGE_DIR, jumpNames[i]);
            jumpFrames[i] = GameUtils.scaleImage(img,
                    laneWidth * 70  / 100,
                    laneWidth * 198 / 100);
        }
        for (int i = 0; i < slideNames.length; i++) {
            Image img = GameResources.loadImage(GameResources.ROLL_IMAGE_DIR, slideNames[i]);
            slideFrames[i] = GameUtils.scaleImage(img,
                    laneWidth * 62 / 100,
                    laneWidth * 87 / 100);
        }

        // Start in lane 2 (the middle lane)
        laneX   = baseX + laneWidth + (laneWidth - runFrames[0].getWidth()) / 2;
        // Starting with targetX equal to laneX lets the first changeLane call go through.
        targetX = laneX;
        lane    = 2;
        this.laneWidth = laneWidth;
        this.baseX     = baseX;

        // Animation duration derived from the handcar sprite height and the screen height,
        // spread over the frames of each animation.
        double animationTicks = GameResources.toInt(SpriteImages.handcarFrames[0].getHeight()
                        + SpriteImages.handcarFrames[0].getHeight() / 2)
                * 1.2
                / (GameResources.SCREEN_HEIGHT / 40);
        // Reading SpriteImages.handcarFrames above initialises SpriteImages and loads all its
        // images; slide uses the same total as jump.
        // For a 40 px handcar on a 320 px screen, taking toInt(60) as 60: 60 * 1.2 / (320 / 40) =
        // 9, so 3 jump frames get 3 ticks each.
        jumpFrameTicks  = GameResources.toInt(animationTicks / jumpFrames.length);
        slideFrameTicks = GameResources.toInt(animationTicks / slideFrames.length);
    }

    // ── Drawing ──────────────────────────────────────────────────────────

    /** Renders the correct frame for the current pose, animating lane changes. */
    public final void drawPlayer(Graphics g) {
        // Smooth horizontal interpolation — move 1/3 of a lane per frame
        if (laneX > targetX) {
            // Steps of a third of a lane are clamped to targetX, so with 60 px lanes a change
            // takes 3 draws and ends exactly on targetX, which changeLane waits for. The move only
            // advances while the player is drawn.
            laneX -= laneWidth / 3;
            if (laneX < targetX) laneX = targetX;
        } else if (laneX < targetX) {
            laneX += laneWidth / 3;
            if (laneX > targetX) laneX = targetX;
        }

        if (jumping) {
            pose = POSE_JUMP;
            Image img = jumpFrames[jumpFrame];
            // Align the sprite's bottom with the bottom of the screen
            g.drawImage(img, laneX, GameResources.SCREEN_HEIGHT - img.getHeight(), 0);
            if (jumpTick == jumpFrameTicks) { jumpFrame++; jumpTick = 0; }
            else jumpTick++;
            if (jumpFrame >= jumpFrames.length) {
                // Back to running after the last frame; a jump lasts jumpFrames.length *
                // (jumpFrameTicks + 1) draws.
                jumpFrame = 0; jumpTick = 0; jumping = false;
            }
        } else if (sliding) {
            pose = POSE_SLIDE;
            Image img = slideFrames[slideFrame];
            g.drawImage(img, laneX, GameResources.SCREEN_HEIGHT - img.getHeight(), 0);
            if (slideTick == slideFrameTicks) { slideFrame++; slideTick = 0; }
            else slideTick++;
            if (slideFrame >= slideFrames.length) {
                slideFrame = 0; slideTick = 0; sliding = false;
            }
        } else {
            pose = 0;
            Image img = runFrames[runFrame];
            g.drawImage(img, laneX, GameResources.SCREEN_HEIGHT - img.getHeight(), 0);
            // Run frames advance on every draw, independent of the tick limits.
            if (++runFrame >= runFrames.length) runFrame = 0;
        }
    }

    // ── Input handlers ───────────────────────────────────────────────────

    /**
     * Triggers a jump (if {@code up = true}) or slide (if {@code up = false}).
     * No-op if the player is already jumping or sliding.
     */
    public final void jumpOrSlide(boolean up) {
        if (!jumping && !sliding) {
            if (up) jumping = true;
            else    sliding = true;
        }
    }

    /**
     * Moves the player to a new lane (only if the previous lane change has
     * finished animating — {@code targetX == laneX}).
     *
     * @param left {@code true} = move left, {@code false} = move right
     */
    public final void changeLane(boolean left) {
        if (targetX == laneX) {
            if (left) {
                if (lane > 1) {
                    lane--;
                    // Centres the run sprite in the lane: baseX 30, lane 3, 60 px lanes and a 29
                    // px sprite give 30 + 120 + 15 = 165.
                    targetX = baseX + (lane - 1) * laneWidth
                            + (laneWidth - runFrames[0].getWidth()) / 2;
                }
            } else {
                if (lane < GameResources.LANE_COUNT) {
                    lane++;
                    targetX = baseX + (lane - 1) * laneWidth
                            + (laneWidth - runFrames[0].getWidth()) / 2;
                }
            }
        }
    }

    // ── Geometry queries ─────────────────────────────────────────────────

    /** @return {@code true} while the slide animation is in progress */
    public final boolean isSliding() { return sliding; }

    /**
     * Returns the upper half of the running sprite's bounds.
     *
     * @return hitbox rectangle in screen-space pixel coordinates
     */
    public final Rect getRunBox() {
        // Frame 0 stands for all run frames because they share one scaled size; the same holds for
        // the jump frames below.
        return new Rect(laneX,
                GameResources.SCREEN_HEIGHT - runFrames[0].getHeight(),
                runFrames[0].getWidth(),
                runFrames[0].getHeight() / 2);
    }

    /** Returns the full bounds of the jump sprite if {@code checkForJump}, else of the running sprite. */
    public final Rect getHitBox(boolean checkForJump) {
        if (checkForJump) {
            return new Rect(laneX,
                    GameResources.SCREEN_HEIGHT - jumpFrames[0].getHeight(),
                    jumpFrames[0].getWidth(),
                    jumpFrames[0].getHeight());
        }
        return new Rect(laneX,
                GameResources.SCREEN_HEIGHT - runFrames[0].getHeight(),
                runFrames[0].getWidth(),
                runFrames[0].getHeight());
    }

    /** @return 0, POSE_SLIDE or POSE_JUMP */
    public final int getPose() { return pose; }
}

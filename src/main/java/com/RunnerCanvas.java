package com;

import in.veltafen.subwayrunner.gamescreens.MainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Main gameplay screen — extends GameCanvas for double-buffered rendering.
 *
 * Rendering order:
 *   1. background
 *   2. player, while sliding
 *   3. type 8 obstacles
 *   4. all other obstacles except type 6
 *   5. player, while not sliding
 *   6. type 6 obstacles — static ones are checked against hitBox(true)
 *   7. score popups
 *   8. HUD score text
 *
 * Nothing of the player is drawn once the game is over.
 */
public final class RunnerCanvas extends GameCanvas
        implements ScreenListener, Runnable, CommandListener {

    // ── Scene objects ────────────────────────────────────────────────────
    private Background        background   = new Background();
    /**
     * Width of one lane in pixels, shared with Player2 and every Obstacle; set in the constructor
     * before either is built.
     */
    private static int        laneWidth;

    private Player2           player;
    /**
     * Goes from 80 down to 40 in steps of 10; the sleep and both progression timers add this value
     * each tick.
     */
    private int               frameDelay   = 80;  // ms per frame — speeds up as game progresses
    // Obstacles are split into three vectors by type
    private Vector            groundObstacles = new Vector();  // all other types
    private Vector            jumpObstacles   = new Vector();  // type 6
    private Vector            slideObstacles  = new Vector();  // type 8
    private LaneSpec[]          levels;
    private long              score;
    private long              speedTimer;

    /**
     * Level files are picked from 1 to this value; it rises from 5 to 10 when the delay reaches 60
     * and to 15 when it reaches 40.
     */
    private int               levelNumber  = 5;
    private int               spawnCounter = 0;

    private String            scoreText    = "";
    private String            highScoreText;

    private boolean           gameOver;
    private int               endCounter   = 0;
    /**
     * Stays -1 unless a non-static obstacle is hit; handed to the result screen.
     */
    private int               hitType      = -1;
    private boolean           running      = true;
    private volatile Thread   loopThread;  // The game loop started by the last showNotify.
    private long              elapsedTime; // Total frame time accumulated by the game loop.

    // Floating score popups
    private Vector            popups       = new Vector();

    // Touch tracking
    private int               pressX, pressY;

    private MainMidlet           midlet;
    private Command           backCommand; // Command button mapped to the 'Back' action (e.g. softkey)
    private boolean           finished = false; // Set once the game has ended and the result screen is shown

    /** @param midlet Main MIDlet instance (provides midlet.display) */
    public RunnerCanvas(MainMidlet midlet) {
        // Passing false keeps key events flowing to keyPressed.
        super(false);
        setFullScreenMode(true);
        this.midlet = midlet;

        // Player2.changeLane reads this as the highest lane number, so it must be set before the
        // lane width is computed and before the player is built.
        GameResources.LANE_COUNT = 3;
        // For example a 240 px screen with 30 px margins on each side gives (240 - 30 - 30) / 3 =
        // 60 px per lane.
        laneWidth = (GameResources.SCREEN_WIDTH - Background.getLeftMargin() - Background.getRightMargin()) / GameResources.LANE_COUNT;

        player = new Player2(
                GameResources.RUN_FRAME_NAMES, GameResources.JUMP_FRAME_NAMES, GameResources.ROLL_FRAME_NAMES,
                laneWidth, Background.getLeftMargin());

        levels = LevelLoader.loadLevel("/level1.txt");
        // Built once, so a high score set during this run shows only on a later screen.
        highScoreText = "H.S. " + HighScoreStore.readScore(2);

        backCommand = new Command("Back", Command.BACK, 1);
        addCommand(backCommand);
        setCommandListener(this);
    }

    // ── Rendering ────────────────────────────────────────────────────────

    public final void paint(Graphics g) {

        Background.draw(g, gameOver);

        // While sliding, the player is drawn beneath the obstacles
        if (!gameOver && player.isSliding()) {
            player.drawPlayer(g);
        }

        // Type 8 obstacles
        for (int i = 0; i < slideObstacles.size(); i++) {
            // Static obstacles are collected on contact and turned into a popup; any other contact
            // ends the game and keeps its type. Stepping i back after a removal keeps the next
            // element from being skipped.
            Obstacle o = (Obstacle) slideObstacles.elementAt(i);
            boolean hit;
            if (o.isStatic()) {
                // Static obstacles are tested against the full running sprite; the others only
                // against its upper half via getRunBox.
                hit = o.update(g, player.getHitBox(false), player.getPose(),
                        gameOver);
            } else {
                hit = o.update(g, player.getRunBox(), player.getPose(),
                        gameOver);
            }
            if (hit) {
                if (o.isStatic()) { slideObstacles.removeElement(o); i--; spawnScorePopup(o); }
                else              { hitType = o.getType(); gameOver = true; }
            }
            if (o.isOffScreen()) { slideObstacles.removeElement(o); i--; }
        }

        // All other obstacles except type 6
        for (int i = 0; i < groundObstacles.size(); i++) {
            Obstacle o = (Obstacle) groundObstacles.elementAt(i);
            boolean hit;
            if (o.isStatic()) {
                hit = o.update(g, player.getHitBox(false), player.getPose(),
                        gameOver);
            } else {
                hit = o.update(g, player.getRunBox(), player.getPose(),
                        gameOver);
            }
            if (hit) {
                if (o.isStatic()) { groundObstacles.removeElement(o); i--; spawnScorePopup(o); }
                else              { hitType = o.getType(); gameOver = true; }
            }
            if (o.isOffScreen()) { groundObstacles.removeElement(o); i--; }
        }

        // Player, unless sliding or the game is over
        if (!gameOver && !player.isSliding()) {
            player.drawPlayer(g);
        }

        // Type 6 obstacles — static ones are checked against the jump hit box
        for (int i = 0; i < jumpObstacles.size(); i++) {
            // Drawn after the player so these appear in front of it.
            Obstacle o = (Obstacle) jumpObstacles.elementAt(i);
            boolean hit;
            if (o.isStatic()) {
                hit = o.update(g, player.getHitBox(true), player.getPose(),
                        gameOver);
            } else {
                hit = o.update(g, player.getRunBox(), player.getPose(),
                        gameOver);
            }
            if (hit) {
                if (o.isStatic()) { jumpObstacles.removeElement(o); i--; spawnScorePopup(o); }
                else              { hitType = o.getType(); gameOver = true; }
            }
            if (o.isOffScreen()) { jumpObstacles.removeElement(o); i--; }
        }

        // Score popups
        g.setColor(0x000000);
        for (int i = 0; i < popups.size(); i++) {
            ScorePopup popup = (ScorePopup) popups.elementAt(i);
            // At age 20 the listener adds the points and removes the popup from this vector, so i
            // steps back; the popup is still drawn once at its last position.
            popup.age++;
            if (popup.age >= 20) {
                popup.listener.onEvent(popup);
                i--;
            } else {
                // Straight-line move: with startX 100 and velocityX -4, age 10 gives x = 100 + 40
                // = 140.
                popup.screenX = popup.startX - (int)(popup.age * popup.velocityX);
                popup.screenY = popup.startY - (int)(popup.age * popup.velocityY);
            }
            int savedColor = g.getColor();
            g.setColor(GameResources.WHITE);
            g.drawString(popup.text, popup.screenX, popup.screenY, 0);
            g.setColor(savedColor);
        }

        // HUD — high score and current score
        int savedColor = g.getColor();
        g.setColor(GameResources.WHITE);
        g.drawString(highScoreText, 0, 5, 0);
        // The score sits 1.1 lane widths in from the right edge, e.g. 240 - (60 + 6) = 174 with 60
        // px lanes.
        g.drawString(scoreText,
                GameResources.SCREEN_WIDTH - (laneWidth + laneWidth
                        * 10 / 100),
                2, 0);
        g.setColor(savedColor);
    }

    // ── Score popups ────────────────────────────────────────────────────

    private void spawnScorePopup(Obstacle o) {
        // The popup starts at the obstacle's x and the screen bottom; the third argument is the x
        // it drifts toward, 60 px left of the right edge.
        popups.addElement(new ScorePopup(o.getX(), GameResources.SCREEN_HEIGHT, GameResources.SCREEN_WIDTH - 60, this));
    }

    /** Called when a {@link ScorePopup} expires; adds its points to the score and refreshes the HUD text. */
    public final void onEvent(ScorePopup s) {
        popups.removeElement(s);
        // Points count only when a popup expires, not when the obstacle is touched.
        score += s.points;
        scoreText = String.valueOf(score);
    }

    // ── Input ────────────────────────────────────────────────────────────

    /** Touch: drag right → move right, drag up → jump, etc. */
    protected final void pointerReleased(int x, int y) {
        // The larger displacement decides the axis; screen y grows downward, so dy > 0 slides.
        // Equal displacements, including a tap without movement, count as vertical and jump.
        int dx = x - pressX;
        int dy = y - pressY;
        if (Math.abs(dx) > Math.abs(dy)) {
            // Horizontal swipe
            if (dx > 0) player.changeLane(false);
            else        player.changeLane(true);
        } else {
            // Vertical swipe
            if (dy > 0) player.jumpOrSlide(false);
            else        player.jumpOrSlide(true);
        }
    }

    protected final void pointerPressed(int x, int y)  { pressX = x; pressY = y; }

    /** Keyboard: game actions or numeric keys depending on the device. */
    protected final void keyPressed(int keyCode) {
        System.out.println(getKeyName(keyCode) + getGameAction(keyCode));
        // A key can match both this switch and the numeric fallback below; the second call does
        // nothing because jumpOrSlide ignores input mid-animation and changeLane waits until the
        // previous move ends.
        switch (getGameAction(keyCode)) {
            case Canvas.UP:                           player.jumpOrSlide(true);  break;
            case Canvas.LEFT:                         player.changeLane(true);   break;
            case Canvas.RIGHT:                        player.changeLane(false);  break;
            case Canvas.DOWN:                         player.jumpOrSlide(false); break;
        }
        // Fallback for devices that report raw numeric key codes
        if      (getKeyName(keyCode).equals("2")) player.jumpOrSlide(true);
        else if (getKeyName(keyCode).equals("4")) player.changeLane(true);
        else if (getKeyName(keyCode).equals("6")) player.changeLane(false);
        else if (getKeyName(keyCode).equals("8")) player.jumpOrSlide(false);
    }

    // ── Game loop ────────────────────────────────────────────────────────

    public final void run() {
        // hideNotify clears running to end this thread; showNotify starts a new one, which also ends
        // this one.
        while (running && loopThread == Thread.currentThread()) {
            repaint(); // Requests the device to draw a new frame asynchronously

            // Track the total lifespan and progression time of the current match
            elapsedTime += frameDelay;
            // Sums frame delays, not wall-clock time; render and update time are not included.
            speedTimer  += frameDelay;

            // After each 30000 ms of accumulated delay the delay drops 80, 70, 60, 50, 40 and then
            // stays; at 80 ms one step takes 376 ticks.
            if (frameDelay > 40) {
                // Increase game speed every 30 seconds
                if (speedTimer > 30000) {
                    speedTimer  = 0;
                    frameDelay -= 10;  // run faster
                    // Graduate to harder level sets as speed increases
                    if (frameDelay == 60)
                        levelNumber += 5;
                    else if (frameDelay == 40 && levelNumber < 15)
                        levelNumber += 5;
                }
            } else if (speedTimer > 30000) {
                speedTimer = 0;
            }

            // Spawn new obstacles every 3 game loops
            spawnCounter++;
            // Row index is spawnCounter / 3, so counter 3 spawns row 1, counter 6 row 2, and so
            // on.
            if (spawnCounter % 3 == 0) {
                int levelIndex = spawnCounter / 3;
                if (levelIndex < levels.length) {
                    // Each row lists obstacle types for three lanes at x = left margin + lane *
                    // lane width. Type 6 goes to jumpObstacles and type 8 to slideObstacles; paint
                    // relies on this split for draw order and for which player box is tested.
                    LaneSpec lane = levels[levelIndex];
                    int[] t0 = lane.typesFirst;
                    int[] t1 = lane.typesSecond;
                    int[] t2 = lane.typesThird;

                    for (int i = 0; i < lane.typesFirst.length; i++) {
                        if (t0[i] == 6) {
                            jumpObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin(), t0[i], laneWidth));
                        } else if (t0[i] == 8) {
                            slideObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin(), t0[i], laneWidth));
                        } else {
                            groundObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin(), t0[i], laneWidth));
                        }
                    }
                    for (int i = 0; i < lane.typesSecond.length; i++) {
                        if (t1[i] == 6) {
                            jumpObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin() + laneWidth, t1[i], laneWidth));
                        } else if (t1[i] == 8) {
                            slideObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin() + laneWidth, t1[i], laneWidth));
                        } else {
                            groundObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin() + laneWidth, t1[i], laneWidth));
                        }
                    }
                    for (int i = 0; i < lane.typesThird.length; i++) {
                        if (t2[i] == 6) {
                            jumpObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin() + 2 * laneWidth, t2[i], laneWidth));
                        } else if (t2[i] == 8) {
                            slideObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin() + 2 * laneWidth, t2[i], laneWidth));
                        } else {
                            groundObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin() + 2 * laneWidth, t2[i], laneWidth));
                        }
                    }
                } else {
                    // Current level exhausted: load a random level file
                    levels = LevelLoader.loadLevel(
                            "/level" + (RandomUtil.randomIndex(levelNumber) + 1) + ".txt");
                    // RandomUtil gives 0 to levelNumber - 1, so files /level1.txt up to
                    // /level{levelNumber}.txt. Resetting the counter lets row 1 follow three ticks
                    // after row 0, which is spawned at once below; each file needs at least one
                    // row.
                    spawnCounter = 0;

                    // Immediately spawn the first row of obstacles for the new level
                    LaneSpec lane = levels[0];
                    int[] t0 = lane.typesFirst;
                    int[] t1 = lane.typesSecond;
                    int[] t2 = lane.typesThird;

                    for (int i = 0; i < lane.typesFirst.length; i++) {
                        if (t0[i] == 6) {
                            jumpObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin(), t0[i], laneWidth));
                        } else if (t0[i] == 8) {
                            slideObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin(), t0[i], laneWidth));
                        } else {
                            groundObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin(), t0[i], laneWidth));
                        }
                    }
                    for (int i = 0; i < lane.typesSecond.length; i++) {
                        if (t1[i] == 6) {
                            jumpObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin() + laneWidth, t1[i], laneWidth));
                        } else if (t1[i] == 8) {
                            slideObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin() + laneWidth, t1[i], laneWidth));
                        } else {
                            groundObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin() + laneWidth, t1[i], laneWidth));
                        }
                    }
                    for (int i = 0; i < lane.typesThird.length; i++) {
                        if (t2[i] == 6) {
                            jumpObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin() + 2 * laneWidth, t2[i], laneWidth));
                        } else if (t2[i] == 8) {
                            slideObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin() + 2 * laneWidth, t2[i], laneWidth));
                        } else {
                            groundObstacles.addElement(new Obstacle(
                                    Background.getLeftMargin() + 2 * laneWidth, t2[i], laneWidth));
                        }
                    }
                }
            }

             // Game Over / Win Condition handler
             if (gameOver) {
                 // The loop runs 12 more ticks after the hit, during which paint keeps drawing; on
                 // the first of them the music switches to a win or lost clip only when record 1,
                 // the sound setting, is 1.
                 if (endCounter < 12) {
                     if (endCounter == 0) {
                         MusicManager.getInstance().stop();
                         if (HighScoreStore.readScore(1) == 1) {
                             if (score > HighScoreStore.readScore(2)) {
                                 MusicManager.getInstance().play("win.mp3", 1);
                             } else {
                                 MusicManager.getInstance().play("gamelost.mp3", 1);
                             }
                         }
                     }
                     endCounter++;
                 } else if (endCounter == 12 && gameOver) {
                     endCounter++;
                     running  = false;
                     // Lets hideNotify leave the end-of-game clip playing when the result screen
                     // replaces this one.
                     finished = true;
                     // Record 2 is rewritten only when the score beats it.
                     if (score > HighScoreStore.readScore(2)) {
                         HighScoreStore.writeScore(2, score);
                         new WinScreenLauncher(midlet, hitType, score);
                     } else {
                         new GameUtils(midlet, hitType, score);
                     }
                 }
            }

            // Each tick takes at least frameDelay ms plus the time spent above.
            try { Thread.sleep(frameDelay); }
            catch (InterruptedException e) { /* ignore */ }
        }
    }

    // ── Lifecycle ────────────────────────────────────────────────────────

    protected final void hideNotify() {
        running = false;
        Runtime.getRuntime().gc(); // Encourage memory reclamation when screen loses focus
        if (!finished) {
            MusicManager.getInstance().stop();
        }
    }

    protected final void showNotify() {
        // Every show starts another loop thread; the one from before the last hide ends once it
        // sees that it is no longer loopThread.
        running = true;
        loopThread = new Thread(this);
        loopThread.start();
        // Record 1 is the sound setting; any value but 1 stops the music.
        if (HighScoreStore.readScore(1) == 1) {
            MusicManager.getInstance().play("background.mp3", -1);
        } else {
            MusicManager.getInstance().stop();
        }
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            // Leaving with Back saves no score; hideNotify then stops the loop and the music.
            midlet.display.setCurrent(new HomeScreen(midlet));
        }
    }
}

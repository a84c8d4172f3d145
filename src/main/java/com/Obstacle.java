/*
 * Models one object in a lane. It appears centred in the lane just above the screen, moves down on
 * each update while animating, and checks the player's rectangle for overlap. Whether an overlap
 * finishes it depends on its type and the player's pose. A finished object then loops its death
 * animation in place, or, for the static coin types, stops being drawn. update reports whether the
 * object has finished.
 */
package com;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Obstacle {
    /**
     * Indexed by type code 0 to 8. Types 7 and 8 share the coin frames.
     */
    private static Image[][] frames;
    public static Image[][] deathFrames;

    static {
        frames = new Image[][]{ SpriteImages.policeFrames, SpriteImages.cartFrames, SpriteImages.handcarFrames, SpriteImages.trainFrames, SpriteImages.barricadeFrames, SpriteImages.barricade2Frames, SpriteImages.coinAirFrames, SpriteImages.coinFrames, SpriteImages.coinFrames };
        // Only types 0 to 5 have death frames. The static types 6 to 8 never reach this table,
        // because update stops drawing them once they are finished.
        deathFrames = new Image[][]{ SpriteImages.policeFrames2, SpriteImages.dieFrames, SpriteImages.dieFrames, SpriteImages.dieFrames, SpriteImages.dieFrames, SpriteImages.dieFrames };
    }

    private final int type;
    private final int posX;
    private int posY;
    private int frame;
    private boolean staticFlag;
    private boolean finished;
    private boolean moving;
    private boolean fast;
    private int tick;

    public Obstacle(int laneX, int objectType, int laneWidth) {
        // Centres the sprite in its lane: a lane at 40 with width 56 and a 40 px sprite give 40 +
        // 8 = 48.
        this.posX = laneX + (laneWidth - frames[objectType][0].getWidth()) / 2;
        this.type = objectType;
        this.posY = -frames[objectType][0].getHeight();
        // Types 0 and 3 move faster than the rest. Types 6, 7 and 8 are static and vanish when
        // finished.
        switch (this.type) {
            case 0:
            case 3:
                this.moving = true;
                break;
            case 6:
            case 7:
            case 8:
                this.staticFlag = true;
                break;
        }
        if (this.type == 3) {
            this.fast = true;
        }
    }

    public final int getType() {
        return this.type;
    }

    public final boolean update(Graphics g, Rect playerRect, int playerPose, boolean isDying) {
        if (!isDying && !this.finished) {
            Rect objRect = new Rect(this.posX, this.posY, frames[this.type][0].getWidth(), frames[this.type][0].getHeight());
            // The comparisons are strict, so rectangles that only share an edge do not overlap.
            boolean overlap = Math.max(playerRect.x, objRect.x) < Math.min(playerRect.x + playerRect.width, objRect.x + objRect.width) &&
                              Math.max(playerRect.y, objRect.y) < Math.min(playerRect.y + playerRect.height, objRect.y + objRect.height);
            if (overlap) {
                // whether a touch counts as a hit depends on the player's pose
                switch (this.type) {
                    // Police and train always hit. Cart and handcar hit unless jumping, type 4
                    // only in pose 0 and type 5 unless sliding. Coin 6 is taken by jumping, 7 and 8
                    // in pose 0 or sliding.
                    case 0:
                    case 3:
                        this.finished = true;
                        break;
                    case 1:
                    case 2:
                        if (playerPose != Player2.POSE_JUMP) {
                            this.finished = true;
                        }
                        break;
                    case 4:
                        if (playerPose == 0) {
                            this.finished = true;
                        }
                        break;
                    case 5:
                        if (playerPose != Player2.POSE_SLIDE) {
                            this.finished = true;
                        }
                        break;
                    case 6:
                        if (playerPose == Player2.POSE_JUMP) {
                            this.finished = true;
                        }
                        break;
                    case 7:
                        if (playerPose == 0 || playerPose == Player2.POSE_SLIDE) {
                            this.finished = true;
                        }
                        break;
                    case 8:
                        if (playerPose == 0 || playerPose == Player2.POSE_SLIDE) {
                            this.finished = true;
                        }
                        break;
                }
                // Restarts at frame 0 so the death animation plays from its start.
                if (this.finished) {
                    this.frame = 0;
                }
            }
        }
        
        if (!this.finished) {
            // Speeds per update on a 320 px screen: type 3 moves 16, type 0 moves 12 and all
            // others move 10. Nothing moves while the player is dying, though the object is still
            // drawn.
            if (!isDying && this.moving) {
                if (this.fast) {
                    this.posY += GameResources.SCREEN_HEIGHT / 20;
                } else {
                    this.posY += GameResources.SCREEN_HEIGHT / 25;
                }
            } else if (!isDying && !this.moving) {
                this.posY += GameResources.SCREEN_HEIGHT / 30;
            }
            
            // The current frame is taken before advancing. Type 0 advances every fourth update,
            // the others every update, and all wrap at their frame count.
            Image drawingImg = frames[this.type][this.frame];
            this.tick++;
            if (this.type == 0) {
                if (this.tick == 4) {
                    this.frame++;
                    this.tick = 0;
                }
            } else {
                this.frame++;
            }
            if (this.frame >= frames[this.type].length) {
                this.frame = 0;
            }
            g.drawImage(drawingImg, this.posX, this.posY, 0);
        } else if (!this.staticFlag) {
            Image drawingImg = deathFrames[this.type][this.frame];
            this.frame++;
            if (this.frame >= deathFrames[this.type].length) {
                this.frame = 0;
            }
            g.drawImage(drawingImg, this.posX, this.posY, 0);
        }
        // True once the object has been hit or collected, and it stays true.
        return this.finished;
    }

    public final boolean isOffScreen() {
        // The object counts as off screen only once its top is a full sprite height below the
        // bottom, e.g. 360 for a 320 px screen and a 40 px sprite.
        return this.posY >= GameResources.SCREEN_HEIGHT + frames[this.type][0].getHeight();
    }

    public final boolean isStatic() {
        return this.staticFlag;
    }

    public final int getX() {
        return this.posX;
    }
}

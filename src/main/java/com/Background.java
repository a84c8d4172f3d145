/*
 * Draws a scrolling track backdrop: a full-screen image, a grass column at each side edge and
 * three rail columns between them. All of them shift downward a step on every unpaused draw.
 * Images are scaled once when the class loads. The constructor only rewinds the shared scroll
 * offsets, and all drawing state is static.
 */
package com;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Background {
    /**
     * Must stay above the static block, which sizes the rail image from it. Example with a 240 px
     * screen: each margin is 36, so (240 - 72) / 3 = 56.
     */
    static int spacing = (GameResources.SCREEN_WIDTH - getLeftMargin() - getRightMargin()) / 3;

    private static Image grassTile;
    private static Image grassTile2;
    private static Image backgroundImage;
    private static int grassOffsetY = 0;
    private static int railOffsetY = 0;
    private static Image railroadImage;
    private static int grassTileHeight;
    private static int railHeight;
    private static int grassX;

    static {
        // Grass columns are scaled to about a sixth of the screen width and keep the source
        // height.
        grassTile = GameUtils.scaleImage(GameResources.loadImage(GameResources.GAME_SCREEN, "grass_tile.jpg"), (int)(GameResources.SCREEN_WIDTH / 6.7), GameResources.loadImage(GameResources.GAME_SCREEN, "grass_tile.jpg").getHeight());
        grassTile2 = GameUtils.scaleImage(GameResources.loadImage(GameResources.GAME_SCREEN, "grass_tile2.jpg"), (int)(GameResources.SCREEN_WIDTH / 6.7), GameResources.loadImage(GameResources.GAME_SCREEN, "grass_tile2.jpg").getHeight());
        backgroundImage = GameUtils.scaleImage(GameResources.loadImage(GameResources.GAME_SCREEN, "bg.jpg"), GameResources.SCREEN_WIDTH, GameResources.SCREEN_HEIGHT);
        railroadImage = GameUtils.scaleImage(GameResources.loadImage(GameResources.GAME_SCREEN, "railroad.png"), spacing, grassTile.getHeight());
        grassTileHeight = grassTile.getHeight();
        railHeight = railroadImage.getHeight();
        grassX = 0;
    }

    public Background() {
        // Offsets start one full tile above the top, so tiles drawn from there still cover the top
        // edge as they scroll in.
        grassOffsetY = -grassTileHeight;
        railOffsetY = -railHeight;
    }

    public static int getLeftMargin() {
        return (int)(GameResources.SCREEN_WIDTH / 6.5);
    }

    public static int getRightMargin() {
        return (int)(GameResources.SCREEN_WIDTH / 6.5);
    }

    public static void draw(Graphics g, boolean isPaused) {
        g.drawImage(backgroundImage, 0, 0, 0);
        
        if (!isPaused) {
            // With a 60 px tile the grass moves 6 px a frame and wraps back to -60 after ten
            // frames. Since tiles repeat every tile height, the jump does not show. Rails step a
            // fifteenth of their height.
            grassOffsetY += grassTileHeight / 10;
            if (grassOffsetY >= 0) {
                grassOffsetY = -grassTileHeight;
            }
            
            railOffsetY += railHeight / 15;
            if (railOffsetY >= 0) {
                railOffsetY = -railHeight;
            }
        }
        
        // The two extra tiles cover the partial tile above the top edge and the remainder below
        // the last full tile.
        for (int i = 0; i < GameResources.SCREEN_HEIGHT / grassTile.getHeight() + 2; i++) {
            g.drawImage(grassTile, 0, i * grassTile.getHeight() + grassOffsetY, 0);
        }
        for (int i = 0; i < GameResources.SCREEN_HEIGHT / grassTile2.getHeight() + 2; i++) {
            grassX = GameResources.SCREEN_WIDTH - grassTile2.getWidth();
            g.drawImage(grassTile2, grassX, i * grassTile2.getHeight() + grassOffsetY, 0);
        }
        
        for (int i = 0; i < GameResources.SCREEN_HEIGHT / railroadImage.getHeight() + 2; i++) {
            g.drawImage(railroadImage, grassTile.getWidth(), i * railroadImage.getHeight() + railOffsetY, 0);
            g.drawImage(railroadImage, grassTile.getWidth() + spacing, i * railroadImage.getHeight() + railOffsetY, 0);
            g.drawImage(railroadImage, grassTile.getWidth() + 2 * spacing, i * railroadImage.getHeight() + railOffsetY, 0);
        }
    }
}

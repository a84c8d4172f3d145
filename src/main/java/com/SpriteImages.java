/*
 * Loads every obstacle, coin, police, death and win sprite once, in static initialisers that run
 * in textual order when the class is first used; Player2, for example, triggers this by reading
 * handcarFrames. Each image is loaded from a GameResources directory and scaled by
 * GameUtils.scaleImage to a width and height given as percentages of Background.spacing. That
 * value is read only at this moment, so it must already hold its final value. Single images are
 * wrapped in one-element arrays, so every sprite is exposed as a frame array.
 */
package com;

import javax.microedition.lcdui.Image;

/**
 * Pre-loads all obstacle and collectible sprite images, scaled relative to
 * the lane width.
 */
public final class SpriteImages {
    // cart
    static public Image[] cartFrames    = {    GameUtils.scaleImage(GameResources.loadImage(GameResources.GAME_SCREEN, "cart.png"), Background.spacing*76/100, Background.spacing*92/100)};
	// handcar — keeps its original height
	static public final Image[] handcarFrames = {   GameUtils.scaleImage(GameResources.loadImage(GameResources.GAME_SCREEN, "handcar.png"), Background.spacing*76/100, GameResources.loadImage(GameResources.GAME_SCREEN, "handcar.png").getHeight())};
	// barricades
	private static Image barricadeImage = GameUtils.scaleImage(GameResources.loadImage(GameResources.GAME_SCREEN, "barricade.png"), Background.spacing, Background.spacing*75/100);
	/**
	 * Wraps the barricade image, scaled to the full spacing width and three quarters of it in
	 * height; with spacing 80 that is 80 by 60.
	 */
	public static Image[] barricadeFrames = {barricadeImage};
	/**
	 * Square variant with full spacing on both sides, so spacing 80 gives 80 by 80.
	 */
	private static Image barricade2Image = GameUtils.scaleImage(GameResources.loadImage(GameResources.GAME_SCREEN, "barricade2.png"), Background.spacing, Background.spacing);
    static public final Image[] barricade2Frames = {barricade2Image};
	// police
	private static Image police1 = GameUtils.scaleImage(GameResources.loadImage(GameResources.POLICE_IMAGE_DIR, "police_1.png"), Background.spacing*85/100, Background.spacing*116/100);
    private static Image police2 = GameUtils.scaleImage(GameResources.loadImage(GameResources.POLICE_IMAGE_DIR, "police_2.png"), Background.spacing*85/100, Background.spacing*116/100);
    /**
     * Both police frames share one size, 85% by 116% of spacing; with spacing 80, integer division
     * gives 68 by 92, since 92.8 is truncated.
     */
    public static final Image[] policeFrames = {police1, police2};
	// train — keeps its original height
	public static final Image[] trainFrames = {GameUtils.scaleImage(GameResources.loadImage(GameResources.GAME_SCREEN, "train.png"), Background.spacing*76/100, GameResources.loadImage(GameResources.GAME_SCREEN, "train.png").getHeight())};
    // coin airborne — 6-frame spin animation
	private static Image coinAir1 = GameUtils.scaleImage(GameResources.loadImage(GameResources.COIN_IMAGE_DIR, "coin_1_air.png"), Background.spacing*37/100, Background.spacing*40/100);
	/**
	 * Airborne coins are 37% by 40% of spacing, larger than the 25% ground coins; spacing 80 gives
	 * 29 by 32.
	 */
	private static Image coinAir2 = GameUtils.scaleImage(GameResources.loadImage(GameResources.COIN_IMAGE_DIR, "coin_2_air.png"), Background.spacing*37/100, Background.spacing*40/100);
	private static Image coinAir3 = GameUtils.scaleImage(GameResources.loadImage(GameResources.COIN_IMAGE_DIR, "coin_3_air.png"), Background.spacing*37/100, Background.spacing*40/100);
	private static Image coinAir4 = GameUtils.scaleImage(GameResources.loadImage(GameResources.COIN_IMAGE_DIR, "coin_4_air.png"), Background.spacing*37/100, Background.spacing*40/100);
	private static Image coinAir5 = GameUtils.scaleImage(GameResources.loadImage(GameResources.COIN_IMAGE_DIR, "coin_5_air.png"), Background.spacing*37/100, Background.spacing*40/100);
	private static Image coinAir6 = GameUtils.scaleImage(GameResources.loadImage(GameResources.COIN_IMAGE_DIR, "coin_6_air.png"), Background.spacing*37/100, Background.spacing*40/100);
    public static final Image[] coinAirFrames = {coinAir1, coinAir2, coinAir3, coinAir4, coinAir5, coinAir6};
	// coin ground — 6-frame spin animation
	private static Image coin1 = GameUtils.scaleImage(GameResources.loadImage(GameResources.COIN_IMAGE_DIR, "coin_1.png"), Background.spacing*25/100, Background.spacing*25/100);
	private static Image coin2 = GameUtils.scaleImage(GameResources.loadImage(GameResources.COIN_IMAGE_DIR, "coin_2.png"), Background.spacing*25/100, Background.spacing*25/100);
	private static Image coin3 = GameUtils.scaleImage(GameResources.loadImage(GameResources.COIN_IMAGE_DIR, "coin_3.png"), Background.spacing*25/100, Background.spacing*25/100);
	private static Image coin4 = GameUtils.scaleImage(GameResources.loadImage(GameResources.COIN_IMAGE_DIR, "coin_4.png"), Background.spacing*25/100, Background.spacing*25/100);
	private static Image coin5 = GameUtils.scaleImage(GameResources.loadImage(GameResources.COIN_IMAGE_DIR, "coin_5.png"), Background.spacing*25/100, Background.spacing*25/100);
	private static Image coin6 = GameUtils.scaleImage(GameResources.loadImage(GameResources.COIN_IMAGE_DIR, "coin_6.png"), Background.spacing*25/100, Background.spacing*25/100);
    /**
     * Ground coins are square, a quarter of spacing on each side; spacing 80 gives 20 by 20.
     */
    public static final Image[] coinFrames = {coin1, coin2, coin3, coin4, coin5, coin6};
	// police (alternate frames 3–4)
    private static Image police3 = GameUtils.scaleImage(GameResources.loadImage(GameResources.POLICE_IMAGE_DIR, "police_3.png"), Background.spacing*85/100, Background.spacing*116/100);
    private static Image police4 = GameUtils.scaleImage(GameResources.loadImage(GameResources.POLICE_IMAGE_DIR, "police_4.png"), Background.spacing*85/100, Background.spacing*116/100);
    /**
     * The second police pair uses the same size as policeFrames, so switching between the two
     * arrays does not change the sprite's footprint.
     */
    public static final Image[] policeFrames2 = {police3, police4};
	// death animation — 4 frames
	private static Image die1 = GameUtils.scaleImage(GameResources.loadImage(GameResources.DIE_IMAGE_DIR, "die1.png"), Background.spacing*62/100, Background.spacing*87/100);
	private static Image die2 = GameUtils.scaleImage(GameResources.loadImage(GameResources.DIE_IMAGE_DIR, "die2.png"), Background.spacing*62/100, Background.spacing*87/100);
	private static Image die3 = GameUtils.scaleImage(GameResources.loadImage(GameResources.DIE_IMAGE_DIR, "die3.png"), Background.spacing*62/100, Background.spacing*87/100);
	private static Image die4 = GameUtils.scaleImage(GameResources.loadImage(GameResources.DIE_IMAGE_DIR, "die4.png"), Background.spacing*62/100, Background.spacing*87/100);
    /**
     * Death frames use 62% by 87% of spacing, the same proportions Player2 applies to slide frames
     * against lane width; spacing 80 gives 49 by 69 after truncation.
     */
    public static final Image[] dieFrames = {die1, die2, die3, die4};
	// win animation — 2 frames
	private static Image win1 = GameUtils.scaleImage(GameResources.loadImage(GameResources.WIN_IMAGE_DIR, "win.png"), Background.spacing*62/100, Background.spacing*87/100);
	private static Image win2 = GameUtils.scaleImage(GameResources.loadImage(GameResources.WIN_IMAGE_DIR, "win1.png"), Background.spacing*62/100, Background.spacing*87/100);
    /**
     * Both win frames, win.png and win1.png from WIN_IMAGE_DIR, are scaled to the same size as the
     * death frames, so the player's footprint stays the same across either end animation.
     */
    public static final Image[] winFrames = {win1, win2};
}

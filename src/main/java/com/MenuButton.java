/*
 * Builds a menu button from a base image and a highlight image, both loaded from a folder and
 * scaled to a box sized as percentages of the screen. The caller sets highlighted, and paint then
 * overlays the highlight on the base at the same spot. drawLabel writes white text over the
 * button.
 */
package com;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuButton {

	boolean highlighted;
	private String folder;
	private String highlightName;
	private Image highlightImage;
	private String imageName;
	Image image;
	private int posX;
	private int posY;

	public MenuButton(String hName, String iName, int posXInPer, int posYInPer,
			String folder, int widthInPer, int heightInPer) {
		this.highlighted = false;
		this.folder = "";
		this.highlightName = hName;
		this.imageName = iName;
		// Integer division truncates; with a 240-pixel screen width and posXInPer 10, posX is 24.
		this.posX = (GameResources.SCREEN_WIDTH * posXInPer) / 100;
		this.posY = (GameResources.SCREEN_HEIGHT * posYInPer) / 100;
		// Must be set before the loads below, which read this.folder.
		this.folder = folder;
		// Both images are scaled to the same widthInPer/heightInPer percentage box, so the
		// highlight exactly covers the base image.
		this.image = GameUtils.scaleImage(GameResources.loadImage(this.folder, this.imageName), (GameResources.SCREEN_WIDTH * widthInPer) / 100, (GameResources.SCREEN_HEIGHT * heightInPer) / 100);
		this.highlightImage = GameUtils.scaleImage(GameResources.loadImage(this.folder, this.highlightName), (GameResources.SCREEN_WIDTH * widthInPer) / 100, (GameResources.SCREEN_HEIGHT * heightInPer) / 100);
	}

	public final void paint(Graphics g) {
		// Anchor 0 is treated as TOP|LEFT, so posX/posY is the image's top-left corner.
		g.drawImage(this.image, this.posX, this.posY, 0);
		if (this.highlighted) {
			g.drawImage(this.highlightImage, this.posX, this.posY, 0);
		}
	}

	public final void drawLabel(Graphics g, int xInPer, String lbl) {
		Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_SMALL);
		g.setColor(GameResources.WHITE);
		g.setFont(f);
		// The text's top-left sits xInPer percent across the image and 35 percent down its height.
		g.drawString(lbl, this.posX + (this.image.getWidth() * xInPer) / 100,
				this.posY + (this.image.getHeight() * 35) / 100,
				0);
	}
}

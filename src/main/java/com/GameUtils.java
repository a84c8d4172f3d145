/*
 * Provides image scaling and string splitting helpers; constructing an instance immediately shows
 * a losing GameOverScreen for the given score and hitType.
 */
package com;

import in.veltafen.subwayrunner.gamescreens.MainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class GameUtils {

	
	private MainMidlet midlet;
	
	public GameUtils(MainMidlet theMidlet,int hitType,long score){
		midlet=theMidlet;
		midlet.display.setCurrent(new GameOverScreen(midlet,score,hitType,false));
		
	}
	
	/**
	 * Resizes to x by y with nearest-neighbour sampling, so each destination pixel (j, i) copies
	 * source pixel (j*iw/x, i*ih/y) with alpha kept. When halving a 100-pixel-wide image,
	 * destination column 3 takes source column 6.
	 */
	public static Image scaleImage(Image src, int x, int y) {
		int iw = src.getWidth();
		int ih = src.getHeight();
		int [] srcRGB = new int [iw*ih] ;
		src.getRGB(srcRGB, 0, iw, 0, 0, iw, ih);
		int [] destRGB = new int [x*y];
		for(int i=0;i<y;i++){
			int yCoord= iw*(i*ih/y);
			int yScaledCoord = i*x;
			for(int j=0;j<x;j++){
				int xCoord = j*iw/x;
				int index = yCoord+xCoord;
				int scaledIndex = yScaledCoord+j;
				destRGB[scaledIndex] = srcRGB[index];
			}
		}
		return Image.createRGBImage(destRGB, x, y, true);
	}
	
	/**
	 * Splits on splitChar, drops empty pieces and trims the rest, so "a,,b" split on ',' gives
	 * {"a", "b"}.
	 */
	public static String[] splitString(String input, char splitChar) {
		Vector<String> parts = new Vector<String>();
		while (input.length() != 0) {
			int index = input.indexOf(splitChar);
			String part = null;
			if (index != -1) {
				part = input.substring(0, index);
				input = input.substring(index + 1);
				
			} else {
				
				if (input.length() != 0) {
					part = input;
					input = "";
				}
			}
			if (part != null && part.length() > 0) {
				parts.addElement(part.trim());
			}
		}
		String[] results = new String[parts.size()];
		parts.copyInto(results);
		return results;
	}
	
}

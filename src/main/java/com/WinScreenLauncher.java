/*
 * Constructing it immediately shows the winning GameOverScreen; hitType is passed along but used
 * only on a loss.
 */
package com;

import in.veltafen.subwayrunner.gamescreens.MainMidlet;

public final class WinScreenLauncher {

	private MainMidlet midlet;
	
	public WinScreenLauncher(MainMidlet theMidlet,int hitType,long score){
		midlet=theMidlet;
		
		midlet.display.setCurrent(new GameOverScreen(midlet,score,hitType,true));
		
	}
}

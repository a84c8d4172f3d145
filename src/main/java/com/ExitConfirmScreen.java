/*
 * Asks the player to confirm quitting, reusing GameOverScreen's shared background, popup image and
 * its two static buttons, with the left one labelled Yes and the right one No. Pointer presses and
 * LEFT/RIGHT keys only move the highlight between the buttons, while a pointer release over a
 * button or FIRE acts on it. Yes shuts the midlet down through destroyApp and notifyDestroyed, and
 * No replaces this screen with a new HomeScreen. The buttons are static, so the highlight set here
 * is the same one GameOverScreen reads.
 */
package com;

import in.veltafen.subwayrunner.gamescreens.MainMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDletStateChangeException;

public final class ExitConfirmScreen extends Canvas {

	private MainMidlet midlet;
	public ExitConfirmScreen(MainMidlet midlet){
		setFullScreenMode(true);
		this.midlet=midlet;
		// Yes starts focused, so pressing FIRE right after this screen opens exits unless the
		// player moves right first.
		GameOverScreen.replayButton.highlighted=true;
		GameOverScreen.exitButton.highlighted=false;
	}

	protected final void paint(Graphics g) {
		g.drawImage(GameOverScreen.background, 0, 0, 0);
		g.drawImage(GameOverScreen.titleImage,
				GameResources.SCREEN_WIDTH * 5 / 100,
				GameResources.SCREEN_HEIGHT * 30 / 100, 0);
		GameOverScreen.replayButton.paint(g);
		GameOverScreen.exitButton.paint(g);
		GameOverScreen.replayButton.drawLabel(g, 38, "Yes");
		GameOverScreen.exitButton.drawLabel(g, 48, "No");

		g.drawString("Are you sure you want to exit?",
				GameResources.SCREEN_WIDTH * 11 / 100,
				GameResources.SCREEN_HEIGHT * 46 / 100, 0);

	}
	
	
	 protected final void pointerPressed(final int x, final int y) {
	        // The hit box matches the Yes button placed at 17% of the width and 63% of the height.
	        // The right edge counts as inside but the bottom row does not; for example, on a
	        // 240-pixel-wide screen x runs from 40 to 40 plus the image width.
	        if ((x>=GameResources.widthPercent(17)) && (x <= GameResources.widthPercent(17) + GameOverScreen.replayButton.image.getWidth()) && (y>=GameResources.heightPercent(63)) && y < (GameResources.heightPercent(63) + GameOverScreen.replayButton.image.getHeight())){	
	        	
	            GameOverScreen.exitButton.highlighted=false;
	        	
	            GameOverScreen.replayButton.highlighted=true;
	            repaint();
	        }
	        if ((x>=GameResources.widthPercent(53)) && (x <= GameResources.widthPercent(53) + GameOverScreen.exitButton.image.getWidth()) && (y>=GameResources.heightPercent(63)) && y < (GameResources.heightPercent(63) + GameOverScreen.exitButton.image.getHeight())){
	        
	               
	              
	            GameOverScreen.exitButton.highlighted=true;
	            GameOverScreen.replayButton.highlighted=false;
	            repaint();
	        }
	      

	    }
	 
	 
/**
 * Only a release acts, so a press just moves the highlight and the release decides what happens.
 */
protected final void pointerReleased(final int x,final int y) {
     if ((x>=GameResources.widthPercent(17)) && (x <= GameResources.widthPercent(17) + GameOverScreen.replayButton.image.getWidth()) && (y>=GameResources.heightPercent(63)) && y < (GameResources.heightPercent(63) + GameOverScreen.replayButton.image.getHeight())){	
     	
        repaint();
        try {
        	// If destroyApp throws, the empty catch swallows the exception, notifyDestroyed is
        	// skipped and this screen stays up.
        	midlet.destroyApp(true);	
        	midlet.notifyDestroyed();
        } catch (MIDletStateChangeException ex) {
         
        }
           
           
     }
     if ((x>=GameResources.widthPercent(53)) && (x <= GameResources.widthPercent(53) + GameOverScreen.exitButton.image.getWidth()) && (y>=GameResources.heightPercent(63)) && y < (GameResources.heightPercent(63) + GameOverScreen.exitButton.image.getHeight())){
         
            
           
         
        repaint();

        midlet.display.setCurrent(new HomeScreen(midlet));
      

     }
 }
 
 protected final void keyPressed(int keyCode) {
     int action = this.getGameAction(keyCode);
     // RIGHT and LEFT only flip the highlight when the other button holds it, so repeated presses
     // change nothing, and the repaint at the end shows the change.
     if (action == Canvas.RIGHT) {
         if (GameOverScreen.replayButton.highlighted) {
        	 GameOverScreen.exitButton.highlighted=true;
        	 GameOverScreen.replayButton.highlighted=false;
         } 
       
     }else if (action == Canvas.LEFT) {
         if (GameOverScreen.exitButton.highlighted) {
        	 GameOverScreen.replayButton.highlighted=true;
        	 GameOverScreen.exitButton.highlighted=false;
         } 
       
     } else if(action==Canvas.FIRE){
         if (GameOverScreen.replayButton.highlighted) {
             this.repaint();
             try{
            	 // With false the midlet may refuse by throwing MIDletStateChangeException;
            	 // notifyDestroyed is then skipped and this screen remains.
            	 midlet.destroyApp(false);
            	 midlet.notifyDestroyed();
             }catch(MIDletStateChangeException ex){
     			
             }
         }else{
        	 
              
              midlet.display.setCurrent(new HomeScreen(midlet));
         }
        
        
     }
   
     this.repaint();
 }

}

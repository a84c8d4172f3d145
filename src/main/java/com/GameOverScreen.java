/*
 * Ends a run by showing a win or lose message, the score and a looping animation over a popup,
 * with REPLAY and EXIT buttons. The two buttons and both images are static: they are built once at
 * class load from screen percentages and shared with ExitConfirmScreen. Each paint call draws one
 * animation frame, advances to the next and requests another paint, so the screen keeps redrawing
 * while shown. LEFT/RIGHT or a pointer press moves focus; FIRE acts on the focused button, and a
 * pointer release acts on the button under it, starting a new RunnerCanvas or opening HomeScreen.
 */
package com;

import in.veltafen.subwayrunner.gamescreens.MainMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

public final class GameOverScreen extends Canvas {

	private MainMidlet midlet;
	private boolean isWin;
	private Image[] frames;
	private int frameIndex;
	private long score;

	/**
	 * Positions are percentages of the screen: REPLAY sits at 17% and EXIT at 53% of the width,
	 * both at 63% of the height, and the touch tests here and in ExitConfirmScreen use the same
	 * numbers.
	 */
	public static final MenuButton replayButton = new MenuButton(
			GameResources.POPUP_BUTTON_FOCUS_IMAGE,
			GameResources.POPUP_BUTTON_IMAGE, 17, 63,
			GameResources.POPUP_SCREEN, 32 , 10);
	public static final MenuButton exitButton = new MenuButton(
			GameResources.POPUP_BUTTON_FOCUS_IMAGE,
			GameResources.POPUP_BUTTON_IMAGE, 53, 63,
			GameResources.POPUP_SCREEN, 32, 10);

	/**
	 * These static initializers read GameResources.SCREEN_WIDTH and SCREEN_HEIGHT when this class
	 * first loads, so both must already hold the display size by then.
	 */
	public static final Image background = GameUtils.scaleImage(
			GameResources.loadImage(GameResources.GAME_SCREEN,
					GameResources.POPUP_BACKGROUND_IMAGE),
			GameResources.SCREEN_WIDTH, GameResources.SCREEN_HEIGHT);
	public static final Image titleImage = GameUtils.scaleImage(
			GameResources.loadImage(GameResources.POPUP_SCREEN,
					GameResources.POPUP_IMAGE), GameResources.widthPercent(90),
			GameResources.heightPercent(55));
	

	/**
	 * hitType indexes Obstacle.deathFrames and is used only when isWin is false.
	 */
	public GameOverScreen(MainMidlet midlet,long score, int hitType, boolean isWin) {
		setFullScreenMode(true);
		this.isWin = isWin;
		this.score=score;
		this.midlet = midlet;
		// A win animates SpriteImages.winFrames; a loss animates the sequence picked by hitType,
		// which must be a valid index into Obstacle.deathFrames.
		if (isWin) {
			frames = SpriteImages.winFrames;
		} else {
			frames = Obstacle.deathFrames[hitType];
		}
		// Every new game-over screen resets focus to REPLAY.
		replayButton.highlighted = true;
		exitButton.highlighted = false;
	}

	protected final void paint(Graphics g) {
		g.drawImage(background, 0, 0, 0);
		g.drawImage(titleImage, GameResources.widthPercent(5),
				GameResources.heightPercent(28), 0);
		replayButton.paint(g);
		exitButton.paint(g);
		replayButton.drawLabel(g, 25, "REPLAY");
		exitButton.drawLabel(g, 40, "EXIT");
		

		if (isWin) {
			g.drawString("Congratulations!!!",
					GameResources.SCREEN_WIDTH * 30 / 100,
					GameResources.SCREEN_HEIGHT * 35 / 100, 0);
			g.drawString(score+"", GameResources.SCREEN_WIDTH * 45 / 100,
					GameResources.SCREEN_HEIGHT * 40 / 100, 0);
			g.drawImage(frames[frameIndex],
					GameResources.SCREEN_WIDTH * 45 / 100,
					GameResources.SCREEN_HEIGHT * 45 / 100,
					0);
			// Advances and wraps the frame; with a four-frame sequence the draws go 0, 1, 2, 3, 0.
			frameIndex++;
			if (frameIndex >= frames.length) {
				frameIndex = 0;
			}
			// Requesting a repaint from inside paint keeps the animation running, and the 100 ms
			// sleep on the painting thread sets roughly the time between frames.
			repaint();
			try {
				Thread.sleep(100);
			} catch (InterruptedException ex) {
			}
			return;
		}
		g.drawString("You Lose!!!!",
				GameResources.SCREEN_WIDTH * 38 / 100,
				GameResources.SCREEN_HEIGHT * 32 / 100, 0);
		g.drawString(score+"", GameResources.SCREEN_WIDTH * 45 / 100,
				GameResources.SCREEN_HEIGHT * 37 / 100, 0);

		g.drawImage(frames[frameIndex],
				GameResources.SCREEN_WIDTH * 45 / 100,
				GameResources.SCREEN_HEIGHT * 42 / 100,
				0);
		frameIndex++;
		if (frameIndex >= frames.length) {
			frameIndex = 0;
		}
		try {
			Thread.sleep(100);
		} catch (InterruptedException ex) {
		}
		repaint();
		
	}
	
	/**
	 * MIDP calls this whenever the canvas stops being shown, including after the setCurrent
	 * switches below, so every way out of this screen also calls destroyApp(true); a
	 * MIDletStateChangeException is ignored.
	 */
	protected final void hideNotify() {

		try{
			midlet.destroyApp(true);
	   }catch(MIDletStateChangeException ex){
			
	   }
		System.out.println("gm called ");

	} 
	
	protected final void pointerPressed(final int x, final int y) {
		
		System.out.println("widthiii"+replayButton.image.getWidth());

        if ((x>=GameResources.widthPercent(17)) && (x <= GameResources.widthPercent(17) + replayButton.image.getWidth()) && (y>=GameResources.heightPercent(63)) && y < (GameResources.heightPercent(63) + replayButton.image.getHeight())){
        	
            exitButton.highlighted=false;
         
            replayButton.highlighted=true;
            
            repaint();
        }
        if ((x>=GameResources.widthPercent(53)) && (x <= GameResources.widthPercent(53) + replayButton.image.getWidth()) && (y>=GameResources.heightPercent(63)) && y < (GameResources.heightPercent(63) + replayButton.image.getHeight())){
            

            
        	// A press on the EXIT area also stops the music before moving focus there.
        	MusicManager.getInstance().stop();
        
        System.out.println("pressed");
           
         
        	
            exitButton.highlighted=true;
            replayButton.highlighted=false;
            repaint();
        }
        
       
    }	
	
	/**
	 * LEFT and RIGHT set focus without calling repaint, and the self-sustaining paint loop shows
	 * the change on its next frame.
	 */
	public final void keyPressed(int keyCode) {
		 switch (getGameAction(keyCode)) {
         case Canvas.LEFT:
            exitButton.highlighted=false;
            replayButton.highlighted=true;
            return;
         case Canvas.RIGHT:
            exitButton.highlighted=true;
            replayButton.highlighted=false;
            return;
         case Canvas.FIRE:
		   // Any exception while building the next screen is caught and the key is ignored,
		   // leaving this screen up.
		   try {
	            if (replayButton.highlighted) {
	               
	               this.midlet.display.setCurrent(new RunnerCanvas(midlet));
	               return;
	            }
	            this.midlet.display.setCurrent(new HomeScreen(midlet));
	            return;
	         } catch (Exception ex) {
	            break;
	         }
         default:
            break;
         }
	}


	/**
	 * A release acts straight away, whatever the current focus: over REPLAY a new RunnerCanvas
	 * starts, and over EXIT the home screen opens.
	 */
	protected final void pointerReleased(final int x,final int y) {
		System.out.println("widthiii"+replayButton.image.getWidth());
	      if ((x>=GameResources.widthPercent(17)) && (x <= GameResources.widthPercent(17) + replayButton.image.getWidth()) && (y>=GameResources.heightPercent(63)) && y < (GameResources.heightPercent(63) + replayButton.image.getHeight())){
	         
	            try {
		               
		               this.midlet.display.setCurrent(new RunnerCanvas(midlet));
		           
		            } catch (Exception ex) {
		         }
	      }
	      if ((x>=GameResources.widthPercent(53)) && (x <= GameResources.widthPercent(53) + replayButton.image.getWidth()) && (y>=GameResources.heightPercent(63)) && y < (GameResources.heightPercent(63) + replayButton.image.getHeight())){
	           
	               
	              
	         
	        midlet.display.setCurrent(new HomeScreen(midlet));
	      

	     }
	    }
}

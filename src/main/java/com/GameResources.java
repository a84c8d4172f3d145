/*
 * Holds the game's global constants: the screen size, resource directory and file names, animation
 * frame name lists, and the help screen's images and texts. It also provides helpers for loading
 * images and for turning screen percentages into pixels. SCREEN_WIDTH and SCREEN_HEIGHT start at
 * 0, and the percentage helpers scale by them.
 */
package com;

import javax.microedition.lcdui.Image;

public final class GameResources {
    public static int WHITE = 0xFFFFFF;
    /**
     * Starting at 0 means widthPercent and heightPercent return 0 until these are set to the
     * display size.
     */
    public static int SCREEN_WIDTH = 0;
    public static int SCREEN_HEIGHT = 0;
    
    public static String HOME_SCREEN= "homeScreen";
    public static String GAME_SCREEN="gameScreen";
    public static String COIN_IMAGE_DIR="gameScreen/coin";
    public static String DIE_IMAGE_DIR="gameScreen/die";
    public static String JUMP_IMAGE_DIR="gameScreen/jump";
    public static String POLICE_IMAGE_DIR="gameScreen/police";
    public static String ROLL_IMAGE_DIR="gameScreen/roll";
    public static String RUN_IMAGE_DIR="gameScreen/run";
    public static String WIN_IMAGE_DIR="gameScreen/win";
    public static String POPUP_BACKGROUND_IMAGE="black_popup.png";
    public static String POPUP_SCREEN = "popupscreen";
    
    public static String SPLASH_IMAGE = "splash.jpg";
    public static String HOME_BACKGROUND_IMAGE = "bg_home.jpg";
    public static String BUTTON_FOCUS_IMAGE = "button_focus.png";
    public static String BUTTON_IMAGE = "button.png";
    public static String POPUP_IMAGE = "popup.png";
    public static String POPUP_BUTTON_FOCUS_IMAGE = "btn_popup_focus.png";
    public static String POPUP_BUTTON_IMAGE = "btn_popup.png";
    
    public static final String[] RUN_FRAME_NAMES= {
    	"run_1.png",
    	"run_2.png",
    	"run_3.png",
    	"run_4.png",
    	"run_5.png",
    	"run_6.png"
    	};
    
    /**
     * Repeated names put the same image in two consecutive slots, so frames 3, 4 and 5 each take
     * two of the 13 entries.
     */
    public static final String[] JUMP_FRAME_NAMES = {
    	"jump_1.png",
    	"jump_2.png",
    	"jump_3.png",
    	"jump_3.png",
    	"jump_4.png",
    	"jump_4.png",
    	"jump_5.png",
    	"jump_5.png",
    	"jump_6.png",
    	"jump_7.png",
    	"jump_8.png",
    	"jump_9.png",
    	"jump_10.png"
    	};
    
    /**
     * The four roll images appear twice in order, giving eight entries.
     */
    public static final String[] ROLL_FRAME_NAMES = {
    	"roll_1.png",
    	"roll_2.png",
    	"roll_3.png",
    	"roll_4.png",
    	"roll_1.png",
    	"roll_2.png",
    	"roll_3.png",
    	"roll_4.png"
    	};
    
    
    public static int LANE_COUNT=0;
    
    
    /**
     * These load when the class initializes, and each slot pairs with the same index in
     * HELP_TEXTS; a file that fails to load leaves null in its slot.
     */
    public static final Image[] HELP_IMAGES = {
        loadImage("help","help_left.png"), 
        loadImage("help","help_right.png"), 
        loadImage("help","help_up.png"), 
        loadImage("help","help_down.png"), 
        loadImage("help","help_barrier1.png"),
        loadImage("help","help_cart.png"),
        loadImage("help","help_train.png"),
        loadImage("help","help_police.png"),
        loadImage("help","help_handcar.png"),
        loadImage("help","help_barrier2.png")
};
    
public static final String[] HELP_TEXTS = {
        "To Shift Left",
        "To Shift Right",
        "To Jump",
        "To Roll Under Barriers",
        "You can jump over and roll down to cross small barrier",
        "You can only jump over cart",
        "You can go either from left or right from train",
        "You can go either from left or right from police",
        "You can only jump over handcar",
        "You can only roll down to cross barrier"
};
    
    /**
     * Builds a root-relative resource path, so dir "help" and name "help_up.png" give
     * "/help/help_up.png"; any exception, such as a missing file, returns null instead of
     * propagating.
     */
    public static Image loadImage(String dir,String name){
  try {
    return Image.createImage("/"+dir+"/" + name);
  } catch (Exception ex) {
    return null;
  }
}
    
    /**
     * The cast truncates toward zero, so 2.7 gives 2 and -2.7 gives -2.
     */
    public static int toInt(double val){
        return (int)val;
    }
    
    /**
     * Multiplying before dividing keeps precision for small percentages; 17 percent of 240 is 4080
     * / 100 = 40, with the remainder dropped.
     */
    public static int widthPercent(int percent){
    	return (percent*SCREEN_WIDTH)/100;
    }
    	
    public static int heightPercent(int percent){
    	return (percent*SCREEN_HEIGHT)/100;
    }
    
    
    
}

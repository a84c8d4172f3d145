package in.veltafen.subwayrunner.gamescreens;

import com.HomeScreen;
import com.SplashCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Shows a splash screen for about two seconds, then replaces it with the home screen, passing this
 * midlet to it.
 */
public class MainMidlet extends MIDlet {

	public Display display;
    private SplashCanvas splashScreen;

    /*
     * (non-Java-doc)
     * 
     * @see javax.microedition.midlet.MIDlet#startApp()
     */
    public void startApp() {
        // A resume after pauseApp keeps the screen that was shown.
        if (this.display != null) {
            return;
        }
        this.display = Display.getDisplay(this);
        splashScreen = new SplashCanvas();
        this.display.setCurrent(splashScreen);

        try {
            // An interrupt ends the wait early, and the home screen is still shown.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        this.display.setCurrent(new HomeScreen(this));
    }

    protected void pauseApp() {
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    }
}

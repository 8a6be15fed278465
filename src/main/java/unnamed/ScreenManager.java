/*
 * Sets up the display, a splash screen and the advert system on construction, then switches the
 * current screen on request. The Display and midlet live in static fields, so the static setScreen
 * and restoreDisplay work only after an instance has been constructed.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import migitalEngine.EngineController;
import migitalEngine.EngineMidlet;
import migitalEngine.EngineState;

public final class ScreenManager extends EngineController {

    private static Display display;
    private SplashCanvas splash;
    private static String serverId = "APP_ID_PLACEHOLDER";
    private static String serverKey = "APP_KEY_PLACEHOLDER";
    private static EngineMidlet midlet;

    public ScreenManager(EngineMidlet m) {
        midlet = m;
        display = Display.getDisplay(midlet);
        splash = new SplashCanvas(this);

        // AdManager is created and its static adverts are loaded before the advert timer starts.
        new AdManager(midlet, serverKey, serverId);
        AdManager.loadStaticAds(240, 320, 0, 200);
        AdManager.invokeApp();
        MainCanvas.startAdTimer();
    }

    public final void showMenu() {
        display.setCurrent(splash);
    }

    public static void restoreDisplay() {
        if (EngineState.exitMode == 1) {
            EngineMidlet.quit(null);
        } else {
            EngineState.active = false;
        }
        display.setCurrent(previousScreen);
        previousScreen = null;
    }

    public final void start() {
        try {
            launch();
        } catch (Exception exception) {
            // Any exception from launch is swallowed, and the result of getMessage is discarded.
            exception.getMessage();
        }
    }

    public static void setScreen(Displayable displayable) {
        display.setCurrent(displayable);
    }
}

package migitalEngine;

import javax.microedition.lcdui.Displayable;

/**
 * Base of the app's screen manager. previousScreen is the screen the engine kept when the note
 * ended, and restoreDisplay shows it again.
 */
public abstract class EngineController {

    protected static Displayable previousScreen;

    /** Shows the app's first screen. */
    public abstract void showMenu();

    /**
     * The first call marks the app active and shows it. A call while it is active is the app's
     * Exit, and ends the MIDlet.
     */
    public void launch() {
        if (!EngineState.active) {
            EngineState.active = true;
            showMenu();
        } else {
            EngineState.exitMode = 1;
            EngineMidlet.quit(null);
        }
    }
}

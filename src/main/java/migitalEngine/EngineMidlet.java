package migitalEngine;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.AppSettingsList;

/**
 * The MIDlet the phone starts. The handset-permissions note comes first while it is on, then the
 * app. A record in NOTE_STORE means the user asked not to see the note again.
 */
public class EngineMidlet extends MIDlet {

    private static final String NOTE_STORE = "NoteSetting";

    public static EngineMidlet app;
    public Display display;
    public AppSettingsList handsetList;

    /**
     * startApp runs again when the phone resumes a paused MIDlet; only the first call starts it.
     */
    protected void startApp() {
        if (display != null) {
            return;
        }
        app = this;
        display = Display.getDisplay(this);
        if (isNoteOn()) {
            handsetList = new AppSettingsList(this);
        } else {
            AppLauncher.launch();
        }
    }

    protected void pauseApp() {
    }

    /**
     * Nothing to release: the app's timers and threads end with the MIDlet.
     */
    public void destroyApp(boolean unconditional) {
    }

    public void showScreen(Displayable displayable) {
        display.setCurrent(displayable);
    }

    /**
     * The note is over. The brand list, once filled, is the screen restoreDisplay brings back.
     */
    public void finishNote() {
        if (handsetList != null && handsetList.size() > 0) {
            EngineController.previousScreen = handsetList;
        }
    }

    /**
     * Turns the note off for later starts.
     */
    public void disableNote() {
        try {
            RecordStore store = RecordStore.openRecordStore(NOTE_STORE, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(new byte[] { 0 }, 0, 1);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Problem in disable note=" + e);
        }
    }

    private boolean isNoteOn() {
        try {
            RecordStore store = RecordStore.openRecordStore(NOTE_STORE, true);
            boolean on = store.getNumRecords() == 0;
            store.closeRecordStore();
            return on;
        } catch (Exception e) {
            System.out.println("Problem in read note=" + e);
            return true;
        }
    }

    public static void quit(Object source) {
        app.destroyApp(true);
        app.notifyDestroyed();
    }
}

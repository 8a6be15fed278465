/*
 * Stops the ad server before the note is passed, then checks that the failed fetch shows a Note
 * beginning "Unable to Connect" and that Ok ends the MIDlet, leaving the emulator's Launcher as
 * the current MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

public class NoAdServerTest {

    @Test
    public void withoutTheAdServerANoteEndsTheApp() throws Exception {
        Phone.start(true);
        Phone.adServer.stop(0);
        Phone.waitForTitle("Application Settings");
        Phone.command("Skip");
        Phone.waitForTitle("");
        Phone.command("Yes");
        Form note = (Form) Phone.waitForTitle("Note");
        assertTrue(((StringItem) note.get(0)).getText().startsWith("Unable to Connect"));
        Phone.command("Ok");
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }
}

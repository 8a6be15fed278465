/*
 * Walks one run of the app through the Phone helper, with test names fixing the order. t1 goes
 * from the settings screens to the clock and keeps the brand list and the clock in static fields.
 * t2 and t3 reuse those fields, so they only pass after t1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;
import migitalEngine.EngineState;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

/** One run of the app, in order: start, App Power, Exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
    /**
     * Static because JUnit makes a new instance for each test, and later tests need what t1
     * captured.
     */
    static List brands;
    static MainCanvas clock;

    @Test
    public void t1_startShowsNoteThenSplashThenClock() throws Exception {
        Phone.start(true);
        Phone.waitForTitle("Application Settings");
        Phone.command("Next");
        brands = (List) Phone.waitForTitle("Please Note Application Settings For Your");
        Phone.command("Skip");
        // The confirmation screen's title is empty, so it is matched on "".
        Phone.waitForTitle("");
        Phone.command("Yes");
        Phone.waitFor(SplashCanvas.class);
        clock = Phone.waitFor(MainCanvas.class);
    }

    @Test
    public void t2_appPowerShowsTheKeptBrandListOnce() throws Exception {
        Phone.choose(clock, 5);
        // assertSame checks identity, so a newly built list would fail here.
        assertSame(brands, Phone.waitFor(List.class));
        // Its Skip went with the note; a brand's steps end it and bring the clock back.
        Phone.pick(2);
        Phone.waitFor(HandsetInfoBox.class);
        Phone.command("Skip");
        assertSame(clock, Phone.waitFor(MainCanvas.class));
    }

    @Test
    public void t3_exitEndsTheMidlet() throws Exception {
        Phone.choose(clock, 6);
        assertEquals(1, EngineState.exitMode);
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }
}

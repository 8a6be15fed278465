/*
 * Walks the handset-permissions note through its screens using only titles, soft keys and list
 * picks, since with classes loaded anew at each start the app's own fields are out of reach.
 * brandList restarts the app and leaves its first screen with Next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The handset-permissions note. The app's classes are loaded anew at every start, as on a phone,
 * so each test restarts it; the record stores stay. The last test turns the note off.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NoteTest {

    /**
     * Sorted by name, yesKeepsTheNoteForTheNextStartAndNoTurnsItOff runs last, so every earlier
     * test starts with the note still on.
     */
    @BeforeClass
    public static void phone() throws Exception {
        Phone.start(false);
    }

    static List brandList() throws Exception {
        Phone.restart();
        Phone.waitForTitle("Application Settings");
        Phone.command("Next");
        return (List) Phone.waitForTitle("Please Note Application Settings For Your");
    }

    @Test
    public void nextShowsTheBrands() throws Exception {
        List brands = brandList();
        assertEquals(4, brands.size());
        assertEquals("Nokia", brands.getString(0));
        assertEquals("LG", brands.getString(3));
    }

    @Test
    public void aBrandShowsItsStepsAndSkipAsksAboutTheNote() throws Exception {
        brandList();
        // Item 3 is LG; its steps open in a TextBox titled with the brand, and Skip from there
        // reaches the same untitled question as Skip on the first screen.
        Phone.pick(3);
        TextBox steps = (TextBox) Phone.waitForTitle("LG");
        assertTrue(steps.getString().startsWith("Go to Menu -> Multimedia"));
        Phone.command("Skip");
        Phone.waitForTitle("");
    }

    @Test
    public void nokiaShowsItsSeriesEachWithSteps() throws Exception {
        List brands = brandList();
        Phone.pick(0);
        List series = (List) Phone.waitForTitle("Nokia");
        assertEquals("Series 40", series.getString(0));
        Phone.command("Back");
        // Back shows the very brand list object built before, not a new one.
        Phone.waitFor(d -> d == brands);
        Phone.pick(0);
        Phone.waitForTitle("Nokia");
        Phone.pick(1);
        TextBox steps = (TextBox) Phone.waitForTitle("Series 60");
        assertTrue(steps.getString().contains("'Suite settings'"));
    }

    @Test
    public void yesKeepsTheNoteForTheNextStartAndNoTurnsItOff() throws Exception {
        Phone.restart();
        Phone.waitForTitle("Application Settings");
        Phone.command("Skip");
        Phone.waitForTitle("");
        Phone.command("Yes");
        Phone.waitFor(Canvas.class);
        Phone.restart();
        Phone.waitForTitle("Application Settings");
        Phone.command("Skip");
        Phone.waitForTitle("");
        // Yes keeps NoteSetting empty, so the next start shows the note again; No turns the note
        // off, so the third start skips it and goes straight to the splash.
        Phone.command("No");
        Phone.waitFor(Canvas.class);
        Phone.restart();
        assertEquals("unnamed.SplashCanvas", Phone.waitFor(Canvas.class).getClass().getName());
    }
}

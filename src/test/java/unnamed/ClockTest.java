/*
 * Checks the clock screen by painting its ClockView into off-screen images and reading single
 * pixels at fixed offsets from the face centre, and by driving the canvas menu through
 * Phone.choose. All tests share one clock screen and the static ClockView and SettingsStore
 * fields, and values set on the phone's event thread are read back only after Phone.serially
 * returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

/** The clock screen: hands, themes, colour settings and Reset. */
public class ClockTest {
    static MainCanvas clock;
    // ClockView on a 240x320 screen below the 30 px top ad: face radius 40 around (198, 72)
    static final int CX = 198, CY = 72;

    @BeforeClass
    public static void phone() throws Exception {
        clock = Phone.toClock();
    }

    /** Paints the clock face alone, for h:m AM on 29/2/2024, onto a white 240x320 image. */
    static Image face(int h, int m) throws InterruptedException {
        Image image = Image.createImage(240, 320);
        // Setting the fields and painting happen in one event-thread run, so none of the app's own
        // paints can come in between.
        Phone.serially(() -> {
            ClockView.hour = h;
            ClockView.minute = m;
            ClockView.amPm = 0;
            ClockView.day = 29;
            ClockView.month = 2;
            ClockView.year = 2024;
            clock.clockView.paint(image.getGraphics());
        });
        return image;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void faceShowsTheTimeAndDateOfTheMainZone() throws Exception {
        Image three = face(3, 0);
        assertEquals("29/2/2024", ClockView.adjustedDay + "/" + ClockView.adjustedMonth + "/" + ClockView.adjustedYear);
        // hour hand (20 px) to the right, minute hand (32 px) straight up
        assertNotEquals(0xFFFFFF, pixel(three, CX + 16, CY));
        // Both points lie within the hands' lengths, so a white pixel there means a hand is
        // missing or misplaced; at hour 3 the date passes through unchanged.
        assertNotEquals(0xFFFFFF, pixel(three, CX, CY - 28));
        Image nineThirty = face(9, 30);
        // hour hand between 9 and 10, minute hand straight down
        assertNotEquals(0xFFFFFF, pixel(nineThirty, CX - 16, CY - 4));
        assertNotEquals(0xFFFFFF, pixel(nineThirty, CX, CY + 28));
    }

    /** The date normalizeDate gives for hour h on d/m/y, run between the phone's own paints. */
    static String shifted(int h, int d, int m, int y) throws InterruptedException {
        String[] date = new String[1];
        Phone.serially(() -> {
            ClockView.normalizeDate(h, d, m, y);
            date[0] = ClockView.adjustedDay + "/" + ClockView.adjustedMonth + "/" + ClockView.adjustedYear;
        });
        return date[0];
    }

    @Test
    public void anHourShiftedPastMidnightMovesTheWholeDate() throws Exception {
        // An hour of -1 gives the day before, across the start of a year too, and an hour of 24 on
        // the last day of a leap February gives the first of March.
        assertEquals("14/3/2024", shifted(-1, 15, 3, 2024));
        assertEquals("31/12/2023", shifted(-1, 1, 1, 2024));
        assertEquals("1/3/2024", shifted(24, 29, 2, 2024));
    }

    @Test
    public void themesStepAndWrapAndAreStored() throws Exception {
        clock.themeSelector.readImageRecords();
        int theme = SettingsStore.imageValue;
        for (int step = 0; step < 12; step++) {
            boolean next = step < 6;
            // Item 1 steps the theme up and item 0 down; six of each go once round the six themes,
            // so the expected value adds 1 or 5, that is -1, modulo 6.
            Phone.choose(clock, next ? 1 : 0);
            theme = (theme + (next ? 1 : 5)) % 6;
            clock.themeSelector.readImageRecords();
            assertEquals(theme, SettingsStore.imageValue);
            // The slide's corner pixel must match that of the stored theme's image under /c1.
            assertEquals(pixel(Image.createImage("/c1/" + theme + ".png"), 0, 0), pixel(clock.slideImage, 0, 0));
        }
    }

    @Test
    public void colourFormOkStoresAndRecoloursCancelDoesNot() throws Exception {
        // Item 4 opens the colour form; its four pickers are frame, point, hand and text, in that
        // order.
        Phone.choose(clock, 4);
        Form form = (Form) Phone.waitForTitle("Setting Screen");
        int[] picks = { 0, 2, 5, 9 }; // frame Blue, point Cyan, hand Red, text Yellow
        for (int i = 0; i < 4; i++) {
            ((ChoiceGroup) form.get(i)).setSelectedIndex(picks[i], true);
        }
        Phone.command("Ok");
        Phone.waitFor(MainCanvas.class);
        SettingsStore store = clock.themeSelector;
        store.loadColors();
        assertEquals("Blue Cyan Red Yellow", store.faceColor + " " + store.tickColor + " " + store.handColor + " " + store.textColor);
        Image three = face(3, 0);
        // On the radius-40 face the frame is 40 px right of the centre, the top point mark 34 px
        // up, and the hour hand 16 px right.
        assertEquals(0x0000FF, pixel(three, CX + 40, CY));
        assertEquals(0x00FFFF, pixel(three, CX, CY - 34));
        assertEquals(0xFF0000, pixel(three, CX + 16, CY));
        assertEquals(0xFFFF00, (clock.clockView.textRed << 16) | (clock.clockView.textGreen << 8) | clock.clockView.textBlue);

        Phone.choose(clock, 4);
        form = (Form) Phone.waitFor(d -> d != clock);
        for (int i = 0; i < 4; i++) {
            ChoiceGroup picker = (ChoiceGroup) form.get(i);
            assertEquals(picks[i], picker.getSelectedIndex());
            // Every picker is moved to item 11 before Cancel, so colours still as first picked
            // show that the form's choices were dropped.
            picker.setSelectedIndex(11, true);
        }
        Phone.command("Cancel");
        Phone.waitFor(MainCanvas.class);
        store.loadColors();
        assertEquals("Blue", store.faceColor);
        assertEquals(5, store.handIndex);
    }

    @Test
    public void resetClearsTheTypedTimeShift() {
        ClockView.hourOffset = 2;
        ClockView.minuteOffset = 15;
        MainCanvas.resetPending = false;
        // Item 3 is Reset; choose presses the keys on this thread, so the results can be checked
        // at once without waiting.
        Phone.choose(clock, 3);
        assertEquals(0, ClockView.hourOffset);
        assertEquals(0, ClockView.minuteOffset);
        assertTrue(MainCanvas.resetPending);
    }
}

/*
 * Drives the time and city settings screen with the phone's raw key codes: -2 moves down, -5
 * fires, and, as the outcomes show, -6 leaves keeping the choices while -7 leaves dropping them.
 * Each test opens the screen from the clock's menu, works one row's list, returns to the clock,
 * and checks SettingsCanvas's row texts and the values SettingsStore holds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

/** The time and city settings screen, driven with the phone's keys. */
public class SettingsTest {
    static MainCanvas clock;
    static SettingsCanvas settings;
    /**
     * open() never resets this, so openRow counts on the cursor staying where the last test left
     * it; it only moves down, wrapping after the sixth row.
     */
    static int row = 0;

    @BeforeClass
    public static void phone() throws Exception {
        clock = Phone.toClock();
    }

    /** Opens Time Setting from the clock's menu. */
    static void open() throws Exception {
        Phone.choose(clock, 2);
        settings = Phone.waitFor(SettingsCanvas.class);
    }

    /** Moves down to row r (0 Time, 1 City, 2..5 City 1..4) and opens its list. */
    static void openRow(int r) {
        for (; row != r; row = (row + 1) % 6) {
            settings.keyPressed(-2);
        }
        settings.keyPressed(-5);
    }

    static void keys(int... codes) {
        for (int code : codes) {
            settings.keyPressed(code);
        }
    }

    static void down(int times) {
        for (int i = 0; i < times; i++) {
            settings.keyPressed(-2);
        }
    }

    @Test
    public void aConfirmedHourShiftsTheClock() throws Exception {
        open();
        openRow(0);
        // The hour list opens at its first entry, and 13 steps down reach the entry shown as
        // "13:00 ".
        down(13);
        keys(-5);
        assertEquals("13:00 ", SettingsCanvas.rowValues[0]);
        keys(-6);
        Phone.waitFor(MainCanvas.class);
        int[] now = new int[1];
        Phone.serially(() -> {
            clock.clockView.paint(Image.createImage(240, 320).getGraphics());
            now[0] = ClockView.toTwentyFourHour(ClockView.hour, ClockView.amPm) * 60 + ClockView.minute;
        });
        // After leaving with -6, the hour and minute offsets together equal the minutes from the
        // painted time to 13:00.
        assertEquals(13 * 60 - now[0], ClockView.hourOffset * 60 + ClockView.minuteOffset);
    }

    @Test
    public void countriesSetTheMainZoneWhenStored() throws Exception {
        open();
        openRow(1);
        keys(-5); // Afghanistan: one zone, set at once
        assertEquals("Kabul   GMT+04:30", SettingsCanvas.rowValues[1]);
        openRow(1);
        down(3);
        keys(-5); // Australia: its seven zones
        assertTrue(SettingsCanvas.showSubOptions);
        keys(-2, -2, -6);
        assertEquals("Canberra   GMT+11:00", SettingsCanvas.rowValues[1]);
        // Picking a zone fills the row at once, but timeValue1 holds 43 until -6 leaves the
        // screen; then it holds Australia's list position 3, and timeValue2 the zone index 2, the
        // third zone, reached with two downs.
        assertEquals(43, SettingsStore.timeValue1);
        keys(-6);
        Phone.waitFor(MainCanvas.class);
        assertEquals(3, SettingsStore.timeValue1);
        assertEquals(2, SettingsStore.timeValue2);
    }

    /** Back on the clock, its time for the stored country equals the time in zone. */
    static void assertClockIn(String zone) throws Exception {
        Phone.waitFor(MainCanvas.class);
        int[] shown = new int[1];
        Calendar there = Calendar.getInstance(TimeZone.getTimeZone(zone));
        Phone.serially(() -> {
            // calculateTime runs on the event thread so that it cannot overlap the app's own
            // paints.
            clock.clockView.calculateTime();
            shown[0] = ClockView.toTwentyFourHour(ClockView.hour, ClockView.amPm) * 60 + ClockView.minute;
        });
        if (shown[0] != there.get(Calendar.HOUR_OF_DAY) * 60 + there.get(Calendar.MINUTE)) {
            there = Calendar.getInstance(TimeZone.getTimeZone(zone)); // the minute turned meanwhile
        }
        assertEquals(there.get(Calendar.HOUR_OF_DAY) * 60 + there.get(Calendar.MINUTE), shown[0]);
    }

    @Test
    public void eachCountryZoneShowsItsOwnTime() throws Exception {
        open();
        openRow(1);
        down(63);
        keys(-5, -6); // Myanmar: Rangoon
        assertClockIn("GMT+06:30");
        open();
        openRow(1);
        down(83);
        // Three downs reach the fourth zone; the first -6 takes it and the second returns to the
        // clock.
        keys(-5, -2, -2, -2, -6, -6); // Russian Federation: Vladivostok
        assertClockIn("GMT+10:00");
    }

    @Test
    public void aCityFillsItsRowAndItsClockBox() throws Exception {
        open();
        openRow(2);
        down(16);
        keys(-5);
        assertEquals("Moscow   GMT+03:00", SettingsCanvas.rowValues[2]);
        // The row shows name and GMT offset, while city1Name keeps the bare name with its trailing
        // space; after -6 the list position 16 is what SettingsStore holds.
        assertEquals("Moscow ", SettingsCanvas.city1Name);
        keys(-6);
        Phone.waitFor(MainCanvas.class);
        assertEquals(16, SettingsStore.timeValue3);
    }

    @Test
    public void digitsSearchTheListInMultiTapLetters() throws Exception {
        open();
        openRow(1);
        keys(Canvas.KEY_NUM7, -8, Canvas.KEY_NUM2, Canvas.KEY_NUM8, Canvas.KEY_NUM8);
        // The digit keys fill the picker's search text, and fire then opens the first country that
        // matches it.
        assertEquals("au", settings.cityPicker.text);
        keys(-5); // Australia, before Austria
        assertTrue(SettingsCanvas.showSubOptions);
        keys(-5);
        assertEquals("Adelaide   GMT+10:30", SettingsCanvas.rowValues[1]);
        // -7 leaves without storing, so this test changes none of the stored values.
        keys(-7);
        Phone.waitFor(MainCanvas.class);
    }

    @Test
    public void backDropsTheChoicesAndOkStoresThem() throws Exception {
        open();
        int stored = SettingsStore.timeValue4;
        openRow(3);
        // Picks an entry other than the stored one, so Back and Ok can be told apart: one down
        // when 0 is stored, otherwise the first entry.
        down(stored == 0 ? 1 : 0);
        keys(-5, -7);
        Phone.waitFor(MainCanvas.class);
        assertEquals(stored, SettingsStore.timeValue4);
        open();
        openRow(3);
        down(stored == 0 ? 1 : 0);
        keys(-5, -6);
        Phone.waitFor(MainCanvas.class);
        assertEquals(stored == 0 ? 1 : 0, SettingsStore.timeValue4);
    }
}

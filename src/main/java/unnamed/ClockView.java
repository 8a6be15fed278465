/*
 * Draws a clock screen with four parts: header lines for the chosen country, city, time and date;
 * an analogue face with hour marks and hands; and a 2 by 2 grid of city boxes whose name, time and
 * date strings come from SettingsCanvas. calculateTime reads the zone picked through SettingsStore
 * and CountryData and stores its 12-hour time and date in static fields. paint converts that time
 * to 24-hour form, may shift it by the offset computeOffset derives from a typed time, and rolls
 * the date through normalizeDate. calculateTime must run before paint, otherwise paint shows the
 * zeros the fields start with. All colours come from name strings in app.themeSelector matched
 * against one fixed list.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

import javax.microedition.lcdui.Graphics;

public final class ClockView {
   /**
    * These four groups of red, green and blue fields (face, text, tick marks, hands) are set from
    * a matched colour name. A name outside the list leaves the previous values in place, and since
    * they start at 0, an unknown first name draws black.
    */
   private int faceRed = 0;
   private int faceGreen = 0;
   private int faceBlue = 0;
   public int textRed = 0;
   public int textGreen = 0;
   public int textBlue = 0;
   private int tickRed = 0;
   private int tickGreen = 0;
   private int tickBlue;
   private int handRed = 0;
   private int handGreen = 0;
   private int handBlue = 0;
   /**
    * These hold the last strings built by paint, each with a leading and a trailing space, e.g. "
    * 09:05:07 " and " DD/MM/YYYY ".
    */
   private static String timeText = " ";
   private static String dateText = " ";
   /**
    * calculateTime stores the zone time here in 12-hour form: hour is 1 to 12, amPm is 0 for AM
    * and 1 for PM as Calendar returns it, and month is 1 to 12. Because these fields are static,
    * every ClockView and every other class shares one copy.
    */
   public static int hour = 0;
   public static int minute = 0;
   private static int second = 0;
   public static int amPm = 0;
   public static int day = 0;
   public static int month = 0;
   public static int year = 0;
   private int faceSize = 0;
   private int fontHeight = 0;
   /**
    * computeOffset stores the difference between a typed time and the zone time here, split into
    * whole hours and leftover minutes. Both parts carry the sign of the difference.
    */
   public static int hourOffset = 0;
   public static int minuteOffset = 0;
   /**
    * normalizeDate writes the date it computes into these fields as a side effect of each call,
    * and paint reads them straight after calling it.
    */
   public static int adjustedMonth = 0;
   public static int adjustedDay = 0;
   public static int adjustedYear = 0;
   private MainCanvas app;
   /**
    * calculateTime sets these from the chosen zone entry, and the header shows them.
    */
   private String city = " ";
   private String country = " ";
   private static Calendar calendar;
   public static Calendar startCalendar;
   public static Calendar endCalendar;
   public static Calendar nextCalendar;
   public static Calendar prevCalendar;

   public ClockView(MainCanvas app) {
      this.app = app;
   }

   public final void calculateTime() {
      try {
         // Every reference used below must exist, otherwise the stored time stays as it was. An
         // exception thrown inside is only printed, and any fields already written by then keep
         // their new values.
         if (ListMenu.lastValue != null && this.app != null && this.app.settingsCanvas != null && this.app.settingsCanvas.optionsView != null && this.app.themeSelector != null) {
            // The zone entry picked by the two SettingsStore indexes goes through
            // ListMenu.formatEntry. The label and value are then read from ListMenu.lastLabel and
            // ListMenu.lastValue, and the value is passed to TimeZone.getTimeZone as a zone ID.
            ListMenu.formatEntry(CountryData.timezones[SettingsStore.timeValue1][SettingsStore.timeValue2]);
            this.country = CountryData.countries[SettingsStore.timeValue1];
            this.city = ListMenu.lastLabel;
            calendar = Calendar.getInstance(TimeZone.getTimeZone(ListMenu.lastValue));
            // HOUR runs 0 to 11. A 0 is shown as 12, so the value runs 1 to 12, and amPm tells AM
            // from PM.
            hour = calendar.get(Calendar.HOUR);
            if (hour == 0) {
               hour = 12;
            }

            minute = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);
            amPm = calendar.get(Calendar.AM_PM);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            // MONTH counts from 0, so one is added to get 1 to 12.
            month = calendar.get(Calendar.MONTH) + 1;
            year = calendar.get(Calendar.YEAR);
         }
      } catch (Exception e) {
         System.out.println("Exception in calculateTime=" + e);
      }

   }

   /**
    * Turns an hour of 1 to 12 plus an AM/PM flag into 0 to 23. For example, 12 AM gives 0, 12 PM
    * stays 12 and 7 PM gives 19. Any flag other than 0 or 1 returns the hour unchanged.
    */
   public static int toTwentyFourHour(int hourValue, int amPmValue) {
      if (amPmValue == 0) {
         if (hourValue == 12) {
            hourValue = 0;
         }
      } else if (amPmValue == 1 && hourValue < 12) {
         hourValue += 12;
      }

      return hourValue;
   }

   /**
    * Brings a shifted hour back into 0..23 and moves the date one day to match, storing the result
    * in adjustedDay, adjustedMonth and adjustedYear, and returns the corrected hour. It expects an
    * hour from -24 to 47, because 24 is added or subtracted only once. Example: hour 25 on day 31
    * of month 12 returns 1, the day becomes 32 and rolls into month 13, and that becomes 1/1 of
    * the next year.
    */
   public static int normalizeDate(int hourValue, int dayValue, int monthValue, int yearValue) {
      if (hourValue < 0) {
         hourValue += 24;
         adjustedDay = dayValue - 1;
         adjustedMonth = monthValue;
         adjustedYear = yearValue;
         if (adjustedDay <= 0) {
            // Stepping back from day 1: after months 5, 7, 10 and 12 the previous month has 30
            // days, and after 1, 2, 4, 6, 8, 9 and 11 it has 31.
            if (monthValue != 5 && monthValue != 7 && monthValue != 10 && monthValue != 12) {
               if ((monthValue == 1 || monthValue == 2 || monthValue == 4 || monthValue == 6 || monthValue == 8 || monthValue == 9 || monthValue == 11) && adjustedDay <= 0) {
                  adjustedDay = 31;
                  adjustedMonth = monthValue - 1;
               }
            } else {
               adjustedDay = 30;
               adjustedMonth = monthValue - 1;
            }

            // Stepping back from March lands in February. That gives day 29 when yearValue divides
            // by 4, and 28 otherwise. Example: hour -3 on 1/3 of such a year returns 21 with the
            // date 29/2.
            if (monthValue == 3) {
               if (yearValue % 4 == 0 || yearValue % 400 == 0) {
                  adjustedDay = 29;
                  adjustedMonth = monthValue - 1;
               } else {
                  adjustedDay = 28;
                  adjustedMonth = monthValue - 1;
               }
            }
         }

         // Only month 1 reaches 0 here, so stepping back from 1 January gives 31 December of the
         // previous year.
         if (adjustedMonth <= 0) {
            adjustedYear = yearValue - 1;
            adjustedMonth = 12;
            adjustedDay = 31;
         }
      } else if (hourValue >= 24) {
         hourValue -= 24;
         adjustedDay = dayValue + 1;
         adjustedYear = yearValue;
         // The day plus one is checked against the length of the current month: 30 days for April,
         // June, September and November, and 31 for the seven long months. February leaves
         // adjustedMonth unset until the block below.
         if (monthValue != 1 && monthValue != 3 && monthValue != 5 && monthValue != 7 && monthValue != 8 && monthValue != 10 && monthValue != 12) {
            if (monthValue == 4 || monthValue == 6 || monthValue == 9 || monthValue == 11) {
               if (adjustedDay > 30) {
                  adjustedMonth = monthValue + 1;
                  adjustedDay -= 30;
               } else {
                  adjustedMonth = monthValue;
               }
            }
         } else if (adjustedDay > 31) {
            adjustedMonth = monthValue + 1;
            adjustedDay -= 31;
         } else {
            adjustedMonth = monthValue;
         }

         // February overflows after 29 days in a year divisible by 4 and after 28 days otherwise.
         // Example: hour 24 on 28/2 of a year not divisible by 4 returns 0 with the date 1/3.
         if (monthValue == 2) {
            if (yearValue % 4 == 0 || yearValue % 400 == 0) {
               if (adjustedDay > 29) {
                  adjustedMonth = monthValue + 1;
                  adjustedDay -= 29;
               } else {
                  adjustedMonth = monthValue;
               }
            } else if (adjustedDay > 28) {
               adjustedMonth = monthValue + 1;
               adjustedDay -= 28;
            } else {
               adjustedMonth = monthValue;
            }
         }

         // Only December can reach month 13, and its day was already reduced to 1 above, so the
         // result is 1/1 of the next year.
         if (adjustedMonth > 12) {
            adjustedYear = yearValue + 1;
            adjustedMonth = 1;
         }
      } else if (hourValue >= 0 && hourValue < 24) {
         adjustedDay = dayValue;
         adjustedMonth = monthValue;
         adjustedYear = yearValue;
      }

      return hourValue;
   }

   /**
    * Reads a time typed in the first settings row, expected as "HH:MM" followed by a space, and
    * stores how far it lies from the current zone time. Example: typed 14:30 with the zone at 9:45
    * PM gives 870 - 1305 = -435 minutes. That makes hourOffset -7 and minuteOffset -15, because
    * Java division and remainder truncate toward zero.
    */
   public final void computeOffset() {
      int spaceIndex = SettingsCanvas.rowValues[0].indexOf(" ");
      String timePart = " ";
      // Without a space, the time part stays a single space, which holds no colon, so both numbers
      // fall back to zero.
      if (spaceIndex >= 0) {
         timePart = SettingsCanvas.rowValues[0].substring(0, spaceIndex);
      }

      int colonIndex = timePart.indexOf(":");
      String hoursText = " ";
      String minutesText = " ";
      if (colonIndex >= 0) {
         hoursText = timePart.substring(0, colonIndex);
         // The minutes end at the same space that ended the time part.
         minutesText = timePart.substring(colonIndex + 1, spaceIndex);
      }

      int targetHours = 0;
      int targetMinutes = 0;

      // If only the minutes fail to parse, the hours already parsed are kept.
      try {
         targetHours = Integer.parseInt(hoursText);
         targetMinutes = Integer.parseInt(minutesText);
      } catch (NumberFormatException e) {
         // unparsable parts stay zero
      }

      // Both totals count minutes since midnight on a 24-hour clock.
      int currentTotal = toTwentyFourHour(hour, amPm) * 60 + minute;
      int targetTotal = targetHours * 60 + targetMinutes;
      hourOffset = (targetTotal - currentTotal) / 60;
      minuteOffset = (targetTotal - currentTotal) % 60;
   }

   /**
    * Draws the whole screen in one pass from the statics set by calculateTime. Every call also
    * rewrites the adjusted date statics, through normalizeDate, and the static time and date text.
    */
   public final void paint(Graphics graphics) {
      graphics.setFont(this.app.plainFont);
      this.fontHeight = this.app.plainFont.getHeight();
      // The face's width, twice its radius. Example: a clip height of 320 gives 80, a ring 80
      // wide centred 42 px from the right edge, an hour hand of 20 px, and minute and second
      // hands of 32 px.
      this.faceSize = graphics.getClipHeight() / 4;
      // The face sits against the right edge with a 2 px margin, just below the top ad image.
      int centerX = graphics.getClipWidth() - this.faceSize / 2 - 2;
      int centerY = AdManager.topAdImage.getHeight() + 2 + this.faceSize / 2;
      int hourLength = this.faceSize / 4;
      int minuteLength = (this.faceSize << 1) / 5;
      int secondLength = (this.faceSize << 1) / 5;

      // faceColor is read after loadColors on every paint, and the fields are then set from the
      // matching name.
      this.app.themeSelector.loadColors();
      if (this.app.themeSelector.faceColor.equals("Blue")) {
         this.faceRed = 0;
         this.faceGreen = 0;
         this.faceBlue = 255;
      } else if (this.app.themeSelector.faceColor.equals("Deep Sky Blue")) {
         this.faceRed = 0;
         this.faceGreen = 191;
         this.faceBlue = 255;
      } else if (this.app.themeSelector.faceColor.equals("Cyan")) {
         this.faceRed = 0;
         this.faceGreen = 255;
         this.faceBlue = 255;
      } else if (this.app.themeSelector.faceColor.equals("Dark Green")) {
         this.faceRed = 0;
         this.faceGreen = 100;
         this.faceBlue = 0;
      } else if (this.app.themeSelector.faceColor.equals("Spring Green")) {
         this.faceRed = 0;
         this.faceGreen = 255;
         this.faceBlue = 127;
      } else if (this.app.themeSelector.faceColor.equals("Red")) {
         this.faceRed = 255;
         this.faceGreen = 0;
         this.faceBlue = 0;
      } else if (this.app.themeSelector.faceColor.equals("Orange")) {
         this.faceRed = 255;
         this.faceGreen = 165;
         this.faceBlue = 0;
      } else if (this.app.themeSelector.faceColor.equals("Dark Pink")) {
         this.faceRed = 255;
         this.faceGreen = 20;
         this.faceBlue = 147;
      } else if (this.app.themeSelector.faceColor.equals("Dark Voilet")) {
         this.faceRed = 148;
         this.faceGreen = 0;
         this.faceBlue = 211;
      } else if (this.app.themeSelector.faceColor.equals("Yellow")) {
         this.faceRed = 255;
         this.faceGreen = 255;
         this.faceBlue = 0;
      } else if (this.app.themeSelector.faceColor.equals("Black")) {
         this.faceRed = 0;
         this.faceGreen = 0;
         this.faceBlue = 0;
      } else if (this.app.themeSelector.faceColor.equals("White")) {
         this.faceRed = 255;
         this.faceGreen = 255;
         this.faceBlue = 255;
      }

      graphics.setColor(this.faceRed, this.faceGreen, this.faceBlue);
      // Three circles, each a pixel further out, give a ring about three pixels thick.
      graphics.drawArc(centerX - this.faceSize / 2, centerY - this.faceSize / 2, this.faceSize, this.faceSize, 0, 360);
      graphics.drawArc(centerX - this.faceSize / 2 - 1, centerY - this.faceSize / 2 - 1, this.faceSize + 2, this.faceSize + 2, 0, 360);
      graphics.drawArc(centerX - this.faceSize / 2 - 2, centerY - this.faceSize / 2 - 2, this.faceSize + 3, this.faceSize + 3, 0, 360);
      graphics.setColor(0);
      // The area below the face is split into a 2 by 2 grid. gap is a sixtieth of the clip height,
      // the first line sits just under the face, and the bottom line leaves room for three text
      // lines and the ad height. gridHeight is the length of the vertical divider.
      int gap = graphics.getClipHeight() / 60;
      int firstRow = AdManager.topAdImage.getHeight() + this.faceSize + gap;
      int secondRow = (this.faceSize + gap + (graphics.getClipHeight() - this.fontHeight * 3)) / 2;
      int bottomLine = graphics.getClipHeight() - this.fontHeight * 3 - AdManager.topAdImage.getHeight();
      int middleX = graphics.getClipWidth() / 2;
      int gridHeight = graphics.getClipHeight() - this.faceSize - gap - this.fontHeight * 3 - (AdManager.topAdImage.getHeight() << 1);
      graphics.fillRect(0, firstRow, graphics.getClipWidth(), 1);
      graphics.fillRect(0, secondRow, graphics.getClipWidth(), 1);
      graphics.fillRect(0, bottomLine, graphics.getClipWidth(), 1);
      graphics.fillRect(middleX, firstRow, 1, gridHeight);
      graphics.setColor(255, 200, 100);
      // Each city box gets an outline in a fixed colour, after which the text colour is set again
      // for its three lines: name, time and date, one font height apart.
      graphics.drawRect(2, firstRow + 2, middleX - 4, gridHeight / 2 - 4);
      this.applyTextColor();
      graphics.setColor(this.textRed, this.textGreen, this.textBlue);
      graphics.drawString(SettingsCanvas.city1Name, 3, firstRow + 3, Graphics.TOP | Graphics.LEFT);
      graphics.drawString(SettingsCanvas.city1Time, 3, firstRow + 3 + this.fontHeight, Graphics.TOP | Graphics.LEFT);
      graphics.drawString(SettingsCanvas.city1Date, 3, firstRow + 3 + (this.fontHeight << 1), Graphics.TOP | Graphics.LEFT);
      graphics.setColor(255, 200, 100);
      graphics.drawRect(middleX + 2, firstRow + 2, graphics.getClipWidth() / 2 - 5, gridHeight / 2 - 4);
      this.applyTextColor();
      graphics.setColor(this.textRed, this.textGreen, this.textBlue);
      graphics.drawString(SettingsCanvas.city2Name, middleX + 3, firstRow + 3, Graphics.TOP | Graphics.LEFT);
      graphics.drawString(SettingsCanvas.city2Time, middleX + 3, firstRow + 3 + this.fontHeight, Graphics.TOP | Graphics.LEFT);
      graphics.drawString(SettingsCanvas.city2Date, middleX + 3, firstRow + 3 + (this.fontHeight << 1), Graphics.TOP | Graphics.LEFT);
      graphics.setColor(255, 200, 100);
      graphics.drawRect(2, secondRow + 2, middleX - 4, gridHeight / 2 - 4);
      this.applyTextColor();
      graphics.setColor(this.textRed, this.textGreen, this.textBlue);
      graphics.drawString(SettingsCanvas.city3Name, 3, secondRow + 3, Graphics.TOP | Graphics.LEFT);
      graphics.drawString(SettingsCanvas.city3Time, 3, secondRow + 3 + this.fontHeight, Graphics.TOP | Graphics.LEFT);
      graphics.drawString(SettingsCanvas.city3Date, 3, secondRow + 3 + (this.fontHeight << 1), Graphics.TOP | Graphics.LEFT);
      graphics.setColor(255, 200, 100);
      graphics.drawRect(middleX + 2, secondRow + 2, graphics.getClipWidth() / 2 - 5, gridHeight / 2 - 4);
      this.applyTextColor();
      graphics.setColor(this.textRed, this.textGreen, this.textBlue);
      graphics.drawString(SettingsCanvas.city4Name, middleX + 3, secondRow + 2, Graphics.TOP | Graphics.LEFT);
      graphics.drawString(SettingsCanvas.city4Time, middleX + 3, secondRow + 2 + this.fontHeight, Graphics.TOP | Graphics.LEFT);
      graphics.drawString(SettingsCanvas.city4Date, middleX + 3, secondRow + 2 + (this.fontHeight << 1), Graphics.TOP | Graphics.LEFT);
      graphics.setFont(this.app.plainFont);
      String dateString = " ";
      String timeString = " ";
      int shownHour;
      int shownMinute;
      // In edit mode with a changed entry, the zone time is moved by the offsets from
      // computeOffset, so the hour and minute come out as the typed ones; for example, 21:45 with
      // -7 and -15 gives 14:30. The seconds still come from the zone clock.
      if (SettingsCanvas.timeEditMode && SettingsCanvas.changed && !MainCanvas.resetPending) {
         computeOffset();
         shownHour = toTwentyFourHour(hour, amPm) + hourOffset;
         shownMinute = minute + minuteOffset;
         // Adding minuteOffset can push the minutes anywhere from -59 to 118, so one carry either
         // way brings them back into 0..59. Example: 10:50 with +20 gives 70, which becomes 11:10.
         if (shownMinute >= 60) {
            shownHour += shownMinute / 60;
            shownMinute %= 60;
         } else if (shownMinute < 0) {
            --shownHour;
            shownMinute += 60;
         }

         // normalizeDate returns the corrected hour and leaves the matching date in the adjusted
         // statics read below.
         shownHour = normalizeDate(shownHour, day, month, year);
      } else {
         shownHour = normalizeDate(toTwentyFourHour(hour, amPm), day, month, year);
         shownMinute = minute;
      }

      // Day and month are zero-padded to two digits, and the year is appended as it is.
      if (adjustedDay < 10) {
         dateString = dateString + "0" + adjustedDay + "/";
      } else {
         dateString = dateString + adjustedDay + "/";
      }

      if (adjustedMonth < 10) {
         dateString = dateString + "0" + adjustedMonth + "/";
      } else {
         dateString = dateString + adjustedMonth + "/";
      }

      dateString = dateString + adjustedYear + " ";
      // The hour and minute are padded only when they lie between 0 and 9.
      if (shownHour < 10 && shownHour >= 0) {
         timeString = timeString + "0" + shownHour + ":";
      } else {
         timeString = timeString + shownHour + ":";
      }

      if (shownMinute < 10 && shownMinute >= 0) {
         timeString = timeString + "0" + shownMinute + ":";
      } else {
         timeString = timeString + shownMinute + ":";
      }

      if (second < 10) {
         timeString = timeString + "0" + second + " ";
      } else {
         timeString = timeString + second + " ";
      }

      timeText = timeString;
      dateText = dateString;
      applyTextColor();
      graphics.setColor(this.textRed, this.textGreen, this.textBlue);
      graphics.drawString("Country: " + this.country, 0, this.fontHeight + AdManager.topAdImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
      graphics.drawString("City: " + this.city, 0, (this.fontHeight << 1) + AdManager.topAdImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
      graphics.drawString("Time: " + timeText, 0, this.fontHeight * 3 + AdManager.topAdImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
      graphics.drawString("Date: " + dateText, 0, (this.fontHeight << 2) + AdManager.topAdImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
      // The face uses 12-hour positions: 13 to 23 become 1 to 11, while 0 and 12 stay as they are
      // and both point at the top mark.
      if (shownHour > 12) {
         shownHour -= 12;
      }

      // hour marks every five minutes
      for (int tick = 1; tick <= 60; ++tick) {
         if (tick % 5 == 0) {
            // Clock positions run clockwise from 12, while the angles here run counter-clockwise
            // from the positive x axis, hence 90 - tick*6, plus 360 to stay positive. Example:
            // tick 15 gives 360, wrapped to 0, pointing right; tick 60 gives 90, pointing up.
            int angle = 360 - tick * 6 + 90;
            if (angle >= 360) {
               angle -= 360;
            }

            // Each mark starts on a circle of radius minuteLength and runs 5 px further out. Table
            // values are multiplied by a length and divided by 10000, and the y part is subtracted
            // because screen y grows downward.
            int startX = centerX + TrigTable.cos[angle] * minuteLength / 10000;
            int startY = centerY - TrigTable.sin[angle] * minuteLength / 10000;
            int endX = startX + TrigTable.cos[angle] * 5 / 10000;
            int endY = startY - TrigTable.sin[angle] * 5 / 10000;
            // The tick colour is reloaded and matched again for each of the twelve marks.
            this.app.themeSelector.loadColors();
            if (this.app.themeSelector.tickColor.equals("Blue")) {
               this.tickRed = 0;
               this.tickGreen = 0;
               this.tickBlue = 255;
            } else if (this.app.themeSelector.tickColor.equals("Deep Sky Blue")) {
               this.tickRed = 0;
               this.tickGreen = 191;
               this.tickBlue = 255;
            } else if (this.app.themeSelector.tickColor.equals("Cyan")) {
               this.tickRed = 0;
               this.tickGreen = 255;
               this.tickBlue = 255;
            } else if (this.app.themeSelector.tickColor.equals("Dark Green")) {
               this.tickRed = 0;
               this.tickGreen = 100;
               this.tickBlue = 0;
            } else if (this.app.themeSelector.tickColor.equals("Spring Green")) {
               this.tickRed = 0;
               this.tickGreen = 255;
               this.tickBlue = 127;
            } else if (this.app.themeSelector.tickColor.equals("Red")) {
               this.tickRed = 255;
               this.tickGreen = 0;
               this.tickBlue = 0;
            } else if (this.app.themeSelector.tickColor.equals("Orange")) {
               this.tickRed = 255;
               this.tickGreen = 165;
               this.tickBlue = 0;
            } else if (this.app.themeSelector.tickColor.equals("Dark Pink")) {
               this.tickRed = 255;
               this.tickGreen = 20;
               this.tickBlue = 147;
            } else if (this.app.themeSelector.tickColor.equals("Dark Voilet")) {
               this.tickRed = 148;
               this.tickGreen = 0;
               this.tickBlue = 211;
            } else if (this.app.themeSelector.tickColor.equals("Yellow")) {
               this.tickRed = 255;
               this.tickGreen = 255;
               this.tickBlue = 0;
            } else if (this.app.themeSelector.tickColor.equals("Black")) {
               this.tickRed = 0;
               this.tickGreen = 0;
               this.tickBlue = 0;
            } else if (this.app.themeSelector.tickColor.equals("White")) {
               this.tickRed = 255;
               this.tickGreen = 255;
               this.tickBlue = 255;
            }

            graphics.setColor(this.tickRed, this.tickGreen, this.tickBlue);
            graphics.drawLine(startX, startY, endX, endY);
         }
      }

      try {
         this.app.themeSelector.loadColors();
         if (this.app.themeSelector.handColor.equals("Blue")) {
            this.handRed = 0;
            this.handGreen = 0;
            this.handBlue = 255;
         } else if (this.app.themeSelector.handColor.equals("Deep Sky Blue")) {
            this.handRed = 0;
            this.handGreen = 191;
            this.handBlue = 255;
         } else if (this.app.themeSelector.handColor.equals("Cyan")) {
            this.handRed = 0;
            this.handGreen = 255;
            this.handBlue = 255;
         } else if (this.app.themeSelector.handColor.equals("Dark Green")) {
            this.handRed = 0;
            this.handGreen = 100;
            this.handBlue = 0;
         } else if (this.app.themeSelector.handColor.equals("Spring Green")) {
            this.handRed = 0;
            this.handGreen = 255;
            this.handBlue = 127;
         } else if (this.app.themeSelector.handColor.equals("Red")) {
            this.handRed = 255;
            this.handGreen = 0;
            this.handBlue = 0;
         } else if (this.app.themeSelector.handColor.equals("Orange")) {
            this.handRed = 255;
            this.handGreen = 165;
            this.handBlue = 0;
         } else if (this.app.themeSelector.handColor.equals("Dark Pink")) {
            this.handRed = 255;
            this.handGreen = 20;
            this.handBlue = 147;
         } else if (this.app.themeSelector.handColor.equals("Dark Voilet")) {
            this.handRed = 148;
            this.handGreen = 0;
            this.handBlue = 211;
         } else if (this.app.themeSelector.handColor.equals("Yellow")) {
            this.handRed = 255;
            this.handGreen = 255;
            this.handBlue = 0;
         } else if (this.app.themeSelector.handColor.equals("Black")) {
            this.handRed = 0;
            this.handGreen = 0;
            this.handBlue = 0;
         } else if (this.app.themeSelector.handColor.equals("White")) {
            this.handRed = 255;
            this.handGreen = 255;
            this.handBlue = 255;
         }

         graphics.setColor(this.handRed, this.handGreen, this.handBlue);
         // The hour hand also moves half a degree per minute. Example: 3:30 gives 360 - 90 + 90 -
         // 15 = 345, halfway between the 3 and 4 marks.
         int hourAngle = 360 - shownHour * 30 + 90 - shownMinute / 2;
         if (hourAngle >= 360) {
            hourAngle -= 360;
         }

         int hourEndX = centerX + TrigTable.cos[hourAngle] * hourLength / 10000;
         int hourEndY = centerY - TrigTable.sin[hourAngle] * hourLength / 10000;

         // Ten lines run from start points shifted up to 2 px along both diagonals to one tip,
         // giving the hand a thicker, tapering body.
         for (int shift = -2; shift < 3; ++shift) {
            graphics.drawLine(centerX + shift, centerY + shift, hourEndX, hourEndY);
            graphics.drawLine(centerX - shift, centerY + shift, hourEndX, hourEndY);
         }

         // Six degrees per minute, using the same mapping as the hour marks.
         int minuteAngle = 360 - shownMinute * 6 + 90;
         if (minuteAngle >= 360) {
            minuteAngle -= 360;
         }

         int minuteEndX = centerX + TrigTable.cos[minuteAngle] * minuteLength / 10000;
         int minuteEndY = centerY - TrigTable.sin[minuteAngle] * minuteLength / 10000;

         for (int shift = -2; shift < 3; ++shift) {
            graphics.drawLine(centerX + shift, centerY + shift, minuteEndX, minuteEndY);
            graphics.drawLine(centerX - shift, centerY + shift, minuteEndX, minuteEndY);
         }
      } catch (Exception e) {
         // the second hand is drawn even if the other hands fail
      }

      // The second hand is a single line in whichever colour was set last, which is the hand
      // colour unless the block above failed before setting it.
      int secondAngle = 360 - 6 * second + 90;
      if (secondAngle >= 360) {
         secondAngle -= 360;
      }

      graphics.drawLine(centerX, centerY, centerX + TrigTable.cos[secondAngle] * secondLength / 10000, centerY - TrigTable.sin[secondAngle] * secondLength / 10000);
   }

   /**
    * Maps app.themeSelector.textColor onto the public textRed, textGreen and textBlue fields.
    * Callers still have to pass these fields to setColor themselves.
    */
   private void applyTextColor() {
      this.app.themeSelector.loadColors();
      if (this.app.themeSelector.textColor.equals("Blue")) {
         this.textRed = 0;
         this.textGreen = 0;
         this.textBlue = 255;
      } else if (this.app.themeSelector.textColor.equals("Deep Sky Blue")) {
         this.textRed = 0;
         this.textGreen = 191;
         this.textBlue = 255;
      } else if (this.app.themeSelector.textColor.equals("Cyan")) {
         this.textRed = 0;
         this.textGreen = 255;
         this.textBlue = 255;
      } else if (this.app.themeSelector.textColor.equals("Dark Green")) {
         this.textRed = 0;
         this.textGreen = 100;
         this.textBlue = 0;
      } else if (this.app.themeSelector.textColor.equals("Spring Green")) {
         this.textRed = 0;
         this.textGreen = 255;
         this.textBlue = 127;
      } else if (this.app.themeSelector.textColor.equals("Red")) {
         this.textRed = 255;
         this.textGreen = 0;
         this.textBlue = 0;
      } else if (this.app.themeSelector.textColor.equals("Orange")) {
         this.textRed = 255;
         this.textGreen = 165;
         this.textBlue = 0;
      } else if (this.app.themeSelector.textColor.equals("Dark Pink")) {
         this.textRed = 255;
         this.textGreen = 20;
         this.textBlue = 147;
      } else if (this.app.themeSelector.textColor.equals("Dark Voilet")) {
         this.textRed = 148;
         this.textGreen = 0;
         this.textBlue = 211;
      } else if (this.app.themeSelector.textColor.equals("Yellow")) {
         this.textRed = 255;
         this.textGreen = 255;
         this.textBlue = 0;
      } else if (this.app.themeSelector.textColor.equals("Black")) {
         this.textRed = 0;
         this.textGreen = 0;
         this.textBlue = 0;
      } else if (this.app.themeSelector.textColor.equals("White")) {
         this.textRed = 255;
         this.textGreen = 255;
         this.textBlue = 255;
      }

   }
}

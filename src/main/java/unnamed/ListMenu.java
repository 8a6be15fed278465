/*
 * Drives a scrollable pick list drawn on a SettingsCanvas. setItems sizes a clipped box from the
 * font and canvas heights. paint draws rows from topIndex, offset by startY, and handleKey moves
 * the selection, scrolls, narrows the list by digit-key prefix search, or confirms a choice.
 * Confirming goes to openItem, which either opens the SubDropDown popup or writes one zone entry
 * into SettingsCanvas.rowValues, or to commitChoice, which writes a city entry and fills one of
 * four city slots through the setFirstCity to setFourthCity methods. Screen state is shared
 * through the static flags showMain, showOptions and showSubOptions on SettingsCanvas, and the
 * confirm paths hand control back with ScreenManager.setScreen(owner).
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * List state such as selection and scroll is kept per instance, while the chosen indices and the
 * last parsed entry are static and shared by every instance.
 */
public final class ListMenu
{
  /**
   * Canvas whose height bounds the box, whose midletHost supplies the font and clock view, and
   * whose cityPicker holds the search text.
   */
  public SettingsCanvas owner;
  
  /**
   * Rows being shown, set by setItems and read by paint, autoSearch and the wrapping in handleKey;
   * it is null until setItems runs.
   */
  private String[] items;
  
  /**
   * Pixel x of the box; row fills start at left + 1 and text at left + 2.
   */
  private int left = 0;
  
  /**
   * Pixel y of the box's top edge; the clip starts here and startY is reset to it.
   */
  private int top = 0;
  
  /**
   * Index into items of the highlighted row; handleKey wraps it to stay between topIndex and
   * items.length - 1.
   */
  private int selectedIndex = 0;
  
  /**
   * Y of the row at topIndex. It drops by one rowHeight for each row scrolled down and rises by
   * one for each row scrolled up, so rows above top fall outside the clip.
   */
  private int startY = 0;
  
  /**
   * Pixel height of the clip box and of the background fill in paint.
   */
  private int visibleHeight = 0;
  
  /**
   * Canvas height read once in the constructor, so later size changes of the canvas do not resize
   * the box.
   */
  private int currentMaxHeight = 0;
  
  /**
   * Rows scrolled past topIndex; handleKey compares the selection with topIndex + scrollOffset to
   * decide when to scroll.
   */
  private int scrollOffset = 0;
  
  /**
   * Height of one row, taken from the plain font.
   */
  private int rowHeight = 0;
  
  /**
   * Whole rows that fit in visibleHeight; the down key scrolls once the selection reaches topIndex
   * + scrollOffset + visibleRows.
   */
  private int visibleRows = 0;
  
  /**
   * First item painted: 0 after setItems, the matched index after a prefix search, and the lower
   * bound the up key wraps at.
   */
  private int topIndex = 0;
  
  /**
   * Second-level list that openItem lays out when a zone group has more than one entry.
   */
  public SubDropDown popup;
  
  /**
   * dropIndex and dropSubIndex are set by openItem when the settings row is 1; index2 to index5
   * are set by commitChoice for rows 2 to 5.
   */
  public static int dropIndex = 0;
  public static int dropSubIndex = 0;
  public static int index3 = 0;
  public static int index4 = 0;
  public static int index5 = 0;
  public static int index2 = 0;
  /**
   * Value and label of the last entry split by formatEntry.
   */
  public static String lastValue = " ";
  public static String lastLabel = " ";

  
  /**
   * Builds the popup with a back reference to this list and records the canvas height used to size
   * the box.
   */
  public ListMenu(SettingsCanvas owner)
  {
    this.owner = owner;
    this.popup = new SubDropDown(this);
    this.currentMaxHeight = this.owner.getHeight();
  }
  
  /**
   * Must run before paint or handleKey, since both read items. Sizes the box for the new rows and
   * resets selection and scroll to the first item.
   */
  public final void setItems(String[] displayedItems, int leftXPosn, int topYPosn)
  {
    this.items = displayedItems;
    this.left = leftXPosn;
    this.top = topYPosn;
    this.startY = this.top;
    
    this.rowHeight = this.owner.midletHost.plainFont.getHeight();
    

    



    // leave room for three rows below the list
    this.visibleHeight = this.currentMaxHeight - this.top - this.rowHeight * 3;
    
    // Short lists get a box only as tall as their rows: 5 items at rowHeight 20 give 100 pixels.
    if (this.visibleHeight > displayedItems.length * this.rowHeight) {
      this.visibleHeight = displayedItems.length * this.rowHeight;
    }
    // Integer division drops a partial row: with canvas height 320, top 40 and rowHeight 20, a
    // long list gets 320 - 40 - 60 = 220 pixels, so visibleRows is 11.
    this.visibleRows = (this.visibleHeight / this.rowHeight);
    

    // A new list always starts unscrolled with its first item selected.
    this.selectedIndex = 0;
    this.topIndex = 0;
    this.scrollOffset = 0;
  }
  
  // Called to search within the list contained
  private void autoSearch(String[] displayedItems, String searchStr)
  {
    // Matches case-insensitively on the start of each item and stops at the first match in list
    // order. The list is then painted from that item, so earlier items stay hidden until the
    // search text is cleared.
    try
    {
      if (searchStr.length() > 0)
      {
        searchStr = searchStr.toLowerCase();
        
        for (int cnt = 0; cnt < this.items.length; cnt++)
        {
          // Items shorter than the search text are skipped, which also keeps the substring below
          // within bounds.
          if (searchStr.length() > displayedItems[cnt].length()) {
            continue;
          }
          String comp = displayedItems[cnt].substring(0, searchStr.length()).toLowerCase();
          
          if (comp.equals(searchStr))
          {
            // The match becomes both the selection and the first painted row, with no scroll.
            this.selectedIndex = cnt;
            this.topIndex = cnt;
            this.scrollOffset = 0;
            

            this.rowHeight = this.owner.midletHost.plainFont.getHeight();
            

            this.startY = this.top;
            
            // The box is sized anew as in setItems, then shrunk to the rows left from the match.
            this.visibleHeight = this.currentMaxHeight - this.top - this.rowHeight * 3;
            // With 30 items, a match at 26 and rowHeight 20, only 4 rows remain, so the box
            // shrinks to 80 pixels and visibleRows to 4.
            if (this.visibleHeight > (this.items.length - cnt) * this.rowHeight) {
              this.visibleHeight = ((this.items.length - cnt) * this.rowHeight);
            }
            
            this.visibleRows = (this.visibleHeight / this.rowHeight);
            return;
          }
        }
      }
      else if (searchStr.length() <= 0)
      {
        // Empty text restores the full list from its first item.
        setItems(this.items, this.left, this.top);
      }
    }
    catch (Exception e)
    {
      // An exception stops the search with only the fields already set changed, and is only
      // printed.
      System.out.println("In AutoSearch=" + e);
    }
  }
  
  /**
   * Draws nothing unless the options list is showing. Every row from topIndex to the end is drawn,
   * and the clip cuts off those outside the box, which is how moving startY shows a window of the
   * list.
   */
  public final void paint(Graphics g)
  {
    g.setFont(this.owner.midletHost.plainFont);
    if (SettingsCanvas.showOptions)
    {

      // getClipWidth here reads the clip in force before this call, so the box keeps the caller's
      // clip width.
      g.setClip(this.left, this.top, g.getClipWidth(), this.visibleHeight);//width,height of the scroll box
      


      g.setColor(119, 136, 153);
      g.fillRect(this.left, this.top, g.getClipWidth(), this.visibleHeight);
      
      int i1 = 0;
      // i1 counts painted rows, placing item i2 at y = startY + i1 * rowHeight.
      for (int i2 = this.topIndex; i2 < this.items.length; i2++)
      {
        // The selected row is a rounded fill 5 pixels narrower than the clip; other rows get a
        // plain fill.
        if (this.selectedIndex == i2)
        {


          g.setColor(255, 200, 100);
          g.fillRoundRect(this.left + 1, this.startY + this.rowHeight * i1, 
            g.getClipWidth() - 5, this.rowHeight, 10, 10);
        }
        else
        {
          g.setColor(0, 191, 200);
          g.fillRect(this.left + 1, this.startY + this.rowHeight * i1, g.getClipWidth(), this.rowHeight);
        }
        g.setColor(0);
        g.drawString(this.items[i2], this.left + 2, this.startY + this.rowHeight * i1, Graphics.TOP | Graphics.LEFT);
        
        i1++;
      }
    }
  }
  
  /**
   * Splits at the first '=' and skips the one character after it, so "A= B" yields label "A" and
   * value "B" and returns "A  B". The input must contain '=', otherwise substring receives -1 and
   * throws. Both parts are also stored in lastLabel and lastValue.
   */
  public static String formatEntry(String input)
  {
    int indx = input.indexOf("=");
    String left = input.substring(0, indx);
    String right = input.substring(indx + 2, input.length());
    
    lastValue = right;
    lastLabel = left;
    
    return left + "  " + right;
  }
  
  /**
   * index selects a group in CountryData.timezones. A group with several entries opens the popup
   * in the sub-options state; a single entry is written straight into the current settings row and
   * the main screen is shown.
   */
  private void openItem(int index)
  {
    try
    {
      if (CountryData.timezones[index].length > 1)
      {
        this.popup.layout(index, this.left, this.top);
        
        SettingsCanvas.showOptions = false;
        SettingsCanvas.showMain = false;
        SettingsCanvas.showSubOptions = true;
      }
      else if (CountryData.timezones[index].length <= 1)
      {
        // formatEntry also overwrites lastLabel and lastValue with this entry.
        SettingsCanvas.rowValues[SettingsCanvas.selectedIndex] = formatEntry(CountryData.timezones[index][0]);
        
        // Only settings row 1 remembers which group was chosen; sub-entry 0 is the only one a
        // single-entry group has.
        if (SettingsCanvas.selectedIndex == 1)
        {
          dropIndex = index;
          dropSubIndex = 0;
        }
        
        SettingsCanvas.showOptions = false;
        SettingsCanvas.showMain = true;
        SettingsCanvas.showSubOptions = false;
      }
    }
    catch (Exception e)
    {
      // After a failure, such as an index outside the table, the screen below is still switched to
      // the owner.
      System.out.println("In DropDonList calculateSubLengh=" + e);
    }
    // Runs on both branches and after an exception.
    ScreenManager.setScreen(this.owner);
  }
  

  /**
   * Splits the city entry like formatEntry but leaves lastLabel and lastValue alone. The label and
   * zone go to the city setter chosen by SettingsCanvas.selectedOption, and the item index is
   * remembered per settings row.
   */
  private void commitChoice(int index)
  {
    int indx = CountryData.cities[index].indexOf("=");
    String left = CountryData.cities[index].substring(0, indx);
    String right = CountryData.cities[index].substring(indx + 2, CountryData.cities[index].length());
    SettingsCanvas.rowValues[SettingsCanvas.selectedIndex] = (left + "  " + right);
    
    // Option 1 fills the second slot, 2 the third, 3 the fourth and 4 the first; any other option
    // fills no slot.
    if (SettingsCanvas.selectedOption == 1)
    {
      setSecondCity(left, right);
    }
    else if (SettingsCanvas.selectedOption == 2)
    {
      setThirdCity(left, right);
    }
    else if (SettingsCanvas.selectedOption == 3)
    {
      setFourthCity(left, right);
    }
    else if (SettingsCanvas.selectedOption == 4) {
      setFirstCity(left, right);
    }
    // Rows other than 2 to 5 record no index.
    if (SettingsCanvas.selectedIndex == 2)
    {
      index2 = index;
    }
    else if (SettingsCanvas.selectedIndex == 3)
    {
      index3 = index;
    }
    else if (SettingsCanvas.selectedIndex == 4)
    {
      index4 = index;
    }
    else if (SettingsCanvas.selectedIndex == 5)
    {
      index5 = index;
    }
    // Returns to the main screen after every commit.
    SettingsCanvas.showOptions = false;
    SettingsCanvas.showMain = true;
    SettingsCanvas.showSubOptions = false;
    
    ScreenManager.setScreen(this.owner);
  }
  
  /**
   * Shows the current time and date in zone for option 1 and keeps the zone's calendar in
   * ClockView.endCalendar.
   */
  public final void setSecondCity(String city, String zone)
  {
    // All fields start at 0 and stay 0 if the zone lookup throws, so the strings are then built
    // from zeros.
    int hour = 0;int minute = 0;int second = 0;int date = 0;
    int month = 0;int year = 0;int amPm = 0;int mod = 0;
    
    int adj_hour = 0;int adj_min = 0;
    try
    {
      TimeZone tzn = TimeZone.getTimeZone(zone);
      ClockView.endCalendar = Calendar.getInstance(tzn);
      // HOUR runs 0 to 11 on a 12-hour clock. 0 is shown as 12, so the hour runs 1 to 12 and is
      // paired with AM_PM below.
      hour = ClockView.endCalendar.get(Calendar.HOUR);
      if (hour == 0) {
        hour = 12;
      }
      minute = ClockView.endCalendar.get(Calendar.MINUTE);
      second = ClockView.endCalendar.get(Calendar.SECOND);
      amPm = ClockView.endCalendar.get(Calendar.AM_PM);
      
      date = ClockView.endCalendar.get(Calendar.DAY_OF_MONTH);
      month = ClockView.endCalendar.get(Calendar.MONTH);
      // Calendar.MONTH counts from 0, so January becomes 1 here.
      month++;
      year = ClockView.endCalendar.get(Calendar.YEAR);
    }
    catch (Exception e)
    {
      System.out.println("Exception in calculateTime=" + e);
    }
    String hrs = " ";
    String mins = "";
    String secs = "";
    String days = " ";
    String months = "";
    String years = "";
    
    // Offsets apply only while a time edit is active and changed with no reset pending.
    // computeOffset runs first so hourOffset and minuteOffset are current when read.
    if ((SettingsCanvas.timeEditMode) && (SettingsCanvas.changed) && (!MainCanvas.resetPending))
    {
      this.owner.midletHost.clockView.computeOffset();
      // The 12-hour value and AM_PM are turned into one 24-hour value before the hour offset is
      // added.
      adj_hour = ClockView.toTwentyFourHour(hour, amPm) + ClockView.hourOffset;
      adj_min = minute + ClockView.minuteOffset;
      
      // Minutes carry into hours: 50 + 20 = 70 adds one hour and leaves 10; 5 - 20 = -15 borrows
      // an hour and leaves 45.
      if (adj_min >= 60)
      {
        adj_hour += adj_min / 60;
        adj_min -= 60;
      }
      else if (adj_min < 0)
      {
        adj_hour--;
        adj_min += 60;
      }
      // normalizeDate returns the hour shown, and the date parts are then read from
      // ClockView.adjustedDay, adjustedMonth and adjustedYear, so they are read only after this
      // call.
      mod = ClockView.normalizeDate(adj_hour, date, month, year);
      

      if (ClockView.adjustedDay < 10) {
        days = days + "0" + ClockView.adjustedDay + "/";
      } else {
        days = days + ClockView.adjustedDay + "/";
      }
      if (ClockView.adjustedMonth < 10) {
        months = months + "0" + ClockView.adjustedMonth + "/";
      } else {
        months = months + ClockView.adjustedMonth + "/";
      }
      years = years + ClockView.adjustedYear + " ";
      


      // Hours 1 to 9 get a leading zero, while 0 and values of 10 or more are written as they are;
      // hour 7, minute 5 and second 9 give " 07:05:09 ".
      if ((mod < 10) && (mod > 0)) {
        hrs = hrs + "0" + mod + ":";
      } else {
        hrs = hrs + mod + ":";
      }
      if ((adj_min < 10) && (adj_min >= 0)) {
        mins = mins + "0" + adj_min + ":";
      } else {
        mins = mins + adj_min + ":";
      }
    }
    else
    {
      // Without an active edit, the zone's own time is converted and passed through normalizeDate
      // the same way.
      mod = ClockView.toTwentyFourHour(hour, amPm);
      mod = ClockView.normalizeDate(mod, date, month, year);
      
      if (ClockView.adjustedDay < 10) {
        days = days + "0" + ClockView.adjustedDay + "/";
      } else {
        days = days + ClockView.adjustedDay + "/";
      }
      if (ClockView.adjustedMonth < 10) {
        months = months + "0" + ClockView.adjustedMonth + "/";
      } else {
        months = months + ClockView.adjustedMonth + "/";
      }
      years = years + ClockView.adjustedYear + " ";
      


      if ((mod < 10) && (mod > 0)) {
        hrs = hrs + "0" + mod + ":";
      } else {
        hrs = hrs + mod + ":";
      }
      if ((minute < 10) && (minute >= 0)) {
        mins = mins + "0" + minute + ":";
      } else {
        mins = mins + minute + ":";
      }
      adj_min = minute;
    }
    // Seconds from the calendar run 0 to 59, so values under 10 always get a leading zero.
    if (second < 10) {
      secs = secs + "0" + second + " ";
    } else {
      secs = secs + second + " ";
    }
    // The label goes to city2Name, the time to city2Time and the date to city2Date.
    SettingsCanvas.city2Name = city;
    
    SettingsCanvas.city2Time = (hrs + mins + secs);
    SettingsCanvas.city2Date = (days + months + years);
  }
  
  /**
   * Same steps as setSecondCity for option 2. Keeps the calendar in ClockView.nextCalendar and
   * writes city3Name, city3Time and city3Date.
   */
  public final void setThirdCity(String city, String zone)
  {
    int hour = 0;int minute = 0;int second = 0;int date = 0;
    int month = 0;int year = 0;int amPm = 0;int mod = 0;
    
    int adj_hour = 0;int adj_min = 0;
    try
    {
      TimeZone tzn = TimeZone.getTimeZone(zone);
      // Replaces ClockView.nextCalendar on every call with a calendar for the new zone.
      ClockView.nextCalendar = Calendar.getInstance(tzn);
      hour = ClockView.nextCalendar.get(Calendar.HOUR);
      if (hour == 0) {
        hour = 12;
      }
      minute = ClockView.nextCalendar.get(Calendar.MINUTE);
      second = ClockView.nextCalendar.get(Calendar.SECOND);
      amPm = ClockView.nextCalendar.get(Calendar.AM_PM);
      
      date = ClockView.nextCalendar.get(Calendar.DAY_OF_MONTH);
      month = ClockView.nextCalendar.get(Calendar.MONTH);
      month++;
      year = ClockView.nextCalendar.get(Calendar.YEAR);
    }
    catch (Exception e)
    {
      System.out.println("Exception in calculateTime=" + e);
    }
    String hrs = " ";
    String mins = "";
    String secs = "";
    String days = " ";
    String months = "";
    String years = "";
    
    // Same gate as in setSecondCity: offsets apply only during a changed time edit with no reset
    // pending.
    if ((SettingsCanvas.timeEditMode) && (SettingsCanvas.changed) && (!MainCanvas.resetPending))
    {
      this.owner.midletHost.clockView.computeOffset();
      adj_hour = ClockView.toTwentyFourHour(hour, amPm) + ClockView.hourOffset;
      adj_min = minute + ClockView.minuteOffset;
      
      // Same carry as setSecondCity: 50 + 20 = 70 minutes becomes one more hour and 10 minutes.
      if (adj_min >= 60)
      {
        adj_hour += adj_min / 60;
        adj_min -= 60;
      }
      else if (adj_min < 0)
      {
        adj_hour--;
        adj_min += 60;
      }
      mod = ClockView.normalizeDate(adj_hour, date, month, year);
      


      if (ClockView.adjustedDay < 10) {
        days = days + "0" + ClockView.adjustedDay + "/";
      } else {
        days = days + ClockView.adjustedDay + "/";
      }
      if (ClockView.adjustedMonth < 10) {
        months = months + "0" + ClockView.adjustedMonth + "/";
      } else {
        months = months + ClockView.adjustedMonth + "/";
      }
      years = years + ClockView.adjustedYear + " ";
      


      if ((mod < 10) && (mod > 0)) {
        hrs = hrs + "0" + mod + ":";
      } else {
        hrs = hrs + mod + ":";
      }
      if ((adj_min < 10) && (adj_min >= 0)) {
        mins = mins + "0" + adj_min + ":";
      } else {
        mins = mins + adj_min + ":";
      }
    }
    else
    {
      mod = ClockView.toTwentyFourHour(hour, amPm);
      mod = ClockView.normalizeDate(mod, date, month, year);
      if (ClockView.adjustedDay < 10) {
        days = days + "0" + ClockView.adjustedDay + "/";
      } else {
        days = days + ClockView.adjustedDay + "/";
      }
      if (ClockView.adjustedMonth < 10) {
        months = months + "0" + ClockView.adjustedMonth + "/";
      } else {
        months = months + ClockView.adjustedMonth + "/";
      }
      years = years + ClockView.adjustedYear + " ";
      


      if ((mod < 10) && (mod > 0)) {
        hrs = hrs + "0" + mod + ":";
      } else {
        hrs = hrs + mod + ":";
      }
      if ((minute < 10) && (minute >= 0)) {
        mins = mins + "0" + minute + ":";
      } else {
        mins = mins + minute + ":";
      }
      adj_min = minute;
    }
    if (second < 10) {
      secs = secs + "0" + second + " ";
    } else {
      secs = secs + second + " ";
    }
    SettingsCanvas.city3Name = city;
    
    SettingsCanvas.city3Time = (hrs + mins + secs);
    SettingsCanvas.city3Date = (days + months + years);
  }
  
  /**
   * Same steps as setSecondCity for option 3. Keeps the calendar in ClockView.prevCalendar and
   * writes city4Name, city4Time and city4Date.
   */
  public final void setFourthCity(String city, String zone)
  {
    int hour = 0;int minute = 0;int second = 0;int date = 0;
    int month = 0;int year = 0;int amPm = 0;int mod = 0;
    
    int adj_hour = 0;int adj_min = 0;
    try
    {
      TimeZone tzn = TimeZone.getTimeZone(zone);
      // Replaces ClockView.prevCalendar on every call with a calendar for the new zone.
      ClockView.prevCalendar = Calendar.getInstance(tzn);
      hour = ClockView.prevCalendar.get(Calendar.HOUR);
      if (hour == 0) {
        hour = 12;
      }
      minute = ClockView.prevCalendar.get(Calendar.MINUTE);
      second = ClockView.prevCalendar.get(Calendar.SECOND);
      amPm = ClockView.prevCalendar.get(Calendar.AM_PM);
      

      date = ClockView.prevCalendar.get(Calendar.DAY_OF_MONTH);
      month = ClockView.prevCalendar.get(Calendar.MONTH);
      month++;
      year = ClockView.prevCalendar.get(Calendar.YEAR);
    }
    catch (Exception e)
    {
      System.out.println("Exception in calculateTime=" + e);
    }
    String hrs = " ";
    String mins = "";
    String secs = "";
    String days = " ";
    String months = "";
    String years = "";
    
    if ((SettingsCanvas.timeEditMode) && (SettingsCanvas.changed) && (!MainCanvas.resetPending))
    {
      this.owner.midletHost.clockView.computeOffset();
      adj_hour = ClockView.toTwentyFourHour(hour, amPm) + ClockView.hourOffset;
      adj_min = minute + ClockView.minuteOffset;
      
      if (adj_min >= 60)
      {
        adj_hour += adj_min / 60;
        adj_min -= 60;
      }
      else if (adj_min < 0)
      {
        adj_hour--;
        adj_min += 60;
      }
      // The date parts below come from ClockView's adjusted fields, read after this call.
      mod = ClockView.normalizeDate(adj_hour, date, month, year);
      

      if (ClockView.adjustedDay < 10) {
        days = days + "0" + ClockView.adjustedDay + "/";
      } else {
        days = days + ClockView.adjustedDay + "/";
      }
      if (ClockView.adjustedMonth < 10) {
        months = months + "0" + ClockView.adjustedMonth + "/";
      } else {
        months = months + ClockView.adjustedMonth + "/";
      }
      years = years + ClockView.adjustedYear + " ";
      

      if ((mod < 10) && (mod > 0)) {
        hrs = hrs + "0" + mod + ":";
      } else {
        hrs = hrs + mod + ":";
      }
      if ((adj_min < 10) && (adj_min >= 0)) {
        mins = mins + "0" + adj_min + ":";
      } else {
        mins = mins + adj_min + ":";
      }
    }
    else
    {
      mod = ClockView.toTwentyFourHour(hour, amPm);
      mod = ClockView.normalizeDate(mod, date, month, year);
      if (ClockView.adjustedDay < 10) {
        days = days + "0" + ClockView.adjustedDay + "/";
      } else {
        days = days + ClockView.adjustedDay + "/";
      }
      if (ClockView.adjustedMonth < 10) {
        months = months + "0" + ClockView.adjustedMonth + "/";
      } else {
        months = months + ClockView.adjustedMonth + "/";
      }
      years = years + ClockView.adjustedYear + " ";
      
      if ((mod < 10) && (mod > 0)) {
        hrs = hrs + "0" + mod + ":";
      } else {
        hrs = hrs + mod + ":";
      }
      if ((minute < 10) && (minute >= 0)) {
        mins = mins + "0" + minute + ":";
      } else {
        mins = mins + minute + ":";
      }
      adj_min = minute;
    }
    if (second < 10) {
      secs = secs + "0" + second + " ";
    } else {
      secs = secs + second + " ";
    }
    SettingsCanvas.city4Name = city;
    
    SettingsCanvas.city4Time = (hrs + mins + secs);
    SettingsCanvas.city4Date = (days + months + years);
  }
  
  /**
   * Same steps as setSecondCity for option 4. Keeps the calendar in ClockView.startCalendar and
   * writes city1Name, city1Time and city1Date.
   */
  public final void setFirstCity(String city, String zone)
  {
    int hour = 0;int minute = 0;int second = 0;int date = 0;
    int month = 0;int year = 0;int amPm = 0;int mod = 0;
    
    int adj_hour = 0;int adj_min = 0;
    try
    {
      TimeZone tzn = TimeZone.getTimeZone(zone);
      // Replaces ClockView.startCalendar on every call with a calendar for the new zone.
      ClockView.startCalendar = Calendar.getInstance(tzn);
      hour = ClockView.startCalendar.get(Calendar.HOUR);
      if (hour == 0) {
        hour = 12;
      }
      minute = ClockView.startCalendar.get(Calendar.MINUTE);
      second = ClockView.startCalendar.get(Calendar.SECOND);
      amPm = ClockView.startCalendar.get(Calendar.AM_PM);
      
      date = ClockView.startCalendar.get(Calendar.DAY_OF_MONTH);
      month = ClockView.startCalendar.get(Calendar.MONTH);
      month++;
      year = ClockView.startCalendar.get(Calendar.YEAR);
    }
    catch (Exception e)
    {
      System.out.println("Exception in calculateTime=" + e);
    }
    String hrs = " ";
    String mins = "";
    String secs = "";
    String days = " ";
    String months = "";
    String years = "";
    
    if ((SettingsCanvas.timeEditMode) && (SettingsCanvas.changed) && (!MainCanvas.resetPending))
    {
      this.owner.midletHost.clockView.computeOffset();
      adj_hour = ClockView.toTwentyFourHour(hour, amPm) + ClockView.hourOffset;
      adj_min = minute + ClockView.minuteOffset;
      
      if (adj_min >= 60)
      {
        adj_hour += adj_min / 60;
        adj_min -= 60;
      }
      else if (adj_min < 0)
      {
        adj_hour--;
        adj_min += 60;
      }
      // The date parts below come from ClockView's adjusted fields, read after this call.
      mod = ClockView.normalizeDate(adj_hour, date, month, year);
      
      if (ClockView.adjustedDay < 10) {
        days = days + "0" + ClockView.adjustedDay + "/";
      } else {
        days = days + ClockView.adjustedDay + "/";
      }
      if (ClockView.adjustedMonth < 10) {
        months = months + "0" + ClockView.adjustedMonth + "/";
      } else {
        months = months + ClockView.adjustedMonth + "/";
      }
      years = years + ClockView.adjustedYear + " ";
      

      if ((mod < 10) && (mod > 0)) {
        hrs = hrs + "0" + mod + ":";
      } else {
        hrs = hrs + mod + ":";
      }
      if ((adj_min < 10) && (adj_min >= 0)) {
        mins = mins + "0" + adj_min + ":";
      } else {
        mins = mins + adj_min + ":";
      }
    }
    else
    {
      mod = ClockView.toTwentyFourHour(hour, amPm);
      mod = ClockView.normalizeDate(mod, date, month, year);
      if (ClockView.adjustedDay < 10) {
        days = days + "0" + ClockView.adjustedDay + "/";
      } else {
        days = days + ClockView.adjustedDay + "/";
      }
      if (ClockView.adjustedMonth < 10) {
        months = months + "0" + ClockView.adjustedMonth + "/";
      } else {
        months = months + ClockView.adjustedMonth + "/";
      }
      years = years + ClockView.adjustedYear + " ";
      


      if ((mod < 10) && (mod > 0)) {
        hrs = hrs + "0" + mod + ":";
      } else {
        hrs = hrs + mod + ":";
      }
      if ((minute < 10) && (minute >= 0)) {
        mins = mins + "0" + minute + ":";
      } else {
        mins = mins + minute + ":";
      }
      adj_min = minute;
    }
    if (second < 10) {
      secs = secs + "0" + second + " ";
    } else {
      secs = secs + second + " ";
    }
    SettingsCanvas.city1Name = city;
    
    SettingsCanvas.city1Time = (hrs + mins + secs);
    SettingsCanvas.city1Date = (days + months + years);
  }
  
  /**
   * Keys act only while the options list is showing.
   */
  public final void handleKey(int keyCode)
  {
    if (SettingsCanvas.showOptions)
    {





      // -7 leaves the list without changes and returns to the main screen.
      if (keyCode == -7)
      {
        SettingsCanvas.showMain = true;
        SettingsCanvas.showOptions = false;
        SettingsCanvas.showSubOptions = false;
        
        ScreenManager.setScreen(this.owner);
        
        return;
      }
      // -6 and -5 confirm. Outside a time edit, city mode opens the selected group and preference
      // mode commits the selected city. During a time edit the hour text at the selected index is
      // written to the row and the edit is marked changed with no reset pending, which is what the
      // city setters test before applying offsets.
      if ((keyCode == -6) || (keyCode == -5))
      {
        if ((!SettingsCanvas.editingTime) && (SettingsCanvas.cityMode)) {
          openItem(this.selectedIndex);
        } else if ((!SettingsCanvas.editingTime) && (SettingsCanvas.preferenceMode)) {
          commitChoice(this.selectedIndex);
        }
        if (SettingsCanvas.editingTime)
        {
          SettingsCanvas.rowValues[SettingsCanvas.selectedIndex] = CountryData.hours[this.selectedIndex];
          
          SettingsCanvas.editingTime = false;
          SettingsCanvas.showMain = true;
          SettingsCanvas.showOptions = false;
          SettingsCanvas.showSubOptions = false;
          SettingsCanvas.changed = true;
          MainCanvas.resetPending = false;
          ScreenManager.setScreen(this.owner);
          
          return;
        }
      }
      else if (keyCode == -1)
      {
        // Moving above topIndex wraps to the last item and scrolls it onto the bottom row: with 20
        // items, topIndex 0, visibleRows 8 and startY at top, startY moves up 12 rows and
        // scrollOffset becomes 12, showing items 12 to 19.
        this.selectedIndex -= 1;
        if (this.selectedIndex < this.topIndex)
        {
          this.selectedIndex = (this.items.length - 1);
          this.startY -= (this.items.length - this.topIndex - this.visibleRows) * 
            this.rowHeight;
          this.scrollOffset = (this.items.length - this.topIndex - this.visibleRows);
          return;
        }
        // No scroll while the selection is still inside the window or the list is already at its
        // top.
        if ((this.selectedIndex >= this.topIndex + this.scrollOffset) || 
          (this.startY >= this.top)) {
          return;
        }
        this.startY += this.rowHeight;
        
        this.scrollOffset -= 1;
        return;
      }
      if (keyCode == -2)
      {
        this.selectedIndex += 1;
        // Passing the last item wraps back to topIndex and clears the scroll.
        if (this.selectedIndex > this.items.length - 1)
        {
          this.selectedIndex = this.topIndex;
          this.startY = this.top;
          this.scrollOffset = 0;
          return; }
        // Scrolls one row once the selection reaches the row below the window: with visibleRows 8,
        // topIndex 0 and scrollOffset 0, moving to item 8 shifts startY up one row and sets
        // scrollOffset to 1, showing items 1 to 8.
        if (this.selectedIndex < this.visibleRows + this.topIndex + 
          this.scrollOffset) {
          return;
        }
        this.startY -= this.rowHeight;
        
        this.scrollOffset += 1;
        return;
      }
      // The digit keys KEY_NUM0 to KEY_NUM9 extend the search text. -8 removes the last
      // character; other keys are ignored.
      if ((keyCode < Canvas.KEY_NUM0) || (keyCode > Canvas.KEY_NUM9))
      {

        if (keyCode == -8)
        {
          // Backspace only acts on non-empty text; if it empties the text, autoSearch restores the
          // full list.
          if (this.owner.cityPicker.text.length() > 0)
          {
            this.owner.cityPicker.backspace();
            autoSearch(this.items, this.owner.cityPicker.text);
          }
        }
      }
      else
      {
        // Digits go to cityPicker, which builds the text autoSearch matches, and the list is
        // searched again after each one.
        this.owner.cityPicker.keyPressed(keyCode);
        
        autoSearch(this.items, this.owner.cityPicker.text);
      }
    }
  }
}

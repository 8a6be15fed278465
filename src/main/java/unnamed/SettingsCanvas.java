/*
 * Full-screen settings screen with six rows: the current time, a home city and four more cities,
 * whose values refreshValues reads from SettingsStore through the host. Static flags select one of
 * three drawing modes: the plain rows, the rows with a ListMenu and a multi-tap search bar, or the
 * rows with the ListMenu popup. Keys go to the popup, then the list, then row navigation. On a
 * row, key -5 loads the list with hours, countries or cities, placed under that row. Key -6 saves
 * ListMenu's chosen indexes through the host's themeSelector and returns to the host, while -7
 * reloads the stored records and returns.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class SettingsCanvas extends Canvas   {
  public MainCanvas midletHost;
  /**
   * Height of one plain-font row. It starts at 0 and is set only in paint, so the list positions
   * computed in keyPressed assume a paint has already happened.
   */
  private int rowHeight = 0;
  /**
   * Highlighted row, 0 to 5; up and down keys wrap it at both ends.
   */
  private int selectedRow = 0;
  /**
   * Six rows whose indexes match rowValues; rows 0-1 form the time section and rows 2-5 the city
   * section.
   */
  private  String[] rowLabels = { "Time:  ", "City:  ", "City 1:  ", "City 2:  ", "City 3:  ", "City 4:  " };
  private String timeHeader = "--Current Time & City--";
  private String otherHeader = "--Other Preferences--";
  public static boolean editingTime = false;
  /**
   * Set by sizeChanged when the width exceeds 240; paint then shows only a message.
   */
  private boolean unsupported = false;
    /**
     * Values drawn to the right of each label, filled by refreshValues.
     */
    public static String[] rowValues = {" ", " ", " ", " ", " ", " "};
    public static String city2Name = " ";
    public static String city2Time = " ";
    public static String city2Date = " ";
    public static String city3Name = " ";
    public static String city3Time = " ";
    public static String city3Date = " ";
    public static String city4Name = " ";
    public static String city4Time = " ";
    public static String city4Date = " ";
    public static String city1Name = " ";
    public static String city1Time = " ";
    public static String city1Date = " ";
    /**
     * Mode flags. paint checks them in the order showMain, showOptions, showSubOptions, while
     * keyPressed checks them in reverse, so the popup gets keys first. Because they are static,
     * every instance shares them.
     */
    public static boolean showMain = true;
    public static boolean showOptions = false;
    public static boolean showSubOptions = false;
    public static boolean cityMode = false;
    public static boolean preferenceMode = false;
    public static boolean timeEditMode = false;
    public static  boolean changed = false;

    /**
     * selectedIndex records the row being edited; selectedOption gets a distinct value for each
     * city row (4, 1, 2, 3 for rows 2-5).
     */
    public static int selectedIndex = 0;
    public static int selectedOption = 0;

    public ListMenu optionsView;
    public MultiTapInput cityPicker;

    /**
     * Creates the list and multi-tap helpers before refreshValues runs. refreshValues needs the
     * host's themeSelector and clockView already set; otherwise the values stay blank.
     */
    public SettingsCanvas(MainCanvas mainCanvas) {
        setFullScreenMode(true);
        midletHost = mainCanvas;
        optionsView = new ListMenu(this);
        cityPicker = new MultiTapInput(this);
        refreshValues();

    }

     /**
      * The flag is recomputed on every size change, so returning to a width of 240 or less clears
      * it.
      */
     public final void sizeChanged (int w, int h) {
      if (unsupported)unsupported=false;

          if(w>240){
              unsupported=true;
         }
      
    }

     /**
      * Does nothing until the host, its selector and its clock view exist. The SettingsStore
      * timeValue indexes must be in range for the CountryData arrays.
      */
     public final void refreshValues() {
    if (midletHost != null && midletHost.themeSelector != null && midletHost.clockView != null) {
      midletHost.themeSelector.readTimeRecords();
      midletHost.clockView.calculateTime();

      // Turns ClockView's 12-hour fields into a 24-hour hour, which normalizeDate then adjusts
      // using the current date.
      int hour = ClockView.toTwentyFourHour(ClockView.hour, ClockView.amPm);

      hour = ClockView.normalizeDate(hour, ClockView.day, ClockView.month, ClockView.year);
      // Written as "H:MM " (hour 9 and minute 5 give "9:05 "), the form computeOffset reads.
      rowValues[0] = hour + ":" + (ClockView.minute < 10 ? "0" : "") + ClockView.minute + " ";
      // Row 1 shows the zone picked by the two stored indexes; rows 2-5 show the cities at
      // timeValue3 to timeValue6, in that order.
      rowValues[1] = ListMenu.formatEntry(CountryData.timezones[SettingsStore.timeValue1][SettingsStore.timeValue2]);
      rowValues[2] = ListMenu.formatEntry(CountryData.cities[SettingsStore.timeValue3]);
      rowValues[3] = ListMenu.formatEntry(CountryData.cities[SettingsStore.timeValue4]);
      rowValues[4] = ListMenu.formatEntry(CountryData.cities[SettingsStore.timeValue5]);
      rowValues[5] = ListMenu.formatEntry(CountryData.cities[SettingsStore.timeValue6]);
    }
  }

  /**
   * All three modes redraw the same six rows over the slide image. The options mode adds a search
   * bar and the ListMenu; the sub-options mode adds the ListMenu popup.
   */
  public final void paint(Graphics g) {
      if (!unsupported){
    g.setFont(midletHost.plainFont);
    if(showMain){
      g.setColor(0x000000);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
    if (midletHost.slideImage != null) {
      g.drawImage(midletHost.slideImage, getWidth() / 2, getHeight() / 2, g.HCENTER | g.VCENTER);
    }
    g.setColor(0);
    rowHeight = midletHost.plainFont.getHeight();
		g.setFont(midletHost.boldFont);
		g.drawString(timeHeader, g.getClipWidth()/2, 0, g.HCENTER|g.TOP);
		g.setFont(midletHost.plainFont);
    for (int i = 0; i < rowLabels.length; i++) {
      if(i<2){
      if (selectedRow == i)
      {
        g.setColor(0x00bfff);
      }
      else
      {
        g.setColor(0xffffff);
      }
      
      // Rows 0-1 start at y = (rowHeight+5)*(i+1); with rowHeight 12 they start at 17 and 34.
      g.fillRoundRect(0, rowHeight *(i+1)+5*(i+1), g.getClipWidth(), rowHeight, 10, 10);
      g.setColor(0);
      g.drawString(rowLabels[i], 1,rowHeight *(i+1)+5*(i+1) , g.TOP| g.LEFT);
      g.drawString(rowValues[i],midletHost.plainFont.stringWidth( rowLabels[i]),rowHeight *(i+1)+5*(i+1) , g.TOP| g.LEFT);

      }else if(i >= 2){
       if(i == 2){
				g.setFont(midletHost.boldFont);
				// The second header is drawn once, at i == 2, at y = rowHeight*3+10 (46 for
				// rowHeight 12), just under row 1.
				g.drawString(otherHeader, g.getClipWidth()/2, rowHeight *(i+1)+5*i, g.HCENTER|g.TOP);
				g.setFont(midletHost.plainFont);
			}
        if (selectedRow == i)
      {
        g.setColor(0x00bfff);
      }
      else
      {
        g.setColor(0xffffff);
      }
      
      // Rows 2-5 move down by one extra rowHeight to clear that header: with rowHeight 12, row 2
      // starts at 36+15+12 = 63.
      g.fillRoundRect(0,rowHeight *(i+1)+5*(i+1)+rowHeight, g.getClipWidth(), rowHeight, 10, 10);
      g.setColor(0);
      g.drawString(rowLabels[i],1,rowHeight *(i+1)+5*(i+1)+rowHeight, g.TOP| g.LEFT);
      g.drawString(rowValues[i],midletHost.plainFont.stringWidth( rowLabels[i]),rowHeight *(i+1)+5*(i+1)+rowHeight , g.TOP| g.LEFT);
      }
   
    }
      // Soft-key bar along the bottom edge, with Ok at the left and Back at the right.
      g.setColor(0xffffff);
       g.fillRect(0, g.getClipHeight()-rowHeight, g.getClipWidth(), rowHeight);
       g.setColor(0x000000);
       g.drawString("Back", g.getClipWidth(), g.getClipHeight(), g.RIGHT| g.BOTTOM);
       g.drawString("Ok", 0, g.getClipHeight(), g.LEFT| g.BOTTOM);
    }
    else if (showOptions)
    {
      g.setColor(0x000000);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
      if (midletHost.slideImage != null) {
      g.drawImage(midletHost.slideImage, getWidth() / 2, getHeight() / 2, g.HCENTER | g.VCENTER);
    }
      g.setColor(0);
      g.setFont(midletHost.boldFont);
      g.drawString(timeHeader, g.getClipWidth()/2, 1, g.HCENTER|g.TOP);
      g.setFont(midletHost.plainFont);
       rowHeight = midletHost.plainFont.getHeight();
      for (int i = 0; i < rowLabels.length; i++) {
          if(i<2){
          if (selectedRow == i)
          {
              g.setColor(0x00bfff);
          }
          else
          {
              g.setColor(0xffffff);
          }

          g.fillRoundRect(0,rowHeight *(i+1)+5*(i+1), g.getClipWidth(), rowHeight, 10, 10);
          g.setColor(0);
          g.drawString(rowLabels[i],1,rowHeight *(i+1)+5*(i+1), g.TOP| g.LEFT);
          g.drawString(rowValues[i], midletHost.plainFont.stringWidth(rowLabels[i]),rowHeight *(i+1)+5*(i+1) , g.TOP| g.LEFT);

          }else if(i >= 2){
              if(i == 2){
				g.setFont(midletHost.boldFont);
				g.drawString(otherHeader, g.getClipWidth()/2, rowHeight *(i+1)+5*i, g.HCENTER|g.TOP);
				g.setFont(midletHost.plainFont);
			}
              if (selectedRow == i)
              {
                  g.setColor(0x00bfff);
              }
              else
              {
                  g.setColor(0xffffff);
              }

              g.fillRoundRect(0,rowHeight *(i+1)+5*(i+1)+rowHeight, g.getClipWidth(), rowHeight, 10, 10);
              g.setColor(0);
              g.drawString(rowLabels[i],1,rowHeight *(i+1)+5*(i+1)+rowHeight, g.TOP| g.LEFT);
              g.drawString(rowValues[i], midletHost.plainFont.stringWidth(rowLabels[i]),rowHeight *(i+1)+5*(i+1)+rowHeight , g.TOP| g.LEFT);
          }

      }
            // Search bar one row above the soft-key bar, showing cityPicker's text next to the
            // search icon. SearchingImageLoader.searchImage must already be loaded, which
            // SplashCanvas waits for.
            g.setColor(0x00bfc8);
       g.fillRect(0, g.getClipHeight()-rowHeight-rowHeight, g.getClipWidth(), rowHeight);
       g.drawImage(SearchingImageLoader.searchImage,0, g.getClipHeight()-rowHeight, g.BOTTOM| g.LEFT);
       g.setColor(0x000000);
       g.drawString(cityPicker.text, SearchingImageLoader.searchImage.getWidth()+1,g.getClipHeight()-rowHeight-rowHeight, g.TOP| g.LEFT);
       g.setColor(0xffffff);
       g.fillRect(0, g.getClipHeight()-rowHeight, g.getClipWidth(), rowHeight);
       g.setColor(0x000000);
       g.drawString("Back", g.getClipWidth(), g.getClipHeight(), g.RIGHT| g.BOTTOM);
       g.drawString("Ok", 0, g.getClipHeight(), g.LEFT| g.BOTTOM);
      // The list is drawn last so it lies over the rows.
      optionsView.paint(g);
    }
     else if (showSubOptions)
    {


     g.setColor(0x000000);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
         if (midletHost.slideImage != null) {
    g.drawImage(midletHost.slideImage, getWidth() / 2, getHeight() / 2, g.HCENTER | g.VCENTER);
    }

      g.setColor(0);
      g.setFont(midletHost.boldFont);
      g.drawString(timeHeader, g.getClipWidth()/2, 1, g.HCENTER|g.TOP);
      g.setFont(midletHost.plainFont);
       rowHeight = midletHost.plainFont.getHeight();
      for (int i = 0; i < rowLabels.length; i++) {
          if(i<2){
          if (selectedRow == i)
          {
              g.setColor(0x00bfff);
          }
          else
          {
              g.setColor(0xffffff);
          }

          g.fillRoundRect(0,rowHeight *(i+1)+5*(i+1), g.getClipWidth(), rowHeight, 10, 10);
          g.setColor(0);
          g.drawString(rowLabels[i],1,rowHeight *(i+1)+5*(i+1), g.TOP| g.LEFT);
          g.drawString(rowValues[i], midletHost.plainFont.stringWidth(rowLabels[i]),rowHeight *(i+1)+5*(i+1) , g.TOP| g.LEFT);

          }else if(i >= 2){
              if(i == 2){
				g.setFont(midletHost.boldFont);
				g.drawString(otherHeader, g.getClipWidth()/2, rowHeight *(i+1)+5*i, g.HCENTER|g.TOP);
				g.setFont(midletHost.plainFont);
			}
              if (selectedRow == i)
              {
                  g.setColor(0x00bfff);
              }
              else
              {
                  g.setColor(0xffffff);
              }

              g.fillRoundRect(0,rowHeight *(i+1)+5*(i+1)+rowHeight, g.getClipWidth(), rowHeight, 10, 10);
              g.setColor(0);
              g.drawString(rowLabels[i],1,rowHeight *(i+1)+5*(i+1)+rowHeight, g.TOP| g.LEFT);
              g.drawString(rowValues[i], midletHost.plainFont.stringWidth(rowLabels[i]),rowHeight *(i+1)+5*(i+1)+rowHeight , g.TOP| g.LEFT);
          }



      }
      g.setColor(0xffffff);
       g.fillRect(0, g.getClipHeight()-rowHeight, g.getClipWidth(), rowHeight);
       g.setColor(0x000000);
       g.drawString("Back", g.getClipWidth(), g.getClipHeight(), g.RIGHT| g.BOTTOM);
       g.drawString("Ok", 0, g.getClipHeight(), g.LEFT| g.BOTTOM);
      // The popup is painted over the rows; the list itself is not drawn in this mode.
      optionsView.popup.paint(g);
      
    }
   }else if (unsupported){
              g.setColor(0x000000);
              g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
              g.setColor(0xffffff);
              g.drawString("Not Supported",g.getClipWidth()/2,  g.getClipHeight()/2, g.HCENTER |g.TOP);
              
   }
  }

    /**
     * Repaints after every key, whichever branch handled it.
     */
    public final void keyPressed(int keyCode) {
    if (showSubOptions) {
      optionsView.popup.onKey(keyCode);
    } else if (showOptions) {
      optionsView.handleKey(keyCode);
    } else if (showMain) {

		// right soft key: back without saving
		if(keyCode == -7){
			// Reloading the stored records discards choices made in the list before returning to
			// the host.
			midletHost.themeSelector.readTimeRecords();
                        ScreenManager.setScreen(midletHost);
		}
         else
             // left soft key: save the selections and go back
             if(keyCode == -6){
             // Saves the indexes that ListMenu holds in its static fields, reloads the records,
             // then returns to the host.
             midletHost.themeSelector.writeTimeRecord(ListMenu.dropIndex, ListMenu.dropSubIndex, ListMenu.index2, ListMenu.index3, ListMenu.index4, ListMenu.index5);
             midletHost.themeSelector.readTimeRecords();
             ScreenManager.setScreen(midletHost);
             
         }
         
             else if (keyCode == -1) {
        // Key -1 moves the selection up and -2 moves it down, with wrapping: up from row 0 goes to
        // row 5, and down from row 5 goes to row 0.
        selectedRow--;
       
       if (selectedRow<0){
		   selectedRow = rowLabels.length -1;
	   }
    } else if (keyCode == -2) {
        selectedRow++;
     
       if (selectedRow>rowLabels.length -1){
		   selectedRow = 0;
	   }
    } else if (keyCode == -5) {

      // Key -5 opens the list for the selected row. It switches from main mode to options mode,
      // sets the edit flags, replaces cityPicker with a new input and fills optionsView.
      if (selectedRow == 0) { // Time editing


        editingTime = true;
        showMain = false;
        showOptions = true;
        selectedIndex = selectedRow;
        cityMode = false;
        preferenceMode = false;
        timeEditMode = true;
        cityPicker = new MultiTapInput(this);
        // The list is placed right of the label, at the row's own y from the same formula paint
        // uses; for row 0 with rowHeight 12 that is y 17.
        optionsView.setItems(CountryData.hours, midletHost.plainFont.stringWidth( rowLabels[selectedRow]),((rowHeight) * (selectedRow+1)+5*(selectedRow+1)  ));

      }
      else if (selectedRow == 1)
      {  //City Editing
        editingTime = false;
        showMain = false;
        showOptions = true;
        cityMode = true;
        preferenceMode = false;
        selectedIndex = selectedRow;
        cityPicker = new MultiTapInput(this);
        optionsView.setItems(CountryData.countries, midletHost.plainFont.stringWidth( rowLabels[selectedRow]),((rowHeight) * (selectedRow+1)+5*(selectedRow+1) ));


      }
      else if (selectedRow == 2)
      {              // City 1 Editing
        editingTime = false;
        showMain = false;
        showOptions = true;
        cityMode = false;
        preferenceMode = true;
        selectedIndex = selectedRow;
        selectedOption = 4;
        cityPicker = new MultiTapInput(this);
        // City rows add the extra rowHeight, matching their shifted position in paint.
        optionsView.setItems(CountryData.cities, midletHost.plainFont.stringWidth( rowLabels[selectedRow]),((rowHeight) * (selectedRow+1)+5*(selectedRow+1) + rowHeight) );

      }
      else if (selectedRow == 3)
      {              // City 2 Editing
        editingTime = false;
        showMain = false;
        showOptions = true;
        cityMode = false;
        preferenceMode = true;
        selectedIndex = selectedRow;
        selectedOption = 1;
        cityPicker = new MultiTapInput(this);
        optionsView.setItems(CountryData.cities, midletHost.plainFont.stringWidth( rowLabels[selectedRow]),( (rowHeight) * (selectedRow+1)+5*(selectedRow+1)+ rowHeight) );

      }
      else if (selectedRow == 4)
      {              // City 3 Editing
        editingTime = false;
        showMain = false;
        showOptions = true;
        cityMode = false;
        preferenceMode = true;
        selectedIndex = selectedRow;
        selectedOption = 2;
        cityPicker = new MultiTapInput(this);
        optionsView.setItems(CountryData.cities, midletHost.plainFont.stringWidth( rowLabels[selectedRow]),((rowHeight) * (selectedRow+1)+5*(selectedRow+1)+ rowHeight) );

      }
      else if (selectedRow == 5)
      {              // City 4 Editing
        editingTime = false;
        showMain = false;
        showOptions = true;
        cityMode = false;
        preferenceMode = true;
        selectedIndex = selectedRow;
        selectedOption = 3;
        cityPicker = new MultiTapInput(this);
        optionsView.setItems(CountryData.cities, midletHost.plainFont.stringWidth( rowLabels[selectedRow]),((rowHeight) * (selectedRow+1)+5*(selectedRow+1)+ rowHeight) );

      }

    }

    }
       repaintScreen();
  }
 public final void repaintScreen() {
    repaint();
  }
}

/*
 * Draws and drives a pop-up list of the zone entries in one CountryData.timezones group. layout
 * sizes the list for a group and a position, paint draws it while SettingsCanvas.showSubOptions is
 * set, and onKey either moves the highlight or writes the chosen entry into
 * SettingsCanvas.rowValues and returns to the owner's canvas. Call layout before paint or onKey,
 * because the sizes and the group start at zero.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SubDropDown {
   private ListMenu owner;
   private int left = 0;
   private int top = 0;
   private int selected = 0;
   private int listHeight = 0;
   private int screenHeight = 0;
   private int itemHeight = 0;
   private int group = 0;
   private int visibleCount = 0;

   public SubDropDown(ListMenu owner) {
      this.owner = owner;
      // The screen height is captured once, at construction.
      this.screenHeight = this.owner.owner.getHeight();
   }

   public final void layout(int group, int left, int top) {
      this.left = left;
      this.top = top;
      this.group = group;
      this.itemHeight = this.owner.owner.midletHost.plainFont.getHeight();
      // The list fills the space from top down to two item heights above the screen bottom, but no
      // more than the group needs. Example: screen 320, top 100 and item height 20 give 180. A
      // group of 5 entries caps that at 100, so 5 rows show, while a group of 20 shows 9.
      this.listHeight = this.screenHeight - this.top - (this.itemHeight << 1);
      if (this.listHeight > CountryData.timezones[this.group].length * this.itemHeight) {
         this.listHeight = CountryData.timezones[this.group].length * this.itemHeight;
      }

      // Rows are drawn from index 0 with no scrolling, so only the first visibleCount entries can
      // be highlighted or picked.
      this.visibleCount = this.listHeight / this.itemHeight;
      this.selected = 0;
   }

   public final void paint(Graphics graphics) {
      try {
         graphics.setFont(this.owner.owner.midletHost.plainFont);
         if (SettingsCanvas.showSubOptions) {
            // Clipping to the list area keeps the rows from drawing past its bottom edge.
            graphics.setClip(this.left, this.top, graphics.getClipWidth(), this.listHeight);
            graphics.setColor(119, 136, 153);
            graphics.fillRect(this.left, this.top, graphics.getClipWidth(), this.listHeight);

            for(int row = 0; row < this.visibleCount; ++row) {
               if (this.selected == row) {
                  graphics.setColor(255, 200, 100);
                  graphics.fillRoundRect(this.left + 1, this.top + row * this.itemHeight, graphics.getClipWidth() - 5, this.itemHeight, 10, 10);
               } else {
                  graphics.setColor(0, 191, 200);
                  graphics.fillRect(this.left + 1, this.top + row * this.itemHeight, graphics.getClipWidth(), this.itemHeight);
               }

               graphics.setColor(0);
               graphics.drawString(CountryData.timezones[this.group][row], this.left + 2, this.top + row * this.itemHeight, Graphics.TOP | Graphics.LEFT);
            }

            return;
         }

         return;
      } catch (Exception e) {
         System.out.println("In SubDropDown=" + e);
      }
   }

   public final void onKey(int keyCode) {
      // Keys -6 and -5 both write the highlighted entry, formatted by ListMenu.formatEntry, into
      // the selected settings row and close every list. For row 1, the group and entry are also
      // kept in ListMenu.dropIndex and ListMenu.dropSubIndex.
      if (keyCode == -6) {
         SettingsCanvas.rowValues[SettingsCanvas.selectedIndex] = ListMenu.formatEntry(CountryData.timezones[this.group][this.selected]);
         SettingsCanvas.showMain = true;
         SettingsCanvas.showOptions = false;
         SettingsCanvas.showSubOptions = false;
         if (SettingsCanvas.selectedIndex == 1) {
            ListMenu.dropIndex = this.group;
            ListMenu.dropSubIndex = this.selected;
         }

         ScreenManager.setScreen(this.owner.owner);
      } else if (keyCode == -5) {
         SettingsCanvas.rowValues[SettingsCanvas.selectedIndex] = ListMenu.formatEntry(CountryData.timezones[this.group][this.selected]);
         SettingsCanvas.showMain = true;
         SettingsCanvas.showOptions = false;
         SettingsCanvas.showSubOptions = false;
         if (SettingsCanvas.selectedIndex == 1) {
            ListMenu.dropIndex = this.group;
            ListMenu.dropSubIndex = this.selected;
         }

         ScreenManager.setScreen(this.owner.owner);
      } else if (keyCode == -1) {
         // Keys -1 and -2 move the highlight up and down, wrapping at both ends of the visible
         // rows.
         --this.selected;
         if (this.selected < 0) {
            this.selected = this.visibleCount - 1;
         }
      } else if (keyCode == -2) {
         ++this.selected;
         if (this.selected >= this.visibleCount) {
            this.selected = 0;
         }
      } else if (keyCode == -7) {
         // Key -7 closes the lists and leaves the row unchanged.
         SettingsCanvas.showMain = true;
         SettingsCanvas.showOptions = false;
         SettingsCanvas.showSubOptions = false;
         ScreenManager.setScreen(this.owner.owner);
      }

   }
}

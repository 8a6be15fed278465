/*
 * Full-screen splash that moves through phases based on a paint counter while a Timer runs
 * SplashTimerTask: a text notice, the logo, a welcome image, then the hand-off. Once the counter
 * passes the last phase and the search icon has loaded, it cancels the timer and builds the
 * settings form and store for the MainCanvas made in the constructor. It then loads the stored
 * data, copies the profile names into the form and hands the screen to its owner. Widths over 240
 * show a message, and the counter stops.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas{
      private boolean notSupported = false;
    private Font font ;
    private String messages[]={"This is free application","it can run only when a"," proper connectivity","is found."};
    
    private Image logoImage;
    private Image welcomeImage  ;
    
    private Timer timer;
    ScreenManager owner;
    /**
     * Counts paints, not time: 0-5 show the text, 6-10 the logo, 11-16 the welcome image, and
     * above 16 the hand-off runs.
     */
    private  int tick =0;
    private MainCanvas mainScreen;

    /** Creates a new instance of SplashCanvas */
    public SplashCanvas( ScreenManager host) {
        owner = host;
        setFullScreenMode(true);
         font = Font.getFont(Font.FACE_SYSTEM,
                    Font.STYLE_PLAIN, Font.SIZE_SMALL);


        try {
			logoImage = Image.createImage("/logo.png");
             welcomeImage = Image.createImage("/ 240x320.png");
		 } catch (Exception e) {
		System.out.println( " prob in welcome ImageLoading");
		}
        timer = new Timer();
         // The main screen and the search icon are prepared before the timer starts.
         mainScreen = new MainCanvas(this);
         new SearchingImageLoader();
          startRepaintTimer();

    }

    public final void paint(Graphics g) {
        if (!notSupported) {
            if(tick<=5){
            int y=0;
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, getWidth(),getHeight());
            for(int i=0;i<messages.length;i++){
                g.setColor(0);
                g.drawString(messages[i],getWidth()/2-5, getHeight()/2+y, g.BOTTOM|g.HCENTER);
                y+=font.getHeight();
            }
        }
            else
        if(tick>=6&&tick<=10){

            g.setColor(0);
            g.fillRect(0,0,g.getClipWidth(),g.getClipHeight());
            if(logoImage!=null){
                g.drawImage(logoImage,g.getClipWidth()/2, g.getClipHeight()/2, g.HCENTER | g.VCENTER);
            }
            
                  }
        else if(tick>=11&&tick<=16){

                         if(welcomeImage!=null){
                           g.drawImage(welcomeImage, g.getClipWidth()/2, g.getClipHeight()/2, g.HCENTER|g.VCENTER);
                              }
                
        }
                 else if(tick>16 &&SearchingImageLoader.imageLoaded ){

                     
                     // Reached only after tick passes 16 and the icon has loaded; until then
                     // nothing is drawn and tick keeps growing.
                     if(timer!=null){
                        timer.cancel();
                        timer=null;
                    }
                    // The form and store are built only here, after the splash, and the store's
                    // profile names are copied into the form's selections.
                    mainScreen.colorForm  = new SettingsForm(mainScreen);
    mainScreen.themeSelector = new SettingsStore(mainScreen);
    if(mainScreen.themeSelector!=null && mainScreen.colorForm != null){
                  mainScreen.themeSelector.readLastData();
              mainScreen.themeSelector.readSettings();
              mainScreen.themeSelector.readImageRecords();
                  mainScreen.colorForm.selectedHand = mainScreen.themeSelector.profileName2;
          mainScreen.colorForm.selectedText = mainScreen.themeSelector.profileName3;
          mainScreen.colorForm.selectedFrame = mainScreen.themeSelector.profileName1;
          mainScreen.colorForm.selectedPoint = mainScreen.themeSelector.profileName5;
		}
                    owner.setScreen(mainScreen);

                 }
                  // Advanced only while the width is supported.
                  tick++;
        }
        else if (notSupported) {
            g.setColor(0);
            g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
            g.setColor(0xffffff);
            g.drawString("Not Supported", g.getClipWidth() / 2, g.getClipHeight() / 2, g.HCENTER | g.TOP);

        }

    }

     /**
      * Recomputed on every size change.
      */
     public final void sizeChanged (int w, int h) {
      if (notSupported)notSupported=false;

          if(w>240){
              notSupported=true;
         }
      
    }
    
    private void startRepaintTimer(){
         if(timer == null){
        timer = new Timer();
    }
  
    // The first run comes after 100 ms, then one every 500 ms.
    timer.schedule(new SplashTimerTask(this), 100, 500);
  }
    
}

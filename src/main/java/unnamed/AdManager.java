/*
 * Holds the app's advert state in static fields shared by every caller: an image or a text line
 * for a top and a bottom banner, their click targets and their highlight flags. The constructor
 * must run before the static methods, because it sets the midlet, the font and the AdvertLoader
 * that they use. loadStaticAds fills both banners from bundled images and fixes the screen
 * positions. The draw methods then paint each banner's image, or its text if there is no image.
 * The open methods wrap a banner's target in a redirect request and hand it to the platform, which
 * may end the app.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import migitalEngine.EngineMidlet;

public final class AdManager {
   /**
    * Set by the constructor; exit and openUrl call through it, so an instance must have been built
    * first.
    */
   private static EngineMidlet midlet;
    public  Display display;
    private static  Font font;
    /**
     * Created by the constructor; refreshAds, startParser's error path and openUrl's error paths
     * all go through it.
     */
    public static AdvertLoader loader;
    public static AdParser parser;
    /**
     * Text fallback for each banner, drawn only while the matching image is null.
     */
    public static String topText = null;
    public static String bottomText = null;
    public static Image topAdImage =null;
    public static Image bottomAdImage  =null;
    /**
     * Loaded and possibly scaled images; a non-null topAdSource marks that loading already
     * happened.
     */
    public static Image topAdSource ;
    public static Image bottomAdSource;

    public static String topAdUrl  = null;
    public static String bottomAdUrl   = null;
    public static boolean topAdHighlight   = false;
    public static boolean bottomAdHighlight  = false;

    /**
     * Click target given to both static ads by loadStaticAds.
     */
    public static String baseUrl ="http://wap.adserver.example";

    private static int screenWidth;
    /**
     * Top edge of the top banner; loadStaticAds always sets it to 0.
     */
    private static int topY;
    /**
     * Baseline that the bottom banner's lower edge is anchored to.
     */
    private static int bottomY;
   /**
    * Height of the bottom image as last drawn; it is not updated when the text fallback is drawn.
    */
   public static int bottomAdHeight;
    /**
     * Cleared at the start of every drawTopAd call and set only when something is drawn, so it
     * reports the last paint.
     */
    public static boolean adDrawn = false;


    private static  int highlightColor = 0xFF0000;
    public static String userCode ="";
    public static String appId;

    /**
     * Writes static fields through this, so each new instance replaces the shared midlet, user
     * code, app id, font and loader.
     */
    public AdManager(EngineMidlet midlet, String uCode, String appId){
       this.midlet = midlet;
        this.userCode = uCode;
        this.appId = appId;
        
       this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        display = midlet.display;
        
        loader = new AdvertLoader(this);
    }

    /**
     * Records the screen width and bottom baseline on every call, but loads images only until
     * topAdSource is set.
     */
    public static void loadStaticAds(int width, int middleheight, int heightBottom, int bottom) {
        screenWidth    =    width;
         topY      = 0;
       bottomY   = bottom;
        
        try {
            // If the first createImage throws, topAdSource stays null and the next call tries
            // again.
            if (topAdSource==null){
           topAdSource = Image.createImage("/staticAddTop.png");
            
            bottomAdSource = Image.createImage("/staticAddBottom.png");
            // Only the top image's width is checked. When it is wider than the screen, both images
            // are squeezed to screen width and keep their heights: a 260x40 image on a 240-wide
            // screen becomes 240x40.
            if(topAdSource.getWidth()>screenWidth){
               topAdSource = scaleImage(topAdSource,screenWidth, topAdSource.getHeight());
               bottomAdSource = scaleImage(bottomAdSource,screenWidth,bottomAdSource.getHeight());
           
            }
            
            topAdImage = topAdSource;    
            bottomAdImage = bottomAdSource;
            topAdUrl   = baseUrl;
            bottomAdUrl= baseUrl;
            }
        } catch (IOException ex) {
            System.out.println("Exception in load static add"+ex);
        }
    }
    /**
     * Nearest-neighbour resize. Each destination pixel copies the source pixel at the
     * proportionally scaled position, with integer division rounding down. Alpha is kept through
     * createRGBImage's processAlpha flag.
     */
    private static Image scaleImage(Image source, int newWidth, int newHeight) {
       
        // Get the pixel values of the source image.
        int sw = source.getWidth();
        int sh = source.getHeight();
        int[] sRGBArray = new int[sw * sh];
        source.getRGB(sRGBArray, 0, sw, 0, 0, sw, sh);
        

        // Scale the image.
        int[] dRGBArray = new int[newWidth * newHeight];
        for (int y = 0; y < newHeight; y++) {
            int dYOffset = y * newWidth;
            int sYOffset = (y * sh / newHeight) * sw;
            for (int x = 0; x < newWidth; x++) {
                // Example: with source width 300 scaled to 240, destination x 239 reads source x
                // 239*300/240 = 298.
                dRGBArray[dYOffset + x] = sRGBArray[sYOffset + ((x * sw) / newWidth)];
            }
        }
 
        // Build the destination image from the scaled pixel values.
        return Image.createRGBImage(dRGBArray, newWidth, newHeight, true);
    }

    /**
     * The image takes priority over the text; with neither set, nothing is drawn and adDrawn stays
     * false.
     */
    public static void drawTopAd(Graphics g) {
        adDrawn   = false;
        if (topAdImage != null) {

            if (topAdHighlight) {
            
                // The highlight fill is drawn first and is 2 pixels taller than the banner, so it
                // shows as a strip behind and below the image.
                g.setColor(highlightColor);
                    g.fillRect(0, topY, screenWidth, topAdImage.getHeight() + 2);
            }
            adDrawn   = true;
            g.drawImage(topAdImage, screenWidth/2,topY, g.HCENTER|g.TOP);
            

        } else if (topText != null) {
            
            g.setColor(0xffffff);
                // Clears a white band one font line tall at the top before the text is drawn.
                g.fillRect(0, 0, screenWidth, font.getHeight());

            if (topAdHighlight) {
                g.setColor(highlightColor);
                    g.fillRect(0, topY, screenWidth, font.getHeight() + 2);
            }
            adDrawn   = true;
            g.setColor(0);
            g.drawString(topText, screenWidth/2, topY, g.HCENTER|g.TOP);
            
        }
    }

    /**
     * Follows the same image-then-text rule as drawTopAd, but draws upward from bottomY.
     */
    public static void drawBottomAd(Graphics g) {

        if (bottomAdImage!= null) {
            if (bottomAdHighlight) {
                System.out.println("prcess ----drawBottomADS---------11");
                g.setColor(highlightColor);
                    // The fill spans from bottomY - height - 2 down to bottomY: a 2-pixel strip
                    // above the image plus the image's own area.
                    g.fillRect(0, bottomY - bottomAdImage.getHeight() - 2, screenWidth, bottomAdImage.getHeight() + 2);
                System.out.println("prcess ----drawBottomADS--------------222222");
            }
            g.drawImage(bottomAdImage, screenWidth/2, bottomY, g.HCENTER|g.BOTTOM);
             bottomAdHeight = bottomAdImage.getHeight();
            

        } else if (bottomText != null) {
            
            g.setColor(0xffffff);
                g.fillRect(0, bottomY - font.getHeight(), screenWidth, font.getHeight());

            if (bottomAdHighlight) {
                g.setColor(highlightColor);
                    g.fillRect(0, bottomY - font.getHeight(), screenWidth, font.getHeight() + 2);
            }
            g.setColor(0);
            g.drawString(bottomText, screenWidth/2, bottomY, g.HCENTER|g.BOTTOM);
        }
    }

    public static void exit() {
        System.gc();
        midlet.notifyDestroyed();
    }

    public static boolean isTopAdDrawn() {
        return (adDrawn);
    }

    /**
     * True when either form of bottom ad is present, whether or not it has been drawn.
     */
    public static boolean isBottomAdLoaded() {
        return (bottomAdImage != null || bottomText != null);
    }

    public static void setTopHighlight(boolean val) {
        topAdHighlight = val;
    }


    public static void setBottomHighlight(boolean val) {
        bottomAdHighlight = val;
    }

    /**
     * Builds an AdParser over encData with the shared loader; any exception is shown as an alert
     * instead of being thrown.
     */
    public  final void startParser(String encData) {
      
        try {
             parser = new AdParser(encData, loader, this);
        } catch (Exception e) {
            loader.showAlert("", "Exception in startParser" +e);
        }
    }
    
    /**
     * Delegates to AdvertLoader.loadAds, so the constructor must have set loader.
     */
    public static void refreshAds(){
       
        System.out.println("prcess --------1");
         
            System.out.println("prcess --------2");
            loader.loadAds();
            System.out.println("prcess --------3");
        

    }

    /**
     * An id of "0" adds the user code and app id to the redirect query; any other id sends only
     * the id and the target. AdParser.topAdId must be non-null because equals is called on it.
     */
    public static void openTopAdUrl() {
        String url;
        if (AdParser.topAdId.equals("0")) {
            url="http://www.adserver.example/MAPS/Redirect2URL.aspx?Id=" + AdParser.topAdId + "&Duc=" + userCode + "&AppId=" + appId + "&Target=" + topAdUrl;
          
        } else  {
            url="http://www.adserver.example/MAPS/Redirect2URL.aspx?Id=" + AdParser.topAdId + "&Target=" + topAdUrl;
           
        }
        openUrl(url);

    }
    public static void openBottomAdUrl(){
      String url;
      
        
        // Same rule as openTopAdUrl, keyed on AdParser.bottomAdId.
        if ((AdParser.bottomAdId.equals("0"))){
            url="http://www.adserver.example/MAPS/Redirect2URL.aspx?Id="+AdParser.bottomAdId+"&Duc="+userCode+"&AppId="+appId+"&Target="+bottomAdUrl;
        }else{
            url="http://www.adserver.example/MAPS/Redirect2URL.aspx?Id="+AdParser.bottomAdId+"&Target="+bottomAdUrl;
        }
       System.out.println("clickOnBottomAdd");
        openUrl(url);
    }
    
    /**
     * All three catch branches show the same alert, so the user cannot tell which failure
     * occurred.
     */
    private static void openUrl(String url){
      
       try {
           System.out.println("URL------------------" + url);
           // platformRequest returns true when the MIDlet must exit before the request can be
           // served; only in that case is the app destroyed.
           boolean mustExit = midlet.platformRequest(url);
           if (!mustExit) {
               return;
           }
           midlet.destroyApp(true);
       } catch (ConnectionNotFoundException i){
           loader.showAlert("Error Found...", "Please check your settings..");
       }catch(SecurityException ex)   {
           loader.showAlert("Error Found...", "Please check your settings..");
        } catch (Exception i) {
           loader.showAlert("Error Found...", "Please check your settings..");
        }
    }
    /**
     * Each call starts a new thread for ProcessRunner.
     */
    public  static void invokeApp() {
        try {
          
           new Thread(new ProcessRunner()).start();
        } catch (Exception i) {

            // A failure to start the thread is only logged.
            System.out.println("Tinvokeapp: Exception Found = " + i);


        }
    }

   
}

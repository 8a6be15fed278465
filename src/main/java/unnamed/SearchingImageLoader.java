/*
 * Constructing it loads the search icon into a static field and sets imageLoaded only if loading
 * succeeds; SplashCanvas waits for that flag before leaving the splash.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class SearchingImageLoader{
    public static Image searchImage;
    public static boolean imageLoaded = false;
    public SearchingImageLoader(){
       
        try{
            searchImage = Image.createImage("/serching.png");
        imageLoaded = true;
        }catch(Exception e){System.out.println("Image Loading in ImageLoader="+e);}
    }
}

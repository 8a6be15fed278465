/*
 * Drives the banner ads end to end: each test sets the body the loopback ad server answers and
 * asks AdManager for fresh ads. It then checks the parsed ids, URLs, images and texts, the screen
 * painted from them, and the URLs opened on fire. All tests share one clock screen, reached once
 * through the note, and the static ad fields it reads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Base64;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Image;
import migitalEngine.EngineMidlet;
import org.junit.BeforeClass;
import org.junit.Test;

/** Banner ads from the ad server (the test's, on loopback). */
public class AdsTest {
    static MainCanvas clock;

    @BeforeClass
    public static void phone() throws Exception {
        clock = Phone.toClock();
    }

    static String logo() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try (InputStream in = AdsTest.class.getResourceAsStream("/logo.png")) {
            in.transferTo(png);
        }
        // The MIME encoder breaks its output into lines, and AdParser skips those breaks as
        // characters outside its alphabet, so each image body also exercises that skipping.
        return Base64.getMimeEncoder().encodeToString(png.toByteArray());
    }

    static void serve(String body) {
        Phone.adBody = body;
        AdManager.refreshAds();
    }

    @Test
    public void servedAdsFillTopAndBottomAndABadBodyKeepsThem() throws Exception {
        // The top ad's URL holds a '?', which the loader stores as '*' and the parser turns back,
        // so the topAdUrl assertion checks that round trip. The bottom ad has text and no image,
        // so its image stays null and its text is drawn.
        serve("<Ads><Ad><Id>31</Id><Url>http://shop.example/a?b=1</Url><Image>" + logo() + "</Image></Ad>"
                + "<Ad><Id>32</Id><Url>http://news.example/</Url><Text>Hello</Text></Ad></Ads>");
        assertEquals("31", AdParser.topAdId);
        assertEquals("32", AdParser.bottomAdId);
        assertEquals("http://shop.example/a?b=1", AdManager.topAdUrl);
        assertEquals(100, AdManager.topAdImage.getWidth());
        assertNull(AdManager.bottomAdImage);
        assertEquals("Hello", AdManager.bottomText);
        clock.keyPressed(-7); // clears any ad highlight
        Image screen = Image.createImage(240, 320);
        Phone.serially(() -> clock.paint(screen.getGraphics()));
        int[] band = new int[1];
        screen.getRGB(band, 0, 1, 2, 318, 1, 1); // the text ad's white band, above the screen's foot
        assertEquals(0xFFFFFF, band[0] & 0xFFFFFF);

        // With a single Ad there is no second <Ad>, so the parser's substring fails and the alert
        // comes up, while the ads parsed before stay.
        serve("<Ads><Ad><Id>33</Id></Ad></Ads>");
        Phone.waitFor(Alert.class);
        assertEquals("31", AdParser.topAdId);
        assertEquals("Hello", AdManager.bottomText);
    }

    @Test
    public void aServerRefusingTheUserAgentIsAskedAgainWithoutIt() throws Exception {
        // Phone's ad server answers 400 to a User-Agent containing "Profile/"; ads still being
        // parsed shows the request was repeated without that header.
        Phone.refuseUserAgent = true;
        // as at a start: a new loader sends the phone's User-Agent again
        new AdManager(EngineMidlet.app, AdManager.userCode, AdManager.appId);
        serve("<Ads><Ad><Id>51</Id><Url>http://shop.example/</Url><Image>" + logo() + "</Image></Ad>"
                + "<Ad><Id>52</Id><Url>http://news.example/</Url><Image>" + logo() + "</Image></Ad></Ads>");
        assertEquals("51", AdParser.topAdId);
        assertEquals("http://news.example/", AdManager.bottomAdUrl);
    }

    @Test
    public void anyOtherBodyShowsTheStaticAds() {
        serve("<html>down for maintenance</html>");
        assertSame(AdManager.topAdSource, AdManager.topAdImage);
        assertSame(AdManager.bottomAdSource, AdManager.bottomAdImage);
        assertEquals(AdManager.baseUrl, AdManager.bottomAdUrl);
    }

    @Test
    public void fireOnAHighlightedAdOpensItThroughTheRedirect() throws Exception {
        serve("<Ads><Ad><Id>41</Id><Url>http://shop.example/?x=1</Url><Image>" + logo() + "</Image></Ad>"
                + "<Ad><Id>42</Id><Url>http://news.example/</Url><Image>" + logo() + "</Image></Ad></Ads>");
        Phone.serially(() -> clock.paint(Image.createImage(240, 320).getGraphics()));
        Phone.browsed.clear();
        // Presses -1 at most twice, stopping as soon as the top ad is highlighted; the bottom ad
        // is reached the same way with -2.
        for (int i = 0; i < 2 && !AdManager.topAdHighlight; i++) {
            clock.keyPressed(-1);
        }
        clock.keyPressed(-5);
        for (int i = 0; i < 2 && !AdManager.bottomAdHighlight; i++) {
            clock.keyPressed(-2);
        }
        clock.keyPressed(-5);
        // The redirect carries the ad's id and its target exactly as parsed, '?' included and not
        // escaped.
        assertEquals("http://www.adserver.example/MAPS/Redirect2URL.aspx?Id=41&Target=http://shop.example/?x=1",
                Phone.browsed.get(0));
        assertTrue(Phone.browsed.get(1).endsWith("?Id=42&Target=http://news.example/"));
    }
}

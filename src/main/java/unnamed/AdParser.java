package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Reads the ad server's document, in which AdvertLoader has already turned every '?' into '*':
 * <Ads><Ad><Id>..</Id><Url>..</Url><Text>..</Text></Ad><Ad>..<Image>base64 PNG</Image></Ad></Ads>.
 * The first ad is the top banner and the second the bottom one. An ad with an image draws the
 * image; a text ad leaves the image null so the text is drawn.
 */
public final class AdParser {
    /**
     * "0" until a served ad is parsed, which is the id the static ads are opened with.
     */
    public static String topAdId = "0";
    public static String bottomAdId = "0";
    private static final String base64Chars =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private String encData;
    private AdvertLoader loader;

    public AdParser(String encData, AdvertLoader loader, AdManager manager) {
        this.encData = encData;
        this.loader = loader;
    }

    /**
     * Both ads are read before any is shown, so a malformed body keeps the ads already shown and
     * is reported as an alert.
     */
    public final void parse() {
        try {
            int bottomStart = encData.indexOf("<Ad>", encData.indexOf("</Ad>"));
            String top = encData.substring(encData.indexOf("<Ad>"), encData.indexOf("</Ad>"));
            String bottom = encData.substring(bottomStart, encData.indexOf("</Ad>", bottomStart));

            String topId = value(top, "Id");
            String topUrl = value(top, "Url").replace('*', '?');
            String topText = value(top, "Text");
            Image topImage = image(value(top, "Image"));
            String bottomId = value(bottom, "Id");
            String bottomUrl = value(bottom, "Url").replace('*', '?');
            String bottomText = value(bottom, "Text");
            Image bottomImage = image(value(bottom, "Image"));
            if (topId == null || bottomId == null || (topText == null && topImage == null)
                    || (bottomText == null && bottomImage == null)) {
                throw new IllegalArgumentException("Incomplete ad");
            }

            topAdId = topId;
            bottomAdId = bottomId;
            AdManager.topAdUrl = topUrl;
            AdManager.bottomAdUrl = bottomUrl;
            AdManager.topText = topText;
            AdManager.bottomText = bottomText;
            AdManager.topAdImage = topImage;
            AdManager.bottomAdImage = bottomImage;
        } catch (Exception e) {
            loader.showAlert("Exception in parse", e.toString());
        }
    }

    /**
     * The text between <tag> and </tag> in ad, or null when the ad has no such tag.
     */
    private static String value(String ad, String tag) {
        int start = ad.indexOf("<" + tag + ">");
        if (start < 0) {
            return null;
        }
        start += tag.length() + 2;
        return ad.substring(start, ad.indexOf("</" + tag + ">", start));
    }

    private static Image image(String base64) {
        if (base64 == null) {
            return null;
        }
        byte[] data = new byte[base64.length() * 3 / 4];
        int length = 0;
        int bits = 0;
        int count = 0;
        for (int i = 0; i < base64.length(); i++) {
            int digit = base64Chars.indexOf(base64.charAt(i));
            // '=' padding and line breaks carry no bits.
            if (digit < 0) {
                continue;
            }
            bits = (bits << 6) | digit;
            count += 6;
            if (count >= 8) {
                count -= 8;
                data[length++] = (byte) (bits >> count);
            }
        }
        return Image.createImage(data, 0, length);
    }
}

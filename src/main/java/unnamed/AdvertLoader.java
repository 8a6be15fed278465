/*
 * Fetches advert data over HTTP and routes the result: a body beginning with "<Ads>" goes to
 * AdManager's parser, the exact string "Nodata" shows a note whose OK exits the app, and anything
 * else falls back to AdManager's static top and bottom sources with baseUrl as both links. loadAds
 * drives getDataFromUrl, and the two share useUserAgent, retryCount and responseState. Those
 * fields decide whether the User-Agent header is sent, whether a request is repeated after a 400
 * or a bad-header page, and whether the status code is read at all. getDataFromUrl never returns
 * null; every failure becomes a fixed string.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class AdvertLoader implements CommandListener {

    private AdManager manager;
    private Command okCommand;
    /**
     * Built once at construction from AdManager.userCode and AdManager.appId, so both must be set
     * before an AdvertLoader is created; later changes to them do not reach this string.
     */
    private String advertUrl = "http://www.ads.example/MAPS/Advert.aspx?Duc=" + AdManager.userCode + "&AppId=" + AdManager.appId + "&W=350&H=100&TotAds=2";
    private Random random;
    private String userAgent = "Nokia5800d-1b/20.2.014; Profile/MIDP-2.1 Configuration/CLDC-1.1";
    private boolean useUserAgent = true;
    /**
     * 0 before any retry; set to 1 when a 400 causes the single recursive retry, and to -1 after
     * loadAds makes its own repeat request.
     */
    private int retryCount = 0;
    /**
     * 0 means the status code is still read; -1 records that getResponseCode threw; 1 follows a
     * 200 or loadAds handling the -1 case, after which getResponseCode is skipped.
     */
    private int responseState = 0;

    public AdvertLoader(AdManager a) {
        manager = a;
        random = new Random();
    }

    final void loadAds() {


        try {

            System.out.println("its get ---------stream--1");

            String response = getDataFromUrl(advertUrl);

            System.out.println("its get ---------stream--2");

            // Reached only after getResponseCode threw. If the body is the bad-header page, the
            // header is dropped, and when a 400 retry has already happened (retryCount 1) the page
            // is fetched once more; retryCount -1 then blocks both retry paths.
            if (responseState == -1) {
                if (response.equals("<h1>Bad Request (Invalid Header Name)</h1>")) {
                    useUserAgent = false;
                    if (retryCount == 1) {
                        response = getDataFromUrl(advertUrl);
                        retryCount = -1;
                    }
                }
                responseState = 1;
            }

            // Only the exact string "Nodata" shows the note; the "Nodata *" returned after an
            // IOException differs, so it falls through to the static-advert path below.
            if (response.equals("Nodata")) {
                this.showAddNote("Unable to Connect, Please Check your Connection Settings");
                return;
            }
            if (response.startsWith("<Ads>")) {
                // Every question mark becomes an asterisk before parsing, so "Advert.aspx?Id=1" in
                // the body reaches the parser as "Advert.aspx*Id=1".
                response = response.replace('?', '*');
                manager.startParser(response);
                AdManager.parser.parse();
                return;
            }
            if (response.startsWith("<Ads>")) {
                return;
            }

            Math.abs(random.nextInt());
            int i = 0;

            // With i set to 0 the first branch runs: bottom gets bottomAdSource and top gets
            // topAdSource.
            if (i == 0) {
                AdManager.bottomAdImage = AdManager.bottomAdSource;
                AdManager.topAdImage = AdManager.topAdSource;
            } else {
                AdManager.bottomAdImage = AdManager.topAdSource;
                AdManager.topAdImage = AdManager.bottomAdSource;
            }

            AdManager.topAdUrl = AdManager.bottomAdUrl = AdManager.baseUrl;
        } catch (NullPointerException exception1) {
            showAlert("NullPointerException in getStream", exception1.toString());
            System.out.println("NullPointerException in getStream =" + exception1);
        } catch (Exception exception2) {
            showAlert("Exception in getStream", exception2.toString());
            System.out.println("NullPointerException in getStream =" + exception2);
        }
    }

    public final void showAlert(String title, String m) {
        try {
            // A null message is replaced so the Alert has text; the FOREVER timeout keeps it up
            // until the user picks the dismiss command.
            if (m == null) {
                m = "serVer Responce is Null";
            }
            System.out.println("show Alert = " + m);
            Alert a = new Alert(title, m, null, AlertType.CONFIRMATION);
            a.setTimeout(Alert.FOREVER);
            a.addCommand(Alert.DISMISS_COMMAND);
            manager.display.setCurrent(a);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAddNote(String str) {
        try {
            Form f = new Form("Note");
            // A new Command is created on each call and stored in okCommand, which commandAction
            // compares by identity, so only the most recently shown note's OK exits.
            okCommand = new Command("Ok", Command.OK, 5);
            f.addCommand(okCommand);
            f.append(str);
            f.setCommandListener(this);
            manager.display.setCurrent(f);
        } catch (Exception e) {
            System.out.println("Exception in  showAddNote= " + e);
        }
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == okCommand) {
            AdManager.exit();
        }
    }

    private String getDataFromUrl(String url) {

        System.out.println("its get data from -----------URL ");
        try {
            StringBuffer body = new StringBuffer();
            System.out.println("getDataFromUrl =  " + url);
            HttpConnection connection = null;
            int responseCode = 0;
            System.out.println("getDataFromUrl 2=  " + url);
            try {
                try {

                    connection = (HttpConnection) Connector.open(url);
                    System.out.println("its get data from -----------URL connestion   " + connection);

                } catch (Exception i) {
                    return "Nodata";
                }
                try {
                    // Rebuilt on every call from the platform properties; a missing property is
                    // concatenated as the text null rather than throwing.
                    userAgent = System.getProperty("microedition.platform") + ";Profile/" + System.getProperty("microedition.profiles") + " Configuration/" + System.getProperty("microedition.configuration");

                } catch (Exception e) {
                    userAgent = "Nokia5800d-1b/20.2.014; Profile/MIDP-2.1 Configuration/CLDC-1.1";
                }
                if (useUserAgent) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                try {
                    // Once responseState leaves 0 the status code is not read, so responseCode
                    // stays 0 and neither the 400 nor the 200 branch below runs.
                    if (responseState == 0) {
                        responseCode = connection.getResponseCode();
                    }

                } catch (Exception ex) {
                    responseState = -1;
                }
                // A 400 turns off the User-Agent header and returns what this method gets on a
                // second try. Setting retryCount to 1 first stops a further re-entry.
                if (responseCode == 400) {
                    useUserAgent = false;
                    if (retryCount == 0) {
                        retryCount = 1;
                        connection.close();
                        return getDataFromUrl(advertUrl);
                    }
                } else if (responseCode == 200) {
                    responseState = 1;
                }
            } catch (Exception exception) {
                if (connection != null) {
                    connection.close();
                }
                return "Nodata";
            }
            System.out.println("getDataFromUrl 4=  " + responseCode);
            InputStream input = null;
            try {
                input = connection.openInputStream();

            } catch (IOException e) {
                if (connection != null) {
                    connection.close();
                }
                return "Nodata";
            }
            // getLength returns -1 when the server sends no length; otherwise exactly len reads
            // are made, and a -1 read past the end appends nothing.
            long len = connection.getLength();
            System.out.println("getDataFromUrl 5=  " + len);
            if (len != -1) {
                for (int i = 0; i < len; i++) {
                    int ch;
                    if ((ch = input.read()) != -1) {
                        // Each byte becomes one char with no decoding, so a two-byte UTF-8
                        // character such as 0xC3 0xA9 ends up as two chars.
                        body.append((char) ch);
                    }
                }

            } else {
                int ch;
                len = 0;
                while ((ch = input.read()) != -1) {
                    len = input.available();
                    body.append((char) ch);
                }
            }

            input.close();
            input = null;

            connection.close();
            connection = null;

            return body.toString();

        } catch (ConnectionNotFoundException e) {

            return "Nodata";
        } catch (SecurityException ex) {
            return "Nodata";
        } catch (IOException ioe) {

            return "Nodata *";
        } catch (Exception ex) {

            return "Nodata";
        }

    }
}

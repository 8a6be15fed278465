package unnamed;

import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.ui.CommandUI;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * The phone for the tests: MicroEmulator without a window (as org.microemu.app.Headless builds
 * it), a 240x320 screen, RMS in memory, and an ad server on loopback that the app reaches as its
 * HTTP proxy. URLs the app hands to the phone's browser are kept in browsed.
 */
final class Phone {
    /** What the ad server answers; tests set it before the app fetches. */
    static volatile String adBody = "no ads today";
    /** When set, the ad server answers 400 to a request with the app's own User-Agent. */
    static volatile boolean refuseUserAgent = false;
    static final List<String> browsed = new Vector<>();
    static HttpServer adServer;
    static Common common;

    static final EmulatorContext context = new EmulatorContext() {
        private final DisplayComponent displayComponent = new NoUiDisplayComponent();
        private final InputMethod inputMethod = new J2SEInputMethod();
        private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
        private final FontManager fontManager = new J2SEFontManager();

        public DisplayComponent getDisplayComponent() {
            return displayComponent;
        }

        public InputMethod getDeviceInputMethod() {
            return inputMethod;
        }

        public DeviceDisplay getDeviceDisplay() {
            return deviceDisplay;
        }

        public FontManager getDeviceFontManager() {
            return fontManager;
        }

        public InputStream getResourceAsStream(String name) {
            return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
        }

        public boolean platformRequest(String url) {
            browsed.add(url);
            return false;
        }
    };

    /**
     * Starts the MIDlet. With shared classes the tests reach the app's classes directly; without,
     * every start (and restart) loads them anew, as a phone does.
     */
    static void start(boolean sharedClasses) throws Exception {
        adServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        adServer.createContext("/", exchange -> {
            boolean refused = refuseUserAgent
                    && String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent")).contains("Profile/");
            byte[] body = (refused ? "<h1>Bad Request</h1>" : adBody).getBytes("ISO-8859-1");
            exchange.sendResponseHeaders(refused ? 400 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        adServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(adServer.getAddress().getPort()));

        common = new Common(context);
        List<String> params = new ArrayList<>(Arrays.asList("--rms", "memory", "--resizableDevice", "240", "320"));
        if (sharedClasses) {
            params.add("--usesystemclassloader");
        }
        params.add("migitalEngine.EngineMidlet");
        common.initParams(params, new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false),
                J2SEDevice.class);
        common.initMIDlet(true);
    }

    /** Ends the running MIDlet and starts it again, keeping the record stores. */
    static void restart() {
        common.initMIDlet(true);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** Waits up to 20 s for the shown screen to match. */
    static Displayable waitFor(Predicate<Displayable> shown) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            Displayable d = current();
            if (d != null && shown.test(d)) {
                return d;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not shown; the screen is " + current());
    }

    static <T> T waitFor(Class<T> type) throws InterruptedException {
        return type.cast(waitFor(type::isInstance));
    }

    static Displayable waitForTitle(String title) throws InterruptedException {
        return waitFor(d -> title.equals(d.getTitle()));
    }

    /** Presses the soft key that carries the command with this label. */
    static void command(String label) {
        Displayable d = current();
        Vector<?> commands = display().getCurrentUI().getCommandsUI();
        for (Object c : commands) {
            Command command = ((CommandUI) c).getCommand();
            if (command.getLabel().equals(label)) {
                display().commandAction(command, d);
                return;
            }
        }
        throw new AssertionError("no " + label + " on " + d.getTitle());
    }

    /** Highlights item index of the shown list and presses fire. */
    static void pick(int index) {
        ((javax.microedition.lcdui.List) current()).setSelectedIndex(index, true);
        display().keyPressed(-5);
    }

    /** Runs r on the phone's event thread, between the app's own paints and keys, and waits. */
    static void serially(Runnable r) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        display().getDisplay().callSerially(() -> {
            r.run();
            done.countDown();
        });
        done.await();
    }

    private static int menuItem = 0;

    /** Moves the clock's menu right to item (0 Prev Theme .. 6 Exit) and presses fire. */
    static void choose(MainCanvas clock, int item) {
        for (; menuItem != item; menuItem = (menuItem + 1) % 7) {
            clock.keyPressed(MainCanvas.KEY_NUM6);
        }
        clock.keyPressed(-5);
    }

    /** Starts with shared classes and goes through the note (Skip, Yes) to the clock screen. */
    static MainCanvas toClock() throws Exception {
        start(true);
        waitForTitle("Application Settings");
        command("Skip");
        waitForTitle("");
        command("Yes");
        return waitFor(MainCanvas.class);
    }
}

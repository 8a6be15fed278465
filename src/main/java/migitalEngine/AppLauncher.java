package migitalEngine;

import unnamed.ScreenManager;

/**
 * Starts the app once the note is over. The ScreenManager is built on the first launch only.
 */
public final class AppLauncher {

    private static ScreenManager manager;

    public static void launch() {
        if (manager == null) {
            manager = new ScreenManager(EngineMidlet.app);
        }
        manager.start();
    }
}

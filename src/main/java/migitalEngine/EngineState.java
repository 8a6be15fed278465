package migitalEngine;

/**
 * Engine flags. active is set while the app is shown; exitMode 1 means the next restore ends the
 * MIDlet.
 */
public final class EngineState {
    public static int exitMode = 0;
    public static boolean active = false;
}

package unnamed;

import java.util.TimerTask;

/**
 * Repaints the splash on each run. Every paint advances its tick, so this drives the splash on to
 * the clock screen.
 */
final class SplashTimerTask extends TimerTask {
    private SplashCanvas splash;

    public SplashTimerTask(SplashCanvas splash) {
        this.splash = splash;
    }

    public final void run() {
        splash.repaint();
    }
}

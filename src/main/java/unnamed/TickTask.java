package unnamed;

import java.util.TimerTask;

/**
 * Repaints the clock screen on each run; MainCanvas schedules it once a second.
 */
final class TickTask extends TimerTask {
    private MainCanvas canvas;

    public TickTask(MainCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.refresh();
    }
}

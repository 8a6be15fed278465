/*
 * Timer task whose every run increments a static counter and asks AdManager.invokeApp to start
 * another ProcessRunner thread.
 */
package unnamed;

import java.util.TimerTask;

final class InvokeAppTask extends TimerTask {
    private static int runCount = 0;

    public InvokeAppTask() {
    }

    public final void run() {
        runCount++;
       System.out.println("calling -------------------------------tprocess");
        AdManager.invokeApp();
    }


}

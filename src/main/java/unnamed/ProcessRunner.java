/*
 * Runnable whose run method logs a line, then calls AdManager.refreshAds.
 */
package unnamed;

final class ProcessRunner implements Runnable {
   public final void run() {
      System.out.println("its t process is running");
      AdManager.refreshAds();
   }
}

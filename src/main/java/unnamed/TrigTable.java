package unnamed;

/**
 * Sine and cosine of each whole degree 0 to 359, scaled by 10000 and rounded.
 */
public final class TrigTable {
    public static final int[] sin = new int[360];
    public static final int[] cos = new int[360];

    static {
        for (int angle = 0; angle < 360; angle++) {
            double radians = Math.toRadians(angle);
            sin[angle] = (int) Math.floor(Math.sin(radians) * 10000 + 0.5);
            cos[angle] = (int) Math.floor(Math.cos(radians) * 10000 + 0.5);
        }
    }
}

package unnamed;

/**
 * Screen values of this device, filled once by CustomActivity.onCreate from the first activity
 * created. A density of 0 means not filled yet.
 */
public class ScreenInfo {
    public static float density;
    public static int widthPixels;
    public static int heightPixels;
    /** Long side over short side. */
    public static float aspectRatio;
    public static boolean isLongScreen;
}

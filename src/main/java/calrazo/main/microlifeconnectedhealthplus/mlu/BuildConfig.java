/**
 * Build constants of the app, written by hand in the form the Android build would generate.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu;

public final class BuildConfig {
  public static final boolean LOGGER_VISIABLE = true;
}

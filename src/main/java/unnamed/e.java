package unnamed;

/**
 * A reader of device data given as a hex string, two characters per byte, from the start onwards.
 */
public class e {
    private final String data;
    private int position = 0;

    public e(String data) {
        this.data = data;
    }

    /**
     * Reads the next byte, 0 to 255.
     */
    public int a() {
        return c(2);
    }

    /**
     * Reads the next nChars hex characters as one unsigned value: c(2) a byte, c(4) a 16-bit value
     * written high byte first. Reading past the end throws StringIndexOutOfBoundsException.
     */
    public int c(int nChars) {
        int value = Integer.parseInt(data.substring(position, position + nChars), 16);
        position += nChars;
        return value;
    }
}

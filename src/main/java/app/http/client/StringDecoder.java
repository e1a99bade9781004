/*
 * The code hides its own strings behind decode. Nothing is decoded here: decode returns its
 * String argument unchanged, so callers run on with the strings as they pass them.
 */
package app.http.client;

public final class StringDecoder {
    public static Object decode(int kind, int index, long key, String value, byte[] data) {
        return value;
    }
}

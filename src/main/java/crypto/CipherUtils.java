package crypto;

import android.util.Base64;

/**
 * The stored cipher text is kept as Base64 text: normalize turns those bytes back into the
 * cipher bytes.
 */
public final class CipherUtils {
    public static byte[] normalize(byte[] storedText) {
        return Base64.decode(storedText, Base64.DEFAULT);
    }
}

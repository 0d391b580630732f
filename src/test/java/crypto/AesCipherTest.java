/*
 * Checks under Robolectric that decrypt undoes encrypt: a short ASCII message, encrypted with null
 * as the second argument, must come back byte for byte as ISO-8859-1 text.
 */
package crypto;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {
    @Test
    public void decryptGivesBackTheEncryptedMessage() throws Exception {
        AesCipher cipher = new AesCipher("0123456789abcdef");
        assertEquals("rank 5", new String(cipher.decrypt(cipher.encrypt("rank 5", null)), StandardCharsets.ISO_8859_1));
    }
}

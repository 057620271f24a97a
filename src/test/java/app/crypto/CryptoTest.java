/*
 * Round-trip tests for CryptoUtil and Base64Codec. A signed payload unpacks to its content, and
 * the two RC4 helpers agree with each other. AES output decrypts back with the same key, random
 * ids are 32 lowercase hex digits, and the Base64 output matches the JDK encoder once its spaces
 * are removed.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class CryptoTest {

    @Test
    public void aSignedPayloadReadsBackWithTheRequestKey() {
        String content = "%7B%22requestid%22%3A%22r1%22%7D";
        String payload = CryptoUtil.buildSignedPayload(CryptoUtil.randomId(), content);
        assertEquals(content, CryptoUtil.unpackPayload(payload));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", CryptoUtil.digestHex(""));
    }

    @Test
    public void theRc4PartEncodesTheUtf8BytesOfNonAsciiText() {
        String text = "键key";
        String encoded = CryptoUtil.rc4Encode(text, "");
        assertEquals(encoded, CryptoUtil.encryptRc4(text, ""));
        // The RC4 output is Base64 with "_" in place of "=", so undoing that and decoding must
        // give one byte per UTF-8 byte: three for the multi-byte character plus three for "key".
        assertEquals(text.getBytes(StandardCharsets.UTF_8).length, Base64Codec.decode(encoded.replace("_", "=")).length);
    }

    @Test
    public void randomKeysAreThirtyTwoHexDigits() {
        assertTrue(CryptoUtil.randomId().matches("[0-9a-f]{32}"));
        assertTrue(CryptoUtil.randomToken().matches("[0-9a-f]{32}"));
    }

    @Test
    public void anAesAnswerDecryptsWithTheSameKey() {
        String key = CryptoUtil.randomId();
        String answer = "{\"code\":0,\"ad_list\":[]} and more than sixty characters, so the Base64 text has spaces";
        String encrypted = CryptoUtil.aesEncrypt(answer, key);
        // Base64Codec puts spaces into long output, so both decrypt helpers must accept the spaced
        // text.
        assertTrue(encrypted.contains(" "));
        assertEquals(answer, CryptoUtil.aesDecryptBase64(encrypted, key));
        assertEquals(answer, CryptoUtil.decryptAes(encrypted, key));
    }

    @Test
    public void base64PutsASpaceAfterEveryFifteenGroupsAndDecodesThrough() {
        // The lengths 0 to 2 have no full group, while 45 to 47 sit right where the first space
        // appears.
        for (int length : new int[]{0, 1, 2, 45, 46, 47, 100}) {
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                data[i] = (byte) (i * 37);
            }
            String encoded = Base64Codec.encode(data);
            assertEquals(Base64.getEncoder().encodeToString(data), encoded.replace(" ", ""));
            // There is one space per 15 full three-byte groups: 45 bytes give 15 groups and one
            // space, 100 bytes give 33 groups and two spaces, and 2 bytes give none.
            assertEquals(length / 3 / 15, encoded.length() - encoded.replace(" ", "").length());
            assertArrayEquals(data, Base64Codec.decode(encoded));
        }
    }
}

/*
 * Encodes bytes to Base64 text and decodes it back using the alphabet in BASE64_CHARS. encode
 * packs each three bytes into 24 bits and emits four characters, adds a space after every
 * fifteenth group, and pads a one- or two-byte tail with '='. decode collects what decodeTo
 * writes. decodeTo skips characters up to space between groups, decodes four characters at a time,
 * and stops at the first '=' or at the end.
 */
package app.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {

    /**
     * The index is the sextet value 0–63; decodeSextet maps characters back to these indices.
     */
    public static final char[] BASE64_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encode(byte[] from) {
        int length = from.length;
        StringBuffer stringBuffer = new StringBuffer((length * 3) / 2);
        // The loop runs only while a full three-byte group remains; for lengths 0 to 2 the limit
        // is negative and only the tail code runs.
        int limit = length - 3;
        int pos = 0;
        int groupCount = 0;
        while (pos <= limit) {
            // Example: bytes 0x4D 0x61 0x6E give 0x4D616E, sextets 19, 22, 5, 46, and the text
            // "TWFu".
            int bits = (((from[pos] & 255) << 16) | ((from[pos + 1] & 255) << 8)) | (from[pos + 2] & 255);
            stringBuffer.append(BASE64_CHARS[(bits >> 18) & 63]);
            stringBuffer.append(BASE64_CHARS[(bits >> 12) & 63]);
            stringBuffer.append(BASE64_CHARS[(bits >> 6) & 63]);
            stringBuffer.append(BASE64_CHARS[bits & 63]);
            pos += 3;
            // a space after every 15 groups
            if (groupCount >= 14) {
                stringBuffer.append(" ");
                groupCount = 0;
            } else {
                groupCount++;
            }
        }
        int end = length;
        // With two bytes left, 16 bits fill three sextets, the third having two zero low bits, and
        // one '=' marks the gap.
        if (pos == end - 2) {
            int bits = ((from[pos] & 255) << 16) | ((from[pos + 1] & 255) << 8);
            stringBuffer.append(BASE64_CHARS[(bits >> 18) & 63]);
            stringBuffer.append(BASE64_CHARS[(bits >> 12) & 63]);
            stringBuffer.append(BASE64_CHARS[(bits >> 6) & 63]);
            stringBuffer.append("=");
        } else if (pos == end - 1) {
            int bits = (from[pos] & 255) << 16;
            stringBuffer.append(BASE64_CHARS[(bits >> 18) & 63]);
            stringBuffer.append(BASE64_CHARS[(bits >> 12) & 63]);
            stringBuffer.append("==");
        }
        return stringBuffer.toString();
    }

    public static int decodeSextet(char c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        }
        if (c >= 'a' && c <= 'z') {
            return (c - 'a') + 26;
        }
        if (c >= '0' && c <= '9') {
            return (c - '0') + 26 + 26;
        }
        if (c == '+') {
            return 62;
        }
        if (c == '/') {
            return 63;
        }
        // '=' counts as zero so a padded group still combines into 24 bits; decodeTo then drops
        // the extra bytes.
        if (c == '=') {
            return 0;
        }
        throw new RuntimeException("unexpected code: " + c);
    }

    public static byte[] decode(String code) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            decodeTo(code, os);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] decodedBytes = os.toByteArray();
        try {
            os.close();
        } catch (IOException e2) {
            System.err.println("Error while decoding BASE64: " + e2.toString());
        }
        return decodedBytes;
    }

    public static void decodeTo(String code, OutputStream out) throws IOException {
        int i = 0;
        int length = code.length();
        while (true) {
            // Characters at or below ' ' are skipped only between groups, which lets encode's
            // spaces and line breaks through; inside a group they reach decodeSextet and throw.
            if (i >= length || code.charAt(i) > ' ') {
                if (i != length) {
                    int next = i + 4;
                    // After skipping, a group shorter than four characters makes charAt throw
                    // StringIndexOutOfBoundsException.
                    int decodeSextet = (decodeSextet(code.charAt(i)) << 18) + (decodeSextet(code.charAt(i + 1)) << 12) + (decodeSextet(code.charAt(i + 2)) << 6) + decodeSextet(code.charAt(i + 3));
                    out.write((decodeSextet >> 16) & 255);
                    // '=' in third place means the group held one byte ("TQ==" gives 0x4D), and in
                    // fourth place two; either ends decoding, so text after padding is ignored.
                    if (code.charAt(i + 2) != '=') {
                        out.write((decodeSextet >> 8) & 255);
                        if (code.charAt(i + 3) != '=') {
                            out.write(decodeSextet & 255);
                            i = next;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                i++;
            }
        }
    }
}

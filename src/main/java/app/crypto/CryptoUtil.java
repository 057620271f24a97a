/*
 * Provides string-level encryption helpers layered on Base64Codec. The AES methods run
 * AES/ECB/PKCS5Padding with the key string's bytes as the key, carry ciphertext as Base64 text,
 * and return null on failure. encryptRc4, rc4Encode and decryptRc4 share an RC4-style keystream
 * whose permutation is shuffled without key bytes, so the key enters only through characters of
 * its MD5 hex digest combined with each byte. encryptPacked and buildSignedPayload Base64 an
 * 8-byte little-endian length, that many bytes of RC4 text, then AES text; unpackPayload splits
 * that layout and uses the recovered RC4 plaintext as the AES key.
 */
package app.crypto;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具
 */
public class CryptoUtil {

    /**
     * Digest key for the RC4 step in encryptPacked and unpackPayload.
     */
    public static final String defaultKey = "";

    /**
     * A UUID string has 36 characters, four of them hyphens, so exactly 32 hex characters fill the
     * array in reverse order; randomId does the same.
     */
    public static String randomToken() {
        String token = UUID.randomUUID().toString();
        char[] chars = new char[32];
        int index = 0;
        for (int i = token.length(); i > 0; i--) {
            char charAt = token.charAt(i - 1);
            if (charAt != '-') {
                chars[index] = charAt;
                index++;
            }
        }
        return String.valueOf(chars);
    }

    //  加密
    public static String aesEncrypt(String data, String key) {
        try {
            // Cipher.init accepts only 16, 24 or 32 key bytes; any other length throws, is caught
            // below, and the method returns null.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
            // 基于AES算法获取密码器
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // 设置密码器属性为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // 加密/解密结果
            byte[] result = cipher.doFinal(data.getBytes("utf-8"));
            // Ciphertexts longer than 45 bytes get spaces from Base64Codec.encode;
            // Base64Codec.decode skips them again.
            return Base64Codec.encode(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //  解密
    public static String aesDecrypt(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
            // 基于AES算法获取密码器
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // 设置密码器属性为解密模式
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // 加密/解密结果

            byte[] result = cipher.doFinal(Base64Codec.decode(data));
            return new String(result, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptRc4(String data, String source) {

        //将输入转换成字节数组
        byte[] input = Base64Codec.decode(source.replace("_", "="));

        //得到输入长度
        int inputLen = input.length;

        //初始化一个包含256个元素的数组
        int[] s = new int[256];
        //初始化一个包含源数据长度（设明文字符数目为N，此值为N）的数组
        int[] k = new int[inputLen];

        int i = 0;
        int t, j;

        //KSA：S数组依次赋值为0到255
        for (j = 0; j < 256; j++) {
            s[j] = j;
        }
        //打乱S数组（不使用密钥）
        for (j = 0; j < 256; j++) {
            // Only s[j] is added, never a key byte, so the shuffle gives the same permutation on
            // every call and the keystream depends only on byte position.
            i = (i + s[j]) % 256;

            t = s[j];
            s[j] = s[i];
            s[i] = t;
        }
        int x = 0;
        int y = 0;
        int index = inputLen;
        //初始化完成后,如下为PRGA伪代码,生成密钥流。
        for (j = 0; j < index; j++) {
            y++;
            y = y % 256;
            x = (x + s[y]) % 256;

            int temp = s[y];
            s[y] = s[x];
            s[x] = temp;

            k[j] = s[(s[y] + s[x]) % 256];
        }
        //M为输入
        byte[] M = input;

        //Output为输出
        int[] Output = new int[inputLen];

        for (i = 0; i < inputLen; i++) {
            // M[i] is a signed byte, so bytes from 0x80 up sign-extend and n can be negative; the
            // n < m branch below adds 256 once.
            Output[i] = M[i] ^ k[i];
        }

        // The MD5 hex digest has 32 characters, so len is 32 and the digest repeats to cover the
        // input: for 40 bytes, characters 0–31 then 0–7.
        String digest = digestHex(data);
        int len = utf8Length(digest, "UTF-8");
        StringBuffer digestString = new StringBuffer();
        int num = 0;
        for (int i1 = 0; i1 < inputLen; i1++) {
            if (num == len) {
                num = 0;
            }
            digestString.append(digest.charAt(num));
            num++;
        }

        StringBuffer o = new StringBuffer();
        int n = 0;
        int m = 0;
        for (int i1 = 0; i1 < Output.length; i1++) {
            n = Output[i1];
            m = digestString.charAt(i1);
            // Example: n = 5 and m = 'a' (97) give 261 − 97 = 164; n = 200 and m = 97 give 103,
            // which is 'g'.
            if (n < m) {
                n = n + 256;
                char ch = (char) (n - m);
                o.append(ch);
            } else {
                char ch = (char) (n - m);
                o.append(ch);
            }
        }

        String result = o.toString();
        return result;
    }

    /**
     * Adds the cycled MD5 hex digest of keyS to each UTF-8 byte of source, keeps the low 8 bits,
     * XORs with the key-independent keystream, then Base64-encodes with '_' for '='. Example: byte
     * 'A' (65) plus digest character 'a' (97) is 162, stored as 0xA2.
     */
    public static String encryptRc4(String source, String keyS) {

        String digest = digestHex(keyS);
        byte[] sourceBytes = source.getBytes(StandardCharsets.UTF_8);
        int ulen = sourceBytes.length;
        int len = utf8Length(digest, "UTF-8");
        StringBuffer digestString = new StringBuffer();
        int num = 0;
        for (int i = 0; i < ulen; i++) {
            if (num == len) {
                num = 0;
            }
            digestString.append(digest.charAt(num));
            num++;
        }

        int[] paramArray = new int[ulen];
        for (int i = 0; i < ulen; i++) {
            // Digest characters are ASCII, so % 256 leaves them as they are; sums reach at most
            // 255 + 102 = 357.
            paramArray[i] = (sourceBytes[i] & 0xff) + (digestString.charAt(i) % 256);
        }

        byte[] input = new byte[paramArray.length];

        //将输入转换成字节数组
        for (int i = 0; i < paramArray.length; i++) {
            int value = paramArray[i];
            // The cast keeps the low 8 bits, so 300 becomes 44.
            input[i] = (byte) value;
        }

        //输入数组长度
        int inputLen = input.length;

        //初始化一个包含256个元素的数组
        int[] s = new int[256];
        //初始化一个包含源数据长度（设明文字符数目为N，此值为N）的字节数组
        byte[] k = new byte[inputLen];

        int i;
        int t, j;

        //KSA：S数组依次赋值为0到255
        for (j = 0; j < 256; j++) {
            s[j] = j;
        }
        //打乱S数组（不使用密钥）
        j = 0;
        // This is the loop in decryptRc4 with i and j renamed, so both methods build the same
        // permutation and keystream.
        for (i = 0; i < 256; i++) {
            j = (j + s[i]) % 256;

            t = s[i];
            s[i] = s[j];
            s[j] = t;
        }

        int x = 0;
        int y = 0;
        int index = inputLen;
        //初始化完成后,如下为PRGA伪代码,生成密钥流。
        for (j = 0; j < index; j++) {
            y++;
            y = y % 256;
            x = (x + s[y]) % 256;

            int temp = s[y];
            s[y] = s[x];
            s[x] = temp;

            k[j] = ((byte) (s[(s[y] + s[x]) % 256]));
        }
        //M为输入
        byte[] M = input;

        //Output为输出
        byte[] Output = new byte[inputLen];

        for (i = 0; i < inputLen; i++) {
            Output[i] = (byte) (M[i] ^ k[i]);
        }

        //base64
        String base64 = Base64Codec.encode(Output).replace("=", "_");

        return base64;
    }

    //最终加密
    public static String encryptPacked(String source, String keyS) {

        // RC4 text of source under the digest of defaultKey; the AES result below is null if
        // source is not 16, 24 or 32 UTF-8 bytes, and aes.getBytes then throws, so the method
        // returns null.
        String rc4 = encryptRc4(source, defaultKey);
        // rc4 is Base64 text and therefore ASCII, so its character count equals the byte count
        // unpackPayload uses as an offset.
        byte[] rlen = longToBytesLE(rc4.length());

        // 注意：以 source 作为密钥加密 keyS
        String aes = aesEncrypt(keyS, source);

        try {
            return Base64Codec.encode(concat3(rlen, rc4.getBytes("utf-8"), aes.getBytes("utf-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //最终解密
    public static String unpackPayload(String message) {
        // Expects '-' where Base64 padding '=' stood and restores it before decoding.
        String fullData = message.replace("-", "=");
        byte[] allData = Base64Codec.decode(fullData);

        byte[] rlenBytes = Arrays.copyOfRange(allData, 0, 8);

        // Example: header bytes 10 00 00 00 00 00 00 00 give 16, so RC4 text is bytes 8–23 and AES
        // text starts at 24.
        int rc4Length = (int) readLongLE(rlenBytes);
        int padLen = 8;
        int rc4End = rc4Length + padLen;
        // copyOfRange zero-pads when rc4End passes the end of allData and throws when rc4Length is
        // negative.
        byte[] rc4Bytes = Arrays.copyOfRange(allData, padLen, rc4End);
        byte[] aesBytes = Arrays.copyOfRange(allData, rc4End, allData.length);

        String rc4 = "";

        try {
            rc4 = new String(rc4Bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String key = decryptRc4(defaultKey, rc4);
        // new String(aesBytes) uses the platform default charset; the AES part is Base64 ASCII
        // text.
        return aesDecryptBase64(new String(aesBytes), key);
    }

    public static String aesDecryptBase64(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
            // 基于AES算法获取密码器
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // 设置密码器属性为解密模式
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // 加密/解密结果
            byte[] result = cipher.doFinal(Base64Codec.decode(data));
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // concat 3*byte[]
    public static byte[] concat3(byte[] data1, byte[] data2, byte[] data3) {
        // The arrays are copied in argument order; each must be non-null.
        byte[] all = new byte[data1.length + data2.length + data3.length];

        int k = 0;
        for (byte b : data1) {
            all[k] = b;
            k++;
        }

        for (byte b : data2) {
            all[k] = b;
            k++;
        }
        for (byte b : data3) {
            all[k] = b;
            k++;
        }
        return all;
    }

    /**
     * Little-endian: 16 becomes 10 00 00 00 00 00 00 00.
     */
    public static byte[] longToBytesLE(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putLong(x);
        return buffer.array();
    }

    public static long readLongLE(byte[] readbuffer) {
        // Only the first 8 bytes are read; a shorter array makes wrap throw
        // IndexOutOfBoundsException.
        ByteBuffer readBuffer = ByteBuffer.wrap(readbuffer, 0, 8);
        readBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return readBuffer.getLong();
    }

    //获取字符串长度
    public static int utf8Length(String str, String charsetName) {
        int len = 0;
        try {
            byte[] bytes = str.getBytes(charsetName);
            len = bytes.length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return len;
    }

    public static String digestHex(String source) {
        char hexDigits[] = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // getBytes() uses the platform default charset, unlike the UTF-8 conversions elsewhere
            // in this class.
            byte[] btInput = source.getBytes();
            // 获得摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Prints the high nibble, then the low one, so 0x3C becomes "3c"; the & 0xf drops
                // the sign-extended bits that >>> leaves on negative bytes.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 字节数组 -> 2进制字符串
     */
    public static String toBinaryString(byte[] data) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            sb.append(Long.toString((data[i] & 0xff), 2) + ",");
        }
        // Drops the trailing comma; for an empty array the end index is −1 and substring throws
        // StringIndexOutOfBoundsException.
        return sb.toString().substring(0, sb.length() - 1);
    }


    /**
     * 字节数组 -> 16进制字符串
     */
    public static String toHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            // Integer.toHexString gives one digit below 16, so a '0' is prepended: 0x0a becomes
            // "0a".
            String plainText = Integer.toHexString(0xff & b[i]);
            if (plainText.length() < 2)
                buffer.append(0);
            buffer.append(plainText);
        }
        return buffer.toString();
    }

    public static String randomAlphanumeric(int length) {
        Random random = new Random();
        String asciiChars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuffer value = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // 36 is the length of asciiChars, so every index is valid.
            int number = random.nextInt(36);//如果为数字，则36改为10
            value.append(asciiChars.charAt(number));
        }
        return value.toString();
    }

    public static String randomId() {
        String uuid = UUID.randomUUID().toString();
        char[] chars = new char[32];
        // 倒序填入UUID中非'-'的32个字符
        int count = 0;
        for (int i = uuid.length() - 1; i >= 0; i--) {
            char ch = uuid.charAt(i);
            if (ch != '-') {
                chars[count++] = ch;
            }
        }
        return String.valueOf(chars);
    }

    //AES加密
    public static String encryptAes(String content, String key) {
        try {

            // key.getBytes() uses the default charset; the key must encode to 16, 24 or 32 bytes,
            // or null is returned.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
            return Base64Codec.encode(encrypted);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //AES解密
    public static String decryptAes(String content, String key) {
        try {
            byte[] encrypted = Base64Codec.decode(content);//先用base64解密
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] original = cipher.doFinal(encrypted);
            // The plaintext is rebuilt with the default charset, while encryptAes encodes it as
            // UTF-8.
            return new String(original);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 计算摘要但不使用结果，始终返回空串
    public static String discardDigest(String content, String key) {
        digestHex(content);
        return "";
    }

    /**
     * Same layout as encryptPacked, but the RC4 text is rc4Encode(key, "") and the AES part is
     * content encrypted under key.
     */
    public static String buildSignedPayload(String key, String content) {
        String rc4 = rc4Encode(key, "");
        byte[] header = longToBytesLE(rc4.length());
        String aes = encryptAes(content, key);
        try {
            byte[] payload = concat3(header, rc4.getBytes("utf-8"), aes.getBytes("utf-8"));
            return Base64Codec.encode(payload);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Gives the same bytes as encryptRc4: each UTF-8 byte plus the cycled digest character of
     * strKey, XORed with the key-independent keystream, then Base64 with '_' for '='.
     */
    public static String rc4Encode(String strIn, String strKey) {
        String keyDigest = digestHex(strKey);
        // 按UTF-8字节计算长度并逐字节加密
        byte[] inputBytes = strIn.getBytes(StandardCharsets.UTF_8);
        int inputLength = inputBytes.length;
        int keyDigestLength = utf8Length(keyDigest, "UTF-8");

        StringBuffer keyDigestString = new StringBuffer();
        int[] inputValues = new int[inputLength];
        int i, j = 0;
        for (i = 0; i < inputLength; i++) {
            if (j == keyDigestLength) {
                j = 0;
            }
            keyDigestString.append(keyDigest.charAt(j++));
        }

        for (i = 0; i < inputLength; i++) {
            int m = inputBytes[i] & 0xff;
            int n = keyDigestString.charAt(i);
            int k = m + (n % 256);

            inputValues[i] = k;
        }

        int[] s = new int[256];
        for (i = 0; i < 256; i++) {
            s[i] = i;
        }

        int temp = 0;
        int K;
        // Same keyless shuffle as encryptRc4, giving the same permutation.
        for (i = 0; i < 256; i++) {
            K = s[i];
            temp = (temp + K) % 256;
            s[i] = s[temp];
            s[temp] = K;
        }

        byte[] cipher = new byte[inputLength];
        i = j = temp = 0;
        while (i < inputLength) {
            j = (j + 1) % 256;
            temp = (temp + s[j]) % 256;
            K = s[j];
            s[j] = s[temp];
            s[temp] = K;

            int t = (s[j] + s[temp]) % 256;
            K = s[t];
            // inputValues can reach 357; XOR leaves low bits independent, so casting afterwards
            // keeps the same 8 bits that encryptRc4 gets by truncating first.
            cipher[i] = (byte) (inputValues[i] ^ K);
            i++;
        }
        return Base64Codec.encode(cipher).replace("=", "_");
    }
}

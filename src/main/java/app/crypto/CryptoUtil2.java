package app.crypto;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具
 */
public class CryptoUtil2 {


    public static String randomAlphanumeric(int length) {
        Random random = new Random();
        String asciiChars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuffer value = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(36);//如果为数字，则36改为10
            value.append(asciiChars.charAt(number));
        }
        return value.toString();
    }

    public static String randomId() {
        String uuID = UUID.randomUUID().toString();
        char[] arrayResult = new char[32];
        // 倒序填入UUID中非'-'的32个字符
        int count = 0;
        for (int i = uuID.length() - 1; i >= 0; i--) {
            char ch = uuID.charAt(i);
            if (ch != '-') {
                arrayResult[count++] = ch;
            }
        }
        String newID = String.valueOf(arrayResult);
        return newID;
    }

    //AES加密
    public static String encryptAes(String content, String key) {
        try {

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
            String originalString = new String(original);
            return originalString;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 计算摘要但不使用结果，始终返回空串
    public static String discardDigest(String content, String key) {
        md5(content);
        return "";
    }

    public static String md5(String target) {
        char[] hexDigits = {
                '0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        String result = null;
        try {
            byte[] btInput = target.getBytes();
            MessageDigest mdInst = MessageDigest
                    .getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char buf[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte b = md[i];
                buf[k++] = hexDigits[b >>> 4 & 0xf];
                buf[k++] = hexDigits[b & 0xf];
            }
            result = new String(buf);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    public static byte[] concat(byte[] first, byte[] second, byte[] third) {
        byte[] conc = new byte[first.length + second.length + third.length];
        int pos = 0;
        for (byte el : first) conc[pos++] = el;
        for (byte el : second) conc[pos++] = el;
        for (byte el : third) conc[pos++] = el;
        return conc;
    }

    public static byte[] toBytesLE(long i) {
        ByteBuffer buffer = ByteBuffer.allocate(Long.SIZE / 8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putLong(i);
        return buffer.array();
    }

    public static String buildSignedPayload(String key, String content) {
        String s = rc4Encode(key, "");
        long l = s.length();
        byte[] header = toBytesLE(l);
        String aes = encryptAes(content, key);
        try {
            byte[] payload = concat(header, s.getBytes("utf-8"), aes.getBytes("utf-8"));
            return Base64Codec.encode(payload);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getBytes(String s, String charset) {
        try {
            return s.getBytes(charset).length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String rc4Encode(String strIn, String strKey) {
        String my_md5_str = md5(strKey);
        // 按UTF-8字节计算长度并逐字节加密
        byte[] strIn_bytes = strIn.getBytes(StandardCharsets.UTF_8);
        int len_strIn = strIn_bytes.length;
        int len_strKey = getBytes(my_md5_str, "UTF-8");

        StringBuffer strTemp = new StringBuffer();
        int[] strIn_int = new int[len_strIn];
        int i, j = 0;
        for (i = 0; i < len_strIn; i++) {
            if (j == len_strKey) {
                j = 0;
            }
            strTemp.append(my_md5_str.charAt(j++));
        }

        for (i = 0; i < len_strIn; i++) {
            int m = strIn_bytes[i] & 0xff;
            int n = strTemp.charAt(i);
            int k = m + (n % 256);

            strIn_int[i] = k;
        }

        int[] s = new int[256];
        for (i = 0; i < 256; i++) {
            s[i] = i;
        }

        int temp = 0;
        int K;
        for (i = 0; i < 256; i++) {
            K = s[i];
            temp = (temp + K) % 256;
            s[i] = s[temp];
            s[temp] = K;
        }

        byte[] cipher = new byte[len_strIn];
        i = j = temp = 0;
        while (i < len_strIn) {
            j = (j + 1) % 256;
            temp = (temp + s[j]) % 256;
            K = s[j];
            s[j] = s[temp];
            s[temp] = K;

            int t = (s[j] + s[temp]) % 256;
            K = s[t];
            cipher[i] = (byte) (strIn_int[i] ^ K);
            i++;
        }
        String str = Base64Codec.encode(cipher).replace("=", "_");
        return str;
    }

}

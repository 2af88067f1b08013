/*
 * Computes MD5 digests as 32 lowercase hex characters, either by streaming a file in 1024-byte
 * chunks or by hashing a string's UTF-8 bytes.
 */
package app.sysinfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    private Md5Util() {
    }

    private static final String tag = "g";

    /**
     * 计算md5
     *
     * @param file
     * @return md5串
     */
    public static String getFileMd5(File file) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        // A null or missing file, an unavailable algorithm and any read error all give the empty
        // string.
        if (file == null) {
            return "";
        }
        if (!file.exists()) {
            return "";
        }
        String md5 = null;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            byte[] bytes = new byte[1024];
            int byteCount;
            while ((byteCount = randomAccessFile.read(bytes)) != -1) {
                messageDigest.update(bytes, 0, byteCount);
            }
            // Signum 1 keeps the number non-negative. toString(16) drops leading zeros, so a
            // digest starting with byte 0x0a prints 31 characters and the loop pads it back to 32.
            BigInteger bi = new BigInteger(1, messageDigest.digest());
            md5 = bi.toString(16);
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
            return md5;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * 计算字符串md5
     */
    public static String getStringMd5(String str) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest
                    .getInstance("MD5");
            byte[] array = md.digest(str.getBytes("UTF-8"));
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < array.length; ++i) {
                // Bytes are signed, so adding 256 maps -6 to 250 ("fa"), and values under 16 get a
                // leading zero, so 5 becomes "05". A null input or any failure returns null rather
                // than the empty string that getFileMd5 uses.
                int b = array[i];
                if (b < 0) {
                    b += 256;
                }
                if (b < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(b));
            }
            return sb.toString();
        } catch (Throwable e) {
        }
        return null;
    }
}

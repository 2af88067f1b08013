/*
 * Computes the MD5 hex digest of the first signing certificate of an installed package. It returns
 * the string "null" when the package is missing or hashing fails.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 获取应用签名
 */

public class SignatureUtil {

    /**
     * 获取指定应用签名的 MD5 值，失败时返回 "null"
     * @param packageName 需要获取签名的包名
     */
    public static String getSignatureMd5(Context context, String packageName) {
        String hs;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed, so a package signed with several certificates is
            // identified by that one alone.
            Signature sig = packageInfo.signatures[0];
            MessageDigest mdg = MessageDigest.getInstance("md5");
            mdg.update(sig.toByteArray());
            byte[] b = mdg.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte bs : b) {
                hs = Integer.toHexString((bs & 0xff));
                // Pads single-digit bytes so each byte adds two characters: 0x0a becomes 0a,
                // giving a 32-character result.
                if (hs.length() == 1) {
                    hs = "0" + hs;
                }
                hexString.append(hs);
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "null";
        }
    }
}

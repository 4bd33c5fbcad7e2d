/*
 * Provides two MD5 hex digests and a character-wise XOR transform of strings. Md5 hashes only the
 * low byte of each char, while getMD5 hashes the platform default encoding, so the two digests
 * agree only for text whose characters are all below 128. Both return 32 lowercase hex characters
 * on success, and an empty string if the digest cannot be computed.
 */
package com.lanririo.costomer.util;

import java.security.MessageDigest;

public class MD5 {

    /**
     * MD5摘要计算
     *
     * @param strSrc
     * @return
     */
    public static String Md5 (String strSrc) {
        MessageDigest md = null;
        String strDes = null;
        try {
           md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // The cast keeps only the low 8 bits of each char, so a character above 255 hashes the
        // same as its low byte.
        char[] chars = strSrc.toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
           bytes[i] = (byte) chars[i];
        }
        byte[] digest = md.digest(bytes);
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            // Masking maps the signed byte to 0..255, and the zero pad keeps two digits per byte,
            // so 0x0a becomes "0a".
            int shaHex = digest[i] & 0xFF;
            if (shaHex < 0x10) {
                hexString.append("0");
           }
            hexString.append(Integer.toHexString(shaHex));
       }
        strDes = hexString.toString();
        return strDes;
   }

    /**
     * 对字符串逐字符异或变换
     *
     * @param strSrc
     * @return
     */
    public static String encryptmd5(String strSrc) {
        char[] data = strSrc.toCharArray();
        for (int x = 0; x < data.length; x++) {
            // XOR with 0x6C undoes itself, so applying the method twice restores the input; for
            // example 'a' (0x61) becomes 0x0D.
            data[x]^= 0x6C;
       }
        return new String(data);
   }

    /**
     *返回String类型加密
     * @param str
     * @return
     */

    public static String getMD5(String str) {
        MessageDigest md5 = null;
        StringBuilder hexValue = new StringBuilder();
        try {
           md5 = MessageDigest.getInstance("MD5");
            byte[] byteArray = md5.digest(str.getBytes());
            for (byte b : byteArray) {
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                   hex = "0" + hex;
               }
                hexValue.append(hex);
           }
       } catch (Exception e) {
            // On failure the builder still holds whatever digits were appended, which is empty
            // when getInstance or digest throws.
            e.printStackTrace();
       }
        return hexValue.toString();
   }
}

/*
 * Groups app-wide helpers. The token, location and first-launch flag are kept as preferences in
 * SharedPreferencesUtil's default file. RSA encryption and decryption go through RSAUtils, wrapped
 * in Base64Utils text. The rest are price formatting, a random background color resource, and
 * builders for the mob account name and password.
 */
package com.dranerex.admin.station.tools;

import com.dranerex.admin.station.R;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Random;

public class Tools {
    /**
     * These strings are the stored key names, so changing one leaves values saved under the old
     * name unread.
     */
    private static final String SHAREPRE_TOKEN = "token";
    private static final String SHAREPRE_LATITUDE = "lantitude";
    private static final String SHAREPRE_LONGITUDE = "longtitude";
    private static final String SHAREPRE_FIRST_LOAD = "first_load";
    /**
     * 保存新的token信息
     * @param token
     */
    public static void updateToken(String token) {
        LogTools.LOG_D("updateToken");

        SharedPreferencesUtil.putStringValue(SHAREPRE_TOKEN, token);
    }

    /**
     * 获取本地保存的token信息
     * @return
     */
    public static String getToken() {
        String token = SharedPreferencesUtil.getStringValue(SHAREPRE_TOKEN, "");
        LogTools.LOG_D("getToken");
        return token;
    }

    /**
     * 保存当前位置
     * @param latitude
     * @param longitude
     */
    public static void updateLocation(double latitude, double longitude) {
        LogTools.LOG_D("updateToken lantitude = " + latitude + "  longtitude = " + longitude);

        // Doubles are stored as text, so 31.25 becomes "31.25"; the getters below return that
        // text, or an empty string when nothing was saved.
        SharedPreferencesUtil.putStringValue(SHAREPRE_LATITUDE, ""+ latitude);
        SharedPreferencesUtil.putStringValue(SHAREPRE_LONGITUDE, ""+ longitude);
    }

    /**
     * 获取当前位置 - 纬度
     * @return
     */
    public static String getLatitude() {
        return SharedPreferencesUtil.getStringValue(SHAREPRE_LATITUDE, "");
    }

    /**
     * 获取当前位置 - 经度
     * @return
     */
    public static String getLongitude() {
        return SharedPreferencesUtil.getStringValue(SHAREPRE_LONGITUDE, "");
    }


    /**
     * Loads the RSA public key from the embedded Base64 text on every call, encrypts the bytes of
     * ori in the platform default charset, and returns the result Base64-encoded; any exception
     * gives null.
     */
    public static String getPublic(String ori) {
        PublicKey publicKey = null;
        try {
            publicKey = RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDDI2bvVLVYrb4B0raZgFP60VXYcvRmk9q56QiTmEm9HXlSPq1zyhyPQHGti5FokYJMzNcKm0bwL1q6ioJuD4EFI56Da+70XdRz1CjQPQE3yXrXXVvOsmq9LsdxTFWsVBTehdCmrapKZVVx6PKl7myh0cfXQmyveT/eqyZK1gYjvQIDAQAB");
            byte[] encryptByte = RSAUtils.encryptData(ori.getBytes(), publicKey);
            return Base64Utils.encode(encryptByte);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Reverses getPublic's wrapping: Base64-decodes ori, decrypts with the private key loaded
     * here, and reads the bytes as UTF-8; any exception gives null.
     */
    public  static  String getPrivate(String ori){
        PrivateKey privateKey = null;
        try {
            privateKey=RSAUtils.loadPrivateKey("RSA_PRIVATE_KEY_PLACEHOLDER");
            byte[] decryptByte = RSAUtils.decryptData(Base64Utils.decode(ori), privateKey);
            return  new String(decryptByte, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 如果价格是整数则不显示小数点和后的值
     * @param price
     * @return
     */
    public static String getIntegerFromDouble(float price){
        // Works on the float's text: 12.0f prints "12.0", its fraction "0" parses to 0, so "12" is
        // returned; 12.5f keeps "12.5".
        String value = ""+price;
        int index = value.indexOf(".");
        if(index != -1){
            String decimal = value.substring(index+1,value.length());
            int v = Integer.parseInt(decimal);
            if(v == 0){
                value = ""+Math.round(price);
            }
        }
        return value;
    }

    /**
     * 返回随机的颜色
     * @return
     */
    public static int getDefaultColor() {
        int[] color = {
                R.color.df_e3f0ff,
                R.color.df_e3fdff,
                R.color.df_e6e3ff,
                R.color.df_e6ffe3,
                R.color.df_f4e3ff,
                R.color.df_f9ffe3,
                R.color.df_ffe3e4,
                R.color.df_ffe3f6,
                R.color.df_ffede3,
                R.color.df_ffeee3,
                R.color.df_fff3e3,
                R.color.df_fff9e3,
        };
        Random random = new Random();
        // nextInt() may be negative, so the remainder lies in -11..11 and is mirrored to 0..11;
        // the value returned is a color resource id, not an ARGB color.
        int index = random.nextInt() % color.length;
        if (index < 0) {
            index = -index;
        }
        return color[index];
    }

    /**
     * 是否是第一次加载APP
     * @return
     */
    public static boolean isFirstLoad(){
        // True only while the flag is unset; that call stores false, so every later call returns
        // false until the preferences are cleared.
        boolean result = SharedPreferencesUtil.getBooleanValue(SHAREPRE_FIRST_LOAD,true);
        if(result){
            SharedPreferencesUtil.putBooleanValue(SHAREPRE_FIRST_LOAD,false);
        }

        return result;
    }

    /**
     * 设备mob账号
     * @param phone 手机号
     * @return
     */
    public static String buildMobAccount(String phone) {
        // Prepends "a" to phone unchanged, so a null phone yields "anull".
        return "a" + phone;
    }

    /**
     * 生成mob密码
     * @return
     */
    public static String buildMobPwd() {
        // Lower-cases ChecksumUtils.getMD5 of a constant input, so the result is the same on every
        // call.
        return ChecksumUtils.getMD5("123456").toLowerCase();
    }

}

/*
 * Stand-in for Mob's SMS verification SDK (not served by any registry): the app registration the
 * SDK product reports, b being its app key.
 */
package cn.smssdk.b;

public class a {

    final String b;

    public a(String appKey) {
        b = appKey;
    }
}

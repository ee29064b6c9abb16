/*
 * Stand-in for Mob's SMS verification SDK (not served by any registry): told the result of each
 * request.
 */
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}

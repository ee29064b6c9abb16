/*
 * Stand-in for Mob's common SDK (not served by any registry): what a Mob product tells about itself.
 */
package com.mob.commons.authorize;

public interface MobProduct {

    int getSdkver();

    String getProductAppkey();

    String getProductTag();
}

/*
 * Holds one selectable icon: a title, a resource id, and a selection flag that starts as false.
 */
package com.dranerex.admin.station.dao.model;

public class IconItem {
    public String mTitle;
    public int mResourcesId;
    public boolean mIsSelected = false;
}

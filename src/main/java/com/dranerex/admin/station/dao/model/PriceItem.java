/*
 * Holds one name and value pair; OilServer sends each pair as one form field.
 */
package com.dranerex.admin.station.dao.model;

public class PriceItem {
    public String mName;
    public String mValue;
}

/*
 * Maps GiftBean objects to rows of a twelve-column SQLite table through the greenDAO AbstractDao
 * base class. createTable and dropTable manage the table itself. bindValues turns a bean into
 * statement parameters for writes, and the two readEntity methods and readKey rebuild a bean or
 * its key from a cursor row. Every step relies on one column order, ordinals 0 to 11, shared by
 * Properties, the CREATE TABLE text, the bind indices (ordinal plus 1) and the cursor reads
 * (offset plus ordinal). A column that is added or moved must therefore change in all four places.
 */
package com.dranerex.admin.station.dao.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GIFT_BEAN".
*/
public class GiftBeanDao extends AbstractDao<GiftBean, Long> {

    /**
     * Must equal the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "GIFT_BEAN";

    /**
     * Properties of entity GiftBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the column ordinal, Java type, field name, a primary-key flag and
         * the column name; only Id is flagged as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Stationid = new Property(1, Long.class, "stationid", false, "STATIONID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Desc = new Property(3, String.class, "desc", false, "DESC");
        public final static Property Logo = new Property(4, String.class, "logo", false, "LOGO");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
        public final static Property Createtime = new Property(7, Long.class, "createtime", false, "CREATETIME");
        public final static Property Starttime = new Property(8, Long.class, "starttime", false, "STARTTIME");
        public final static Property Endtime = new Property(9, Long.class, "endtime", false, "ENDTIME");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
        /**
         * The column name ACTIVITYATTACHVO_LIST differs from the field name, so queries should go
         * through this constant rather than spell the column by hand.
         */
        public final static Property ActivityattachvoList = new Property(11, String.class, "activityattachvoList", false, "ACTIVITYATTACHVO_LIST");
    }


    public GiftBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GiftBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists; with
        // false, SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, which SQLite treats as the row id, so an insert with a NULL
        // id gets a fresh number. TYPE and STATUS are NOT NULL to match their int fields.
        db.execSQL("CREATE TABLE " + constraint + "'GIFT_BEAN' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'STATIONID' INTEGER," + // 1: stationid
                "'TITLE' TEXT," + // 2: title
                "'DESC' TEXT," + // 3: desc
                "'LOGO' TEXT," + // 4: logo
                "'TYPE' INTEGER NOT NULL ," + // 5: type
                "'TIME' TEXT," + // 6: time
                "'CREATETIME' INTEGER," + // 7: createtime
                "'STARTTIME' INTEGER," + // 8: starttime
                "'ENDTIME' INTEGER," + // 9: endtime
                "'STATUS' INTEGER NOT NULL ," + // 10: status
                "'ACTIVITYATTACHVO_LIST' TEXT);"); // 11: activityattachvoList
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GIFT_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GiftBean entity) {
        // Null fields below are skipped rather than bound. Clearing first makes them go in as NULL
        // instead of keeping values a reused statement still holds from the previous bean.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so on insert SQLite picks the id itself, and
            // updateKeyAfterInsert then writes it back into the bean.
            stmt.bindLong(1, id);
        }
 
        Long stationid = entity.getStationid();
        if (stationid != null) {
            stmt.bindLong(2, stationid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(5, logo);
        }
        // Bound without a null check because type is an int; bind index 6 is ordinal 5 plus one,
        // as for every column.
        stmt.bindLong(6, entity.getType());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
 
        Long createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindLong(8, createtime);
        }
 
        Long starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindLong(9, starttime);
        }
 
        Long endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindLong(10, endtime);
        }
        stmt.bindLong(11, entity.getStatus());
 
        String activityattachvoList = entity.getActivityattachvoList();
        if (activityattachvoList != null) {
            stmt.bindString(12, activityattachvoList);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this bean's first column sits in the cursor row, so the key is read
        // there; a NULL id comes back as null rather than the 0 getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GiftBean readEntity(Cursor cursor, int offset) {
        // Nullable numeric columns are tested with isNull first because getLong on a NULL column
        // yields 0, not null. The two int columns are read directly because the table makes them
        // NOT NULL. For example, with offset 3, stationid is read from cursor column 4.
        GiftBean entity = new GiftBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // stationid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // desc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // logo
            cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // time
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // createtime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // starttime
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // endtime
            cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // activityattachvoList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GiftBean entity, int offset) {
        // Fills an existing bean in place using the same column positions as the constructor call
        // above, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStationid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatetime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setStarttime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setEndtime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setActivityattachvoList(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GiftBean entity, long rowId) {
        // Because ID is the row id alias, rowId is the bean's key; it overwrites the bean's id and
        // is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GiftBean entity) {
        // A null bean yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Beans of this type have a setter for every column and are refilled in place by the
        // three-argument readEntity, so they are reported as updatable.
        return true;
    }
    
}

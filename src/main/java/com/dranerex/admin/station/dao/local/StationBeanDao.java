/*
 * Maps StationBean objects to a twelve-column SQLite table through the greenDAO AbstractDao base
 * class. createTable and dropTable handle the table, bindValues writes a bean's fields into
 * statement parameters, and readEntity and readKey rebuild a bean or its key from a cursor row.
 * Coordinates are held as text. The six int fields from iscooperate to distance are NOT NULL and
 * always bound, while address, title, longitude, latitude and stationphone may be NULL. Ordinals,
 * bind indices (ordinal plus 1) and cursor positions (offset plus ordinal) must stay aligned.
 */
package com.dranerex.admin.station.dao.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "STATION_BEAN".
*/
public class StationBeanDao extends AbstractDao<StationBean, Long> {

    /**
     * Must match the literal table name in createTable and dropTable.
     */
    public static final String TABLENAME = "STATION_BEAN";

    /**
     * Properties of entity StationBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * Longitude and latitude are typed String, so the database compares and sorts them as
         * text; for example, "9.5" sorts after "10.2". Numeric use needs conversion by the caller.
         */
        public final static Property Longitude = new Property(3, String.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(4, String.class, "latitude", false, "LATITUDE");
        /**
         * The column name ISOOPERATE differs from the field name iscooperate. This Property and
         * the CREATE TABLE text both spell it ISOOPERATE, so they must be changed together, and
         * queries should go through this constant.
         */
        public final static Property Iscooperate = new Property(5, int.class, "iscooperate", false, "ISOOPERATE");
        public final static Property Hasonlinepay = new Property(6, int.class, "hasonlinepay", false, "HASONLINEPAY");
        public final static Property Commentnum = new Property(7, int.class, "commentnum", false, "COMMENTNUM");
        public final static Property Score = new Property(8, int.class, "score", false, "SCORE");
        public final static Property Isapprove = new Property(9, int.class, "isapprove", false, "ISAPPROVE");
        public final static Property Distance = new Property(10, int.class, "distance", false, "DISTANCE");
        public final static Property Stationphone = new Property(11, String.class, "stationphone", false, "STATIONPHONE");
    }


    public StationBeanDao(DaoConfig config) {
        super(config);
    }
    
    public StationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation do nothing; without it, SQLite errors when the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is the ordinal order of Properties. The six INTEGER NOT NULL
        // columns match the int fields that bindValues binds without null checks.
        db.execSQL("CREATE TABLE " + constraint + "'STATION_BEAN' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'ADDRESS' TEXT," + // 1: address
                "'TITLE' TEXT," + // 2: title
                "'LONGITUDE' TEXT," + // 3: longitude
                "'LATITUDE' TEXT," + // 4: latitude
                "'ISOOPERATE' INTEGER NOT NULL ," + // 5: iscooperate
                "'HASONLINEPAY' INTEGER NOT NULL ," + // 6: hasonlinepay
                "'COMMENTNUM' INTEGER NOT NULL ," + // 7: commentnum
                "'SCORE' INTEGER NOT NULL ," + // 8: score
                "'ISAPPROVE' INTEGER NOT NULL ," + // 9: isapprove
                "'DISTANCE' INTEGER NOT NULL ," + // 10: distance
                "'STATIONPHONE' TEXT);"); // 11: stationphone
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'STATION_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StationBean entity) {
        // Null string fields are skipped below, so bindings must be cleared first; otherwise a
        // reused statement would carry the previous station's text into those columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(4, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(5, latitude);
        }
        // The six int fields are bound without null checks at indices 6 to 11, one past their
        // ordinals 5 to 10.
        stmt.bindLong(6, entity.getIscooperate());
        stmt.bindLong(7, entity.getHasonlinepay());
        stmt.bindLong(8, entity.getCommentnum());
        stmt.bindLong(9, entity.getScore());
        stmt.bindLong(10, entity.getIsapprove());
        stmt.bindLong(11, entity.getDistance());
 
        String stationphone = entity.getStationphone();
        if (stationphone != null) {
            stmt.bindString(12, stationphone);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id at position offset is returned as null rather than the 0 getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StationBean readEntity(Cursor cursor, int offset) {
        // Positions follow the ordinals: with offset 0, distance comes from column 10 and
        // stationphone from column 11. Ints are read without isNull because their columns are NOT
        // NULL.
        StationBean entity = new StationBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // longitude
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // latitude
            cursor.getInt(offset + 5), // iscooperate
            cursor.getInt(offset + 6), // hasonlinepay
            cursor.getInt(offset + 7), // commentnum
            cursor.getInt(offset + 8), // score
            cursor.getInt(offset + 9), // isapprove
            cursor.getInt(offset + 10), // distance
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // stationphone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StationBean entity, int offset) {
        // Overwrites every field of an existing bean from the row, using the same positions as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongitude(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatitude(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIscooperate(cursor.getInt(offset + 5));
        entity.setHasonlinepay(cursor.getInt(offset + 6));
        entity.setCommentnum(cursor.getInt(offset + 7));
        entity.setScore(cursor.getInt(offset + 8));
        entity.setIsapprove(cursor.getInt(offset + 9));
        entity.setDistance(cursor.getInt(offset + 10));
        entity.setStationphone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StationBean entity, long rowId) {
        // ID is INTEGER PRIMARY KEY, so SQLite's rowId is the id. Writing it back lets a bean
        // inserted with a null id be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StationBean entity) {
        // A null bean gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

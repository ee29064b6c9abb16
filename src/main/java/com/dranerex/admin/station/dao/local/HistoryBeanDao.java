/*
 * Maps HistoryBean objects to a six-column SQLite table through the greenDAO AbstractDao base
 * class. Table creation and removal, bindValues for writes, and readEntity and readKey for reads
 * follow the same pattern as the other DAOs here. Property ordinals, bind indices (ordinal plus 1)
 * and cursor positions (offset plus ordinal) must agree. Only iconurl and title may be NULL; the
 * other value columns are NOT NULL and are bound from primitive fields.
 */
package com.dranerex.admin.station.dao.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_BEAN".
*/
public class HistoryBeanDao extends AbstractDao<HistoryBean, Long> {

    public static final String TABLENAME = "HISTORY_BEAN";

    /**
     * Properties of entity HistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Typed float, so this column is REAL in createTable and is written and read as a
         * floating-point value.
         */
        public final static Property Money = new Property(1, float.class, "money", false, "MONEY");
        public final static Property Createtime = new Property(2, long.class, "createtime", false, "CREATETIME");
        public final static Property Iconurl = new Property(3, String.class, "iconurl", false, "ICONURL");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
    }


    public HistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MONEY, CREATETIME and TYPE are NOT NULL because their fields are primitives with no null
        // state. ID, as INTEGER PRIMARY KEY, is the SQLite row id.
        db.execSQL("CREATE TABLE " + constraint + "'HISTORY_BEAN' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'MONEY' REAL NOT NULL ," + // 1: money
                "'CREATETIME' INTEGER NOT NULL ," + // 2: createtime
                "'ICONURL' TEXT," + // 3: iconurl
                "'TITLE' TEXT," + // 4: title
                "'TYPE' INTEGER NOT NULL );"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HISTORY_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HistoryBean entity) {
        // Clearing first makes a skipped null iconurl or title go in as NULL rather than keep a
        // value left from a previous bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The float widens to double exactly, and getFloat narrows it on the way back, so a stored
        // 12.5f reads back as 12.5f.
        stmt.bindDouble(2, entity.getMoney());
        // createtime is a primitive long, so it is always bound; a bean left at the default writes
        // 0.
        stmt.bindLong(3, entity.getCreatetime());
 
        String iconurl = entity.getIconurl();
        if (iconurl != null) {
            stmt.bindString(4, iconurl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        stmt.bindLong(6, entity.getType());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryBean readEntity(Cursor cursor, int offset) {
        // Only id, iconurl and title are checked with isNull; money, createtime and type are read
        // directly because the schema forbids NULL there.
        HistoryBean entity = new HistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getFloat(offset + 1), // money
            cursor.getLong(offset + 2), // createtime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // iconurl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.getInt(offset + 5) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMoney(cursor.getFloat(offset + 1));
        entity.setCreatetime(cursor.getLong(offset + 2));
        entity.setIconurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HistoryBean entity, long rowId) {
        // ID is the row id alias, so rowId is the bean's key; writing it back lets later updates
        // and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HistoryBean entity) {
        // Returns null for a null bean, and also for a bean whose id has not been set yet.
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

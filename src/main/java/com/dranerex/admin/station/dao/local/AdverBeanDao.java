/*
 * Maps AdverBean to the two-column ADVER_BEAN SQLite table for greenDAO's AbstractDao. Properties
 * fixes the column order: ID at ordinal 0 and PIC at 1. bindValues writes them at statement
 * indexes 1 and 2, and the readers take them from cursor columns offset+0 and offset+1. ID is an
 * INTEGER PRIMARY KEY, so it is SQLite's row id, and getKey, readKey and updateKeyAfterInsert all
 * work on it.
 */
package com.dranerex.admin.station.dao.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ADVER_BEAN".
*/
public class AdverBeanDao extends AbstractDao<AdverBean, Long> {

    public static final String TABLENAME = "ADVER_BEAN";

    /**
     * Properties of entity AdverBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Pic = new Property(1, String.class, "pic", false, "PIC");
    }


    public AdverBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AdverBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, repeating the call on an existing table does nothing; with false
        // it fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ADVER_BEAN' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'PIC' TEXT);"); // 1: pic
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ADVER_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AdverBean entity) {
        // Clearing first means any field skipped below as null is bound as SQL NULL and does not
        // keep a value from the statement's previous use. A null id lets SQLite pick the key on
        // insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(2, pic);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdverBean readEntity(Cursor cursor, int offset) {
        AdverBean entity = new AdverBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // pic
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdverBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AdverBean entity, long rowId) {
        // Copies the row id SQLite assigned back into the bean, so a bean inserted with a null id
        // holds its real key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdverBean entity) {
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

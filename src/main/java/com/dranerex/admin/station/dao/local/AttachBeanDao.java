/*
 * Maps AttachBean rows to the ATTACH_BEAN SQLite table through greenDAO's AbstractDao. The table
 * has an INTEGER PRIMARY KEY ID plus ATTACHID, ACTIVITYID and PHOTOURL columns. Properties fixes
 * the ordinals 0 to 3 that every method relies on: bindValues binds field n at statement index
 * n+1, and both readEntity forms read field n at cursor column offset+n. Inserts fill the key
 * through updateKeyAfterInsert, and getKey and readKey expose it to the base class.
 */
package com.dranerex.admin.station.dao.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ATTACH_BEAN".
*/
public class AttachBeanDao extends AbstractDao<AttachBean, Long> {

    public static final String TABLENAME = "ATTACH_BEAN";

    /**
     * Properties of entity AttachBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * ATTACHID and ACTIVITYID are plain nullable integers; the table declares no foreign key
         * or index on them.
         */
        public final static Property Attachid = new Property(1, Long.class, "attachid", false, "ATTACHID");
        public final static Property Activityid = new Property(2, Long.class, "activityid", false, "ACTIVITYID");
        public final static Property Photourl = new Property(3, String.class, "photourl", false, "PHOTOURL");
    }


    public AttachBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AttachBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true lets the call be repeated without error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ATTACH_BEAN' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'ATTACHID' INTEGER," + // 1: attachid
                "'ACTIVITYID' INTEGER," + // 2: activityid
                "'PHOTOURL' TEXT);"); // 3: photourl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATTACH_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AttachBean entity) {
        // Resets every index to NULL first. Null fields that the checks below skip are stored as
        // NULL, and a null id leaves the choice of key to SQLite.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long attachid = entity.getAttachid();
        if (attachid != null) {
            stmt.bindLong(2, attachid);
        }
 
        Long activityid = entity.getActivityid();
        if (activityid != null) {
            stmt.bindLong(3, activityid);
        }
 
        String photourl = entity.getPhotourl();
        if (photourl != null) {
            stmt.bindString(4, photourl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AttachBean readEntity(Cursor cursor, int offset) {
        // Example: with offset 3 the id is read from column 3 and photourl from column 6, so these
        // columns can sit after others in a wider cursor.
        AttachBean entity = new AttachBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // attachid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // activityid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // photourl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AttachBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAttachid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActivityid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPhotourl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AttachBean entity, long rowId) {
        // ID aliases SQLite's row id, so the rowId from the insert is the key and is stored back
        // in the bean.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AttachBean entity) {
        // A null entity yields a null key instead of a NullPointerException.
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

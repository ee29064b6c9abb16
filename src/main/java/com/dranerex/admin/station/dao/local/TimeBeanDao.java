/*
 * Maps TimeBean objects to a two-column table keyed by a text id rather than a number, through the
 * greenDAO AbstractDao base class. Because the key is text, the caller must set the id before
 * insert, since the database cannot generate it. For the same reason, updateKeyAfterInsert hands
 * back the bean's own id instead of the SQLite row id.
 */
package com.dranerex.admin.station.dao.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TIME_BEAN".
*/
public class TimeBeanDao extends AbstractDao<TimeBean, String> {

    public static final String TABLENAME = "TIME_BEAN";

    /**
     * Properties of entity TimeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
    }


    public TimeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TimeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so, unlike the integer keys of the other tables, it is
        // not the row id, and a NULL id is rejected.
        db.execSQL("CREATE TABLE " + constraint + "'TIME_BEAN' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TIME' INTEGER NOT NULL );"); // 1: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TIME_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TimeBean entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves parameter 1 unbound, that is NULL, so the insert fails on the NOT NULL
        // constraint; callers must assign an id first.
        if (id != null) {
            stmt.bindString(1, id);
        }
        // time is a primitive long and is always bound; a bean left at the default writes 0.
        stmt.bindLong(2, entity.getTime());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a string, and a NULL is returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TimeBean readEntity(Cursor cursor, int offset) {
        TimeBean entity = new TimeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getLong(offset + 1) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TimeBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(TimeBean entity, long rowId) {
        // rowId is ignored because the text ID is separate from the SQLite row id; the key is
        // whatever id the bean already holds.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TimeBean entity) {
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

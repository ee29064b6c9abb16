/*
 * Maps CardBean to the eight-column CARD_BEAN SQLite table for greenDAO's AbstractDao. The
 * ordinals in Properties set one column order shared by createTable, by bindValues with its
 * 1-based statement indexes, and by both readEntity forms, which read cursor columns from offset.
 * The two prices travel as REAL: bindValues widens each Float to double, and the readers narrow it
 * back with getFloat. ID is an INTEGER PRIMARY KEY, so the key the base class tracks through
 * getKey, readKey and updateKeyAfterInsert is SQLite's row id.
 */
package com.dranerex.admin.station.dao.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CARD_BEAN".
*/
public class CardBeanDao extends AbstractDao<CardBean, Long> {

    public static final String TABLENAME = "CARD_BEAN";

    /**
     * Properties of entity CardBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 through 7 must match the column order in createTable and the offsets used by
         * readEntity; reordering them in one place alone shifts every later field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Valueprice = new Property(2, Float.class, "valueprice", false, "VALUEPRICE");
        public final static Property Realprice = new Property(3, Float.class, "realprice", false, "REALPRICE");
        public final static Property Logo = new Property(4, String.class, "logo", false, "LOGO");
        public final static Property Updatetime = new Property(5, Long.class, "updatetime", false, "UPDATETIME");
        public final static Property Expiretime = new Property(6, Long.class, "expiretime", false, "EXPIRETIME");
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
    }


    public CardBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CardBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the field types: Long becomes INTEGER, String becomes TEXT and Float
        // becomes REAL.
        db.execSQL("CREATE TABLE " + constraint + "'CARD_BEAN' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'VALUEPRICE' REAL," + // 2: valueprice
                "'REALPRICE' REAL," + // 3: realprice
                "'LOGO' TEXT," + // 4: logo
                "'UPDATETIME' INTEGER," + // 5: updatetime
                "'EXPIRETIME' INTEGER," + // 6: expiretime
                "'DESCRIPTION' TEXT);"); // 7: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CARD_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CardBean entity) {
        // Clearing first turns every index the null checks skip into SQL NULL. A bean with only a
        // title therefore stores NULL in the other seven columns, and SQLite chooses the ID.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Float valueprice = entity.getValueprice();
        if (valueprice != null) {
            // bindDouble widens the float, so a price of 9.9f is stored as that float's exact
            // double value and not as the decimal 9.9.
            stmt.bindDouble(3, valueprice);
        }
 
        Float realprice = entity.getRealprice();
        if (realprice != null) {
            stmt.bindDouble(4, realprice);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(5, logo);
        }
 
        Long updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(6, updatetime);
        }
 
        Long expiretime = entity.getExpiretime();
        if (expiretime != null) {
            stmt.bindLong(7, expiretime);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            // Statement indexes are 1-based, so description, at ordinal 7, binds at index 8.
            stmt.bindString(8, description);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the ID column, at offset+0, so the base class can get the key without
        // building a bean.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CardBean readEntity(Cursor cursor, int offset) {
        CardBean entity = new CardBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // valueprice
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // realprice
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // logo
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // updatetime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // expiretime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // description
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CardBean entity, int offset) {
        // Refills an existing bean in place from the same columns as the constructor form above.
        // Every field is overwritten, and a NULL column sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValueprice(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setRealprice(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setLogo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdatetime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setExpiretime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CardBean entity, long rowId) {
        // The rowId SQLite returns on insert becomes the bean's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CardBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class apply update calls to stored cards.
        return true;
    }
    
}

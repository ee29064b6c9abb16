/*
 * Maps OilPriceBean objects to rows of the OIL_PRICE_BEAN table through greenDAO, using the ID
 * column as a Long key. createTable and dropTable manage the schema, bindValues writes an entity's
 * eight fields into a prepared statement by position, and the two readEntity methods read them
 * back from a cursor at the same positions. The column order in the create statement, the
 * Properties ordinals and the cursor offsets must all agree.
 */
package com.dranerex.admin.station.dao.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "OIL_PRICE_BEAN".
*/
public class OilPriceBeanDao extends AbstractDao<OilPriceBean, Long> {

    public static final String TABLENAME = "OIL_PRICE_BEAN";

    /**
     * Properties of entity OilPriceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals equal cursor offsets from the entity's first column; statement bind indexes are
         * ordinal plus one, so Stationid at ordinal 1 is bound at index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Stationid = new Property(1, Long.class, "stationid", false, "STATIONID");
        public final static Property Oilname = new Property(2, String.class, "oilname", false, "OILNAME");
        /**
         * The only primitive property, matching the NOT NULL TYPE column.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Marketprice = new Property(4, Float.class, "marketprice", false, "MARKETPRICE");
        public final static Property Myprice = new Property(5, Float.class, "myprice", false, "MYPRICE");
        public final static Property Createtime = new Property(6, Long.class, "createtime", false, "CREATETIME");
        public final static Property Updatetime = new Property(7, Long.class, "updatetime", false, "UPDATETIME");
    }


    public OilPriceBeanDao(DaoConfig config) {
        super(config);
    }
    
    public OilPriceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'OIL_PRICE_BEAN' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'STATIONID' INTEGER," + // 1: stationid
                "'OILNAME' TEXT," + // 2: oilname
                "'TYPE' INTEGER NOT NULL ," + // 3: type
                "'MARKETPRICE' REAL," + // 4: marketprice
                "'MYPRICE' REAL," + // 5: myprice
                "'CREATETIME' INTEGER," + // 6: createtime
                "'UPDATETIME' INTEGER);"); // 7: updatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OIL_PRICE_BEAN'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, OilPriceBean entity) {
        // The statement is reused across entities and null fields are skipped below, so without
        // clearing, a null oilname would reuse the previous entity's bound name instead of storing
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null the key is left unbound, so SQLite assigns a new rowid to the
            // INTEGER PRIMARY KEY column on insert.
            stmt.bindLong(1, id);
        }
 
        Long stationid = entity.getStationid();
        if (stationid != null) {
            stmt.bindLong(2, stationid);
        }
 
        String oilname = entity.getOilname();
        if (oilname != null) {
            stmt.bindString(3, oilname);
        }
        // Bound unconditionally because type is a primitive int and the column forbids NULL.
        stmt.bindLong(4, entity.getType());
 
        Float marketprice = entity.getMarketprice();
        if (marketprice != null) {
            // Floats are widened to double for the REAL column.
            stmt.bindDouble(5, marketprice);
        }
 
        Float myprice = entity.getMyprice();
        if (myprice != null) {
            stmt.bindDouble(6, myprice);
        }
 
        Long createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindLong(7, createtime);
        }
 
        Long updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(8, updatetime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is read from the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OilPriceBean readEntity(Cursor cursor, int offset) {
        // Builds a new instance with the full constructor; argument order follows the column
        // order.
        OilPriceBean entity = new OilPriceBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // stationid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // oilname
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // marketprice
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // myprice
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createtime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // updatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OilPriceBean entity, int offset) {
        // Refills an existing instance through its setters instead of creating one, using the same
        // offsets as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStationid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOilname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setMarketprice(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setMyprice(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setCreatetime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUpdatetime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OilPriceBean entity, long rowId) {
        // Copies the database row id into the entity after an insert, so an entity inserted with a
        // null id and stored as row 7 then reports getId() as 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OilPriceBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True because the entity has setters, which updateKeyAfterInsert and the in-place
        // readEntity both call.
        return true;
    }
    
}

/*
 * Maps UserBean objects to the USER_BEAN SQLite table for greenDAO's AbstractDao. Four places must
 * agree column by column: the Properties indexes, the column list in createTable, the bind
 * positions in bindValues (index plus one) and the cursor offsets in both readEntity methods. On
 * insert, greenDAO binds the entity's values through bindValues and then hands the new row id to
 * updateKeyAfterInsert. On load, it reads the key with readKey and builds or fills beans with
 * readEntity.
 */
package com.dranerex.admin.station.dao.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_BEAN".
*/
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    /**
     * The same name is also written out in quotes in createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is both the cursor offset used in readEntity and one less
         * than the bind position in bindValues. The true marks the primary key, and the last
         * argument is the column name used in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Gender = new Property(4, int.class, "gender", false, "GENDER");
        public final static Property ApproveStatus = new Property(5, int.class, "approveStatus", false, "APPROVE_STATUS");
        public final static Property Stationid = new Property(6, String.class, "stationid", false, "STATIONID");
        public final static Property Stationname = new Property(7, String.class, "stationname", false, "STATIONNAME");
        public final static Property Money = new Property(8, float.class, "money", false, "MONEY");
        public final static Property Bankaccount = new Property(9, String.class, "bankaccount", false, "BANKACCOUNT");
        public final static Property Bankname = new Property(10, String.class, "bankname", false, "BANKNAME");
        public final static Property Bankuser = new Property(11, String.class, "bankuser", false, "BANKUSER");
        public final static Property Tip = new Property(12, String.class, "tip", false, "TIP");
        public final static Property Status = new Property(13, int.class, "status", false, "STATUS");
        public final static Property Address = new Property(14, String.class, "address", false, "ADDRESS");
        public final static Property Title = new Property(15, String.class, "title", false, "TITLE");
        public final static Property Longitude = new Property(16, String.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(17, String.class, "latitude", false, "LATITUDE");
        public final static Property Iscooperate = new Property(18, int.class, "iscooperate", false, "ISCOOPERATE");
        public final static Property Hasonlinepay = new Property(19, int.class, "hasonlinepay", false, "HASONLINEPAY");
        public final static Property Commentnum = new Property(20, int.class, "commentnum", false, "COMMENTNUM");
        public final static Property Score = new Property(21, int.class, "score", false, "SCORE");
    }


    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts "CREATE TABLE IF NOT EXISTS 'USER_BEAN' (",
        // so running it against an existing table does nothing; with false, the same run fails
        // because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID declared INTEGER PRIMARY KEY becomes SQLite's rowid, so a NULL ID on insert receives
        // a fresh row id. Columns for primitive fields are NOT NULL, while text columns accept
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "'USER_BEAN' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'PHONE' TEXT," + // 1: phone
                "'NICKNAME' TEXT," + // 2: nickname
                "'AVATAR' TEXT," + // 3: avatar
                "'GENDER' INTEGER NOT NULL ," + // 4: gender
                "'APPROVE_STATUS' INTEGER NOT NULL ," + // 5: approveStatus
                "'STATIONID' TEXT," + // 6: stationid
                "'STATIONNAME' TEXT," + // 7: stationname
                "'MONEY' REAL NOT NULL ," + // 8: money
                "'BANKACCOUNT' TEXT," + // 9: bankaccount
                "'BANKNAME' TEXT," + // 10: bankname
                "'BANKUSER' TEXT," + // 11: bankuser
                "'TIP' TEXT," + // 12: tip
                "'STATUS' INTEGER NOT NULL ," + // 13: status
                "'ADDRESS' TEXT," + // 14: address
                "'TITLE' TEXT," + // 15: title
                "'LONGITUDE' TEXT," + // 16: longitude
                "'LATITUDE' TEXT," + // 17: latitude
                "'ISCOOPERATE' INTEGER NOT NULL ," + // 18: iscooperate
                "'HASONLINEPAY' INTEGER NOT NULL ," + // 19: hasonlinepay
                "'COMMENTNUM' INTEGER NOT NULL ," + // 20: commentnum
                "'SCORE' INTEGER NOT NULL );"); // 21: score
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Null fields below are skipped rather than bound. Clearing first means every skipped slot
        // is NULL, even if this statement object carried values from an earlier entity.
        stmt.clearBindings();
 
        // An unsaved bean has a null id, so slot 1 stays NULL and SQLite assigns the next row id
        // on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        // Primitive fields are bound without a null check because they can't be null, which
        // matches their NOT NULL columns.
        stmt.bindLong(5, entity.getGender());
        stmt.bindLong(6, entity.getApproveStatus());
 
        String stationid = entity.getStationid();
        if (stationid != null) {
            stmt.bindString(7, stationid);
        }
 
        String stationname = entity.getStationname();
        if (stationname != null) {
            stmt.bindString(8, stationname);
        }
        // The float is widened to double for the REAL column. For example, 12.3f is stored as
        // 12.300000190734863.
        stmt.bindDouble(9, entity.getMoney());
 
        String bankaccount = entity.getBankaccount();
        if (bankaccount != null) {
            stmt.bindString(10, bankaccount);
        }
 
        String bankname = entity.getBankname();
        if (bankname != null) {
            stmt.bindString(11, bankname);
        }
 
        String bankuser = entity.getBankuser();
        if (bankuser != null) {
            stmt.bindString(12, bankuser);
        }
 
        String tip = entity.getTip();
        if (tip != null) {
            stmt.bindString(13, tip);
        }
        stmt.bindLong(14, entity.getStatus());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(15, address);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(16, title);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(17, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(18, latitude);
        }
        // Slots 19 to 22 are the last four columns, for 22 bind parameters in all, one per column
        // of the table.
        stmt.bindLong(19, entity.getIscooperate());
        stmt.bindLong(20, entity.getHasonlinepay());
        stmt.bindLong(21, entity.getCommentnum());
        stmt.bindLong(22, entity.getScore());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and ID sits at offset +
        // 0. A NULL ID gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that SQL NULL comes back as Java null
        // instead of 0 or an empty value. The NOT NULL int and float columns are read directly.
        UserBean entity = new UserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.getInt(offset + 4), // gender
            cursor.getInt(offset + 5), // approveStatus
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // stationid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // stationname
            cursor.getFloat(offset + 8), // money
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bankaccount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bankname
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // bankuser
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // tip
            cursor.getInt(offset + 13), // status
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // address
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // title
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // longitude
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // latitude
            cursor.getInt(offset + 18), // iscooperate
            cursor.getInt(offset + 19), // hasonlinepay
            cursor.getInt(offset + 20), // commentnum
            cursor.getInt(offset + 21) // score
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Same mapping as the constructor form, but it overwrites every field of an existing bean
        // in place, including resetting the nullable ones to null when their columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.getInt(offset + 4));
        entity.setApproveStatus(cursor.getInt(offset + 5));
        entity.setStationid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStationname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMoney(cursor.getFloat(offset + 8));
        entity.setBankaccount(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBankname(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBankuser(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTip(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStatus(cursor.getInt(offset + 13));
        entity.setAddress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLongitude(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLatitude(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIscooperate(cursor.getInt(offset + 18));
        entity.setHasonlinepay(cursor.getInt(offset + 19));
        entity.setCommentnum(cursor.getInt(offset + 20));
        entity.setScore(cursor.getInt(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserBean entity, long rowId) {
        // Because ID is the rowid alias, the insert's row id equals the ID column. For example,
        // inserting a bean with a null id that lands as row 7 sets the bean's id to 7, so later
        // updates find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserBean entity) {
        // Returns null both for a null entity and for a bean that has never been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Every column has a setter, which the in-place readEntity relies on to update an existing
        // bean.
        return true;
    }
    
}

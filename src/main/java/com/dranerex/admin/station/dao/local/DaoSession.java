/*
 * Builds and holds one DAO per entity type for a single database connection, each with its own
 * identity scope, and registers them with the greenDAO base session so entity-level calls reach
 * the right DAO. The constructor works in three passes: it copies each shared DaoConfig and sets
 * up its identity scope, builds each DAO from its copy and this session, then maps entity classes
 * to DAOs. clear() empties every per-session cache, and the getters hand out the same DAO
 * instances for the session's whole life.
 */
package com.dranerex.admin.station.dao.local;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs passed in; they own the identity scopes that clear()
     * empties.
     */
    private final DaoConfig userBeanDaoConfig;
    private final DaoConfig historyBeanDaoConfig;
    private final DaoConfig oilPriceBeanDaoConfig;
    private final DaoConfig cardBeanDaoConfig;
    private final DaoConfig giftBeanDaoConfig;
    private final DaoConfig adverBeanDaoConfig;
    private final DaoConfig stationBeanDaoConfig;
    private final DaoConfig commentBeanDaoConfig;
    private final DaoConfig attachBeanDaoConfig;
    private final DaoConfig timeBeanDaoConfig;
    private final DaoConfig contactBeanDaoConfig;

    private final UserBeanDao userBeanDao;
    private final HistoryBeanDao historyBeanDao;
    private final OilPriceBeanDao oilPriceBeanDao;
    private final CardBeanDao cardBeanDao;
    private final GiftBeanDao giftBeanDao;
    private final AdverBeanDao adverBeanDao;
    private final StationBeanDao stationBeanDao;
    private final CommentBeanDao commentBeanDao;
    private final AttachBeanDao attachBeanDao;
    private final TimeBeanDao timeBeanDao;
    private final ContactBeanDao contactBeanDao;

    /**
     * The map must hold an entry for each of the eleven DAO classes below; a missing one makes get
     * return null and the clone call throw NullPointerException before the session exists.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning first means initIdentityScope sets the scope on this session's copy, so two
        // sessions built from the same map keep separate caches of loaded entities.
        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        historyBeanDaoConfig = daoConfigMap.get(HistoryBeanDao.class).clone();
        historyBeanDaoConfig.initIdentityScope(type);

        oilPriceBeanDaoConfig = daoConfigMap.get(OilPriceBeanDao.class).clone();
        oilPriceBeanDaoConfig.initIdentityScope(type);

        cardBeanDaoConfig = daoConfigMap.get(CardBeanDao.class).clone();
        cardBeanDaoConfig.initIdentityScope(type);

        giftBeanDaoConfig = daoConfigMap.get(GiftBeanDao.class).clone();
        giftBeanDaoConfig.initIdentityScope(type);

        adverBeanDaoConfig = daoConfigMap.get(AdverBeanDao.class).clone();
        adverBeanDaoConfig.initIdentityScope(type);

        stationBeanDaoConfig = daoConfigMap.get(StationBeanDao.class).clone();
        stationBeanDaoConfig.initIdentityScope(type);

        commentBeanDaoConfig = daoConfigMap.get(CommentBeanDao.class).clone();
        commentBeanDaoConfig.initIdentityScope(type);

        attachBeanDaoConfig = daoConfigMap.get(AttachBeanDao.class).clone();
        attachBeanDaoConfig.initIdentityScope(type);

        timeBeanDaoConfig = daoConfigMap.get(TimeBeanDao.class).clone();
        timeBeanDaoConfig.initIdentityScope(type);

        contactBeanDaoConfig = daoConfigMap.get(ContactBeanDao.class).clone();
        contactBeanDaoConfig.initIdentityScope(type);

        // DAOs are constructed only after all configs are prepared, so each receives a config
        // whose identity scope is already set for the chosen type.
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        historyBeanDao = new HistoryBeanDao(historyBeanDaoConfig, this);
        oilPriceBeanDao = new OilPriceBeanDao(oilPriceBeanDaoConfig, this);
        cardBeanDao = new CardBeanDao(cardBeanDaoConfig, this);
        giftBeanDao = new GiftBeanDao(giftBeanDaoConfig, this);
        adverBeanDao = new AdverBeanDao(adverBeanDaoConfig, this);
        stationBeanDao = new StationBeanDao(stationBeanDaoConfig, this);
        commentBeanDao = new CommentBeanDao(commentBeanDaoConfig, this);
        attachBeanDao = new AttachBeanDao(attachBeanDaoConfig, this);
        timeBeanDao = new TimeBeanDao(timeBeanDaoConfig, this);
        contactBeanDao = new ContactBeanDao(contactBeanDaoConfig, this);

        // Registering by entity class lets the base session's entity-based operations, such as
        // inserting an object, pick the DAO from the object's class; an AttachBean, for example,
        // resolves to attachBeanDao.
        registerDao(UserBean.class, userBeanDao);
        registerDao(HistoryBean.class, historyBeanDao);
        registerDao(OilPriceBean.class, oilPriceBeanDao);
        registerDao(CardBean.class, cardBeanDao);
        registerDao(GiftBean.class, giftBeanDao);
        registerDao(AdverBean.class, adverBeanDao);
        registerDao(StationBean.class, stationBeanDao);
        registerDao(CommentBean.class, commentBeanDao);
        registerDao(AttachBean.class, attachBeanDao);
        registerDao(TimeBean.class, timeBeanDao);
        registerDao(ContactBean.class, contactBeanDao);
    }
    
    /**
     * Empties the cached entities of all eleven identity scopes without touching the database, so
     * later loads build fresh objects from stored rows instead of returning previously cached
     * instances.
     */
    public void clear() {
        userBeanDaoConfig.getIdentityScope().clear();
        historyBeanDaoConfig.getIdentityScope().clear();
        oilPriceBeanDaoConfig.getIdentityScope().clear();
        cardBeanDaoConfig.getIdentityScope().clear();
        giftBeanDaoConfig.getIdentityScope().clear();
        adverBeanDaoConfig.getIdentityScope().clear();
        stationBeanDaoConfig.getIdentityScope().clear();
        commentBeanDaoConfig.getIdentityScope().clear();
        attachBeanDaoConfig.getIdentityScope().clear();
        timeBeanDaoConfig.getIdentityScope().clear();
        contactBeanDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so all callers of one session
     * share that DAO and its identity scope.
     */
    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

    public HistoryBeanDao getHistoryBeanDao() {
        return historyBeanDao;
    }

    public OilPriceBeanDao getOilPriceBeanDao() {
        return oilPriceBeanDao;
    }

    public CardBeanDao getCardBeanDao() {
        return cardBeanDao;
    }

    public GiftBeanDao getGiftBeanDao() {
        return giftBeanDao;
    }

    public AdverBeanDao getAdverBeanDao() {
        return adverBeanDao;
    }

    public StationBeanDao getStationBeanDao() {
        return stationBeanDao;
    }

    public CommentBeanDao getCommentBeanDao() {
        return commentBeanDao;
    }

    public AttachBeanDao getAttachBeanDao() {
        return attachBeanDao;
    }

    public TimeBeanDao getTimeBeanDao() {
        return timeBeanDao;
    }

    public ContactBeanDao getContactBeanDao() {
        return contactBeanDao;
    }

}

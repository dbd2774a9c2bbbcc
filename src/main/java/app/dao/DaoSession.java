/*
 * A greenDAO session that gives access to OP99BeanDao. The constructor clones the master's config
 * and sets up the identity scope that clear empties.
 */
package app.dao;

import entity.ClickRecord;

import com.velvoza.hanggongefamily.OP99BeanDao;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends org.greenrobot.greendao.AbstractDaoSession {


    public final org.greenrobot.greendao.internal.DaoConfig op99BeanDaoConfig;

    public final OP99BeanDao op99BeanDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions built from the
        // same master.
        op99BeanDaoConfig = daoConfigMap.get(OP99BeanDao.class).clone();
        op99BeanDaoConfig.initIdentityScope(type);

        op99BeanDao = new OP99BeanDao(op99BeanDaoConfig, this);


        // Registers the DAO under ClickRecord as its entity class, so generic session calls on
        // ClickRecord route to op99BeanDao.
        registerDao(ClickRecord.class, op99BeanDao);
    }
    
    public void clear() {
        // Empties this session's entity cache, so later loads read fresh rows from the database.
        op99BeanDaoConfig.clearIdentityScope();
    }

    public OP99BeanDao getOp99BeanDao() {
        return op99BeanDao;
    }

}

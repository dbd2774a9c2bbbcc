package app.dao;

import entity.ClickRecord;

import com.velvoza.hanggongefamily.OP99BeanDao;

import java.util.Map;

import tl.d_2;

public class DaoSession extends ml.c_2 {


    public final ul.a_2 op99BeanDaoConfig;

    public final OP99BeanDao op99BeanDao;

    public DaoSession(rl.a_2 db, d_2 type, Map<Class<? extends ml.a_2<?, ?>>, ul.a_2> daoConfigMap) {
        super(db);

        // Throws NullPointerException if the map has no entry for OP99BeanDao.class.
        op99BeanDaoConfig = daoConfigMap.get(OP99BeanDao.class).clone();
        op99BeanDaoConfig.d(type);

        op99BeanDao = new OP99BeanDao(op99BeanDaoConfig, this);


        // Lookups by ClickRecord.class resolve to op99BeanDao.
        o(ClickRecord.class, op99BeanDao);
    }
    
    public void clear() {
        op99BeanDaoConfig.a();
    }

    public OP99BeanDao getOp99BeanDao() {
        return op99BeanDao;
    }

}

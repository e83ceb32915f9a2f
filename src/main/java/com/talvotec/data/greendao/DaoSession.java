/*
 * Gives one database connection a greenDAO session over eleven tables, pairing each entity class
 * with its DAO. The constructor takes the shared DAO configurations, copies each one for this
 * session, gives the copy an identity scope of the requested type, builds the DAO on it and
 * registers the DAO under its entity class. Callers then take a DAO from its getter, or use the
 * inherited session methods that look the DAO up by the entity's class. clear() empties the
 * identity scopes of all eleven copies together.
 */
package com.talvotec.data.greendao;

import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.DbWorkEntity;
import com.talvotec.data.entity.EngineerAttachmentEntity;
import com.talvotec.data.entity.MaterialsEntity;
import com.talvotec.data.entity.TypeofProdEntity;
import com.talvotec.data.entity.VideoEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.detail.body.ServCategoryBean;
import com.talvotec.module.detail.body.ServiceWayBean;
import com.talvotec.module.grab.body.GrabOrderBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configurations; each holds this session's identity scope, the
     * cache of entities already loaded.
     */
    private final DaoConfig attachmentEntityDaoConfig;
    private final DaoConfig dbWorkEntityDaoConfig;
    private final DaoConfig engineerAttachmentEntityDaoConfig;
    private final DaoConfig materialsEntityDaoConfig;
    private final DaoConfig typeofProdEntityDaoConfig;
    private final DaoConfig workHandleEntityDaoConfig;
    private final DaoConfig workOrderBeanDaoConfig;
    private final DaoConfig servCategoryBeanDaoConfig;
    private final DaoConfig serviceWayBeanDaoConfig;
    private final DaoConfig grabOrderBeanDaoConfig;
    private final DaoConfig videoEntityDaoConfig;

    /**
     * One DAO per entity, each built on the matching configuration copy above and sharing this
     * session.
     */
    private final AttachmentEntityDao attachmentEntityDao;
    private final DbWorkEntityDao dbWorkEntityDao;
    private final EngineerAttachmentEntityDao engineerAttachmentEntityDao;
    private final MaterialsEntityDao materialsEntityDao;
    private final TypeofProdEntityDao typeofProdEntityDao;
    private final WorkHandleEntityDao workHandleEntityDao;
    private final WorkOrderBeanDao workOrderBeanDao;
    private final ServCategoryBeanDao servCategoryBeanDao;
    private final ServiceWayBeanDao serviceWayBeanDao;
    private final GrabOrderBeanDao grabOrderBeanDao;
    private final VideoEntityDao videoEntityDao;

    /**
     * daoConfigMap must hold an entry for every one of the eleven DAO classes; a missing entry
     * makes get return null and the clone call throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up on the next line private to this session, so
        // sessions built from the same map do not share cached entities. With
        // IdentityScopeType.None no cache is kept; with Session, loading the same key twice in
        // this session gives back the same object.
        attachmentEntityDaoConfig = daoConfigMap.get(AttachmentEntityDao.class).clone();
        attachmentEntityDaoConfig.initIdentityScope(type);

        dbWorkEntityDaoConfig = daoConfigMap.get(DbWorkEntityDao.class).clone();
        dbWorkEntityDaoConfig.initIdentityScope(type);

        engineerAttachmentEntityDaoConfig = daoConfigMap.get(EngineerAttachmentEntityDao.class).clone();
        engineerAttachmentEntityDaoConfig.initIdentityScope(type);

        materialsEntityDaoConfig = daoConfigMap.get(MaterialsEntityDao.class).clone();
        materialsEntityDaoConfig.initIdentityScope(type);

        typeofProdEntityDaoConfig = daoConfigMap.get(TypeofProdEntityDao.class).clone();
        typeofProdEntityDaoConfig.initIdentityScope(type);

        workHandleEntityDaoConfig = daoConfigMap.get(WorkHandleEntityDao.class).clone();
        workHandleEntityDaoConfig.initIdentityScope(type);

        workOrderBeanDaoConfig = daoConfigMap.get(WorkOrderBeanDao.class).clone();
        workOrderBeanDaoConfig.initIdentityScope(type);

        servCategoryBeanDaoConfig = daoConfigMap.get(ServCategoryBeanDao.class).clone();
        servCategoryBeanDaoConfig.initIdentityScope(type);

        serviceWayBeanDaoConfig = daoConfigMap.get(ServiceWayBeanDao.class).clone();
        serviceWayBeanDaoConfig.initIdentityScope(type);

        grabOrderBeanDaoConfig = daoConfigMap.get(GrabOrderBeanDao.class).clone();
        grabOrderBeanDaoConfig.initIdentityScope(type);

        videoEntityDaoConfig = daoConfigMap.get(VideoEntityDao.class).clone();
        videoEntityDaoConfig.initIdentityScope(type);

        // Each DAO is made only after its configuration copy has its identity scope, since the DAO
        // is built on that configuration.
        attachmentEntityDao = new AttachmentEntityDao(attachmentEntityDaoConfig, this);
        dbWorkEntityDao = new DbWorkEntityDao(dbWorkEntityDaoConfig, this);
        engineerAttachmentEntityDao = new EngineerAttachmentEntityDao(engineerAttachmentEntityDaoConfig, this);
        materialsEntityDao = new MaterialsEntityDao(materialsEntityDaoConfig, this);
        typeofProdEntityDao = new TypeofProdEntityDao(typeofProdEntityDaoConfig, this);
        workHandleEntityDao = new WorkHandleEntityDao(workHandleEntityDaoConfig, this);
        workOrderBeanDao = new WorkOrderBeanDao(workOrderBeanDaoConfig, this);
        servCategoryBeanDao = new ServCategoryBeanDao(servCategoryBeanDaoConfig, this);
        serviceWayBeanDao = new ServiceWayBeanDao(serviceWayBeanDaoConfig, this);
        grabOrderBeanDao = new GrabOrderBeanDao(grabOrderBeanDaoConfig, this);
        videoEntityDao = new VideoEntityDao(videoEntityDaoConfig, this);

        // Registration lets inherited calls such as insert, update or delete on a bare entity find
        // the right DAO from the entity's class; an entity class with no registered DAO cannot be
        // handled that way.
        registerDao(AttachmentEntity.class, attachmentEntityDao);
        registerDao(DbWorkEntity.class, dbWorkEntityDao);
        registerDao(EngineerAttachmentEntity.class, engineerAttachmentEntityDao);
        registerDao(MaterialsEntity.class, materialsEntityDao);
        registerDao(TypeofProdEntity.class, typeofProdEntityDao);
        registerDao(WorkHandleEntity.class, workHandleEntityDao);
        registerDao(WorkOrderBean.class, workOrderBeanDao);
        registerDao(ServCategoryBean.class, servCategoryBeanDao);
        registerDao(ServiceWayBean.class, serviceWayBeanDao);
        registerDao(GrabOrderBean.class, grabOrderBeanDao);
        registerDao(VideoEntity.class, videoEntityDao);
    }
    
    /**
     * Drops every cached entity, so the next load reads rows again from the database instead of
     * returning earlier objects whose fields may be stale.
     */
    public void clear() {
        attachmentEntityDaoConfig.clearIdentityScope();
        dbWorkEntityDaoConfig.clearIdentityScope();
        engineerAttachmentEntityDaoConfig.clearIdentityScope();
        materialsEntityDaoConfig.clearIdentityScope();
        typeofProdEntityDaoConfig.clearIdentityScope();
        workHandleEntityDaoConfig.clearIdentityScope();
        workOrderBeanDaoConfig.clearIdentityScope();
        servCategoryBeanDaoConfig.clearIdentityScope();
        serviceWayBeanDaoConfig.clearIdentityScope();
        grabOrderBeanDaoConfig.clearIdentityScope();
        videoEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance created in the constructor for the whole life of
     * this session.
     */
    public AttachmentEntityDao getAttachmentEntityDao() {
        return attachmentEntityDao;
    }

    public DbWorkEntityDao getDbWorkEntityDao() {
        return dbWorkEntityDao;
    }

    public EngineerAttachmentEntityDao getEngineerAttachmentEntityDao() {
        return engineerAttachmentEntityDao;
    }

    public MaterialsEntityDao getMaterialsEntityDao() {
        return materialsEntityDao;
    }

    public TypeofProdEntityDao getTypeofProdEntityDao() {
        return typeofProdEntityDao;
    }

    public WorkHandleEntityDao getWorkHandleEntityDao() {
        return workHandleEntityDao;
    }

    public WorkOrderBeanDao getWorkOrderBeanDao() {
        return workOrderBeanDao;
    }

    public ServCategoryBeanDao getServCategoryBeanDao() {
        return servCategoryBeanDao;
    }

    public ServiceWayBeanDao getServiceWayBeanDao() {
        return serviceWayBeanDao;
    }

    public GrabOrderBeanDao getGrabOrderBeanDao() {
        return grabOrderBeanDao;
    }

    /**
     * Returns the DAO tied to this session's VideoEntity configuration copy.
     */
    public VideoEntityDao getVideoEntityDao() {
        return videoEntityDao;
    }

}

/*
 * Builds one session over a database: for each of fourteen entity types, it takes that type's
 * DaoConfig from the supplied map and clones it. It then gives the clone an identity scope of the
 * requested type, creates the DAO on that clone with this session, and registers the DAO under its
 * entity class. Callers reach a DAO through its getter or through the session's class-based entity
 * methods, which find the DAO by entity class. The configs stay in fields because clear() needs
 * them later, and each DAO is built on the same config object that clear() empties.
 */
package project.sirui.newsrapp.home.db.utilsdao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import project.sirui.newsrapp.home.db.bean.BrandBean;
import project.sirui.newsrapp.home.db.bean.CarSeries;
import project.sirui.newsrapp.home.db.bean.DeliveryTypeBean;
import project.sirui.newsrapp.home.db.bean.FactoryBean;
import project.sirui.newsrapp.home.db.bean.InvoiceKindBean;
import project.sirui.newsrapp.home.db.bean.PackKindBean;
import project.sirui.newsrapp.home.db.bean.PartBean;
import project.sirui.newsrapp.home.db.bean.PartTypeBean;
import project.sirui.newsrapp.home.db.bean.PayKindBean;
import project.sirui.newsrapp.home.db.bean.STypeBean;
import project.sirui.newsrapp.home.db.bean.TransportBean;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;

/**
 * Holds one config and one DAO per entity type, fourteen of each. All are final and assigned once
 * in the constructor, and each DAO is built on the config field of its own type.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Configs after cloning and identity-scope setup. Adding an entity type takes a field here, a
     * clone-and-init pair in the constructor, a DAO, a registerDao line and a line in clear().
     */
    private final DaoConfig brandBeanDaoConfig;
    private final DaoConfig carSeriesDaoConfig;
    private final DaoConfig deliveryTypeBeanDaoConfig;
    private final DaoConfig factoryBeanDaoConfig;
    private final DaoConfig invoiceKindBeanDaoConfig;
    private final DaoConfig packKindBeanDaoConfig;
    private final DaoConfig partBeanDaoConfig;
    private final DaoConfig partTypeBeanDaoConfig;
    private final DaoConfig payKindBeanDaoConfig;
    private final DaoConfig sTypeBeanDaoConfig;
    private final DaoConfig transportBeanDaoConfig;
    private final DaoConfig vendorBeanDaoConfig;
    private final DaoConfig wareBeanDaoConfig;
    private final DaoConfig warePropertyDaoConfig;

    /**
     * DAOs handed out by the getters. They are created once per session and never replaced, so
     * every caller of one session shares the same DAO objects.
     */
    private final BrandBeanDao brandBeanDao;
    private final CarSeriesDao carSeriesDao;
    private final DeliveryTypeBeanDao deliveryTypeBeanDao;
    private final FactoryBeanDao factoryBeanDao;
    private final InvoiceKindBeanDao invoiceKindBeanDao;
    private final PackKindBeanDao packKindBeanDao;
    private final PartBeanDao partBeanDao;
    private final PartTypeBeanDao partTypeBeanDao;
    private final PayKindBeanDao payKindBeanDao;
    private final STypeBeanDao sTypeBeanDao;
    private final TransportBeanDao transportBeanDao;
    private final VendorBeanDao vendorBeanDao;
    private final WareBeanDao wareBeanDao;
    private final WarePropertyDao warePropertyDao;

    /**
     * The map must hold an entry for every one of the fourteen DAO classes; a missing entry makes
     * get return null and the clone() call on it throw NullPointerException. The single type
     * argument sets the identity scope for every config, so all DAOs of one session share one
     * caching mode.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope attaches the scope to this session's own config object,
        // not to the map entry. A second session built from the same map clones again and so gets
        // its own scope.
        brandBeanDaoConfig = daoConfigMap.get(BrandBeanDao.class).clone();
        brandBeanDaoConfig.initIdentityScope(type);

        carSeriesDaoConfig = daoConfigMap.get(CarSeriesDao.class).clone();
        carSeriesDaoConfig.initIdentityScope(type);

        deliveryTypeBeanDaoConfig = daoConfigMap.get(DeliveryTypeBeanDao.class).clone();
        deliveryTypeBeanDaoConfig.initIdentityScope(type);

        factoryBeanDaoConfig = daoConfigMap.get(FactoryBeanDao.class).clone();
        factoryBeanDaoConfig.initIdentityScope(type);

        invoiceKindBeanDaoConfig = daoConfigMap.get(InvoiceKindBeanDao.class).clone();
        invoiceKindBeanDaoConfig.initIdentityScope(type);

        packKindBeanDaoConfig = daoConfigMap.get(PackKindBeanDao.class).clone();
        packKindBeanDaoConfig.initIdentityScope(type);

        partBeanDaoConfig = daoConfigMap.get(PartBeanDao.class).clone();
        partBeanDaoConfig.initIdentityScope(type);

        partTypeBeanDaoConfig = daoConfigMap.get(PartTypeBeanDao.class).clone();
        partTypeBeanDaoConfig.initIdentityScope(type);

        payKindBeanDaoConfig = daoConfigMap.get(PayKindBeanDao.class).clone();
        payKindBeanDaoConfig.initIdentityScope(type);

        sTypeBeanDaoConfig = daoConfigMap.get(STypeBeanDao.class).clone();
        sTypeBeanDaoConfig.initIdentityScope(type);

        transportBeanDaoConfig = daoConfigMap.get(TransportBeanDao.class).clone();
        transportBeanDaoConfig.initIdentityScope(type);

        vendorBeanDaoConfig = daoConfigMap.get(VendorBeanDao.class).clone();
        vendorBeanDaoConfig.initIdentityScope(type);

        wareBeanDaoConfig = daoConfigMap.get(WareBeanDao.class).clone();
        wareBeanDaoConfig.initIdentityScope(type);

        warePropertyDaoConfig = daoConfigMap.get(WarePropertyDao.class).clone();
        warePropertyDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are prepared, because each constructor receives
        // its finished config; building one earlier would hand it a config whose identity scope
        // has not been set up yet.
        brandBeanDao = new BrandBeanDao(brandBeanDaoConfig, this);
        carSeriesDao = new CarSeriesDao(carSeriesDaoConfig, this);
        deliveryTypeBeanDao = new DeliveryTypeBeanDao(deliveryTypeBeanDaoConfig, this);
        factoryBeanDao = new FactoryBeanDao(factoryBeanDaoConfig, this);
        invoiceKindBeanDao = new InvoiceKindBeanDao(invoiceKindBeanDaoConfig, this);
        packKindBeanDao = new PackKindBeanDao(packKindBeanDaoConfig, this);
        partBeanDao = new PartBeanDao(partBeanDaoConfig, this);
        partTypeBeanDao = new PartTypeBeanDao(partTypeBeanDaoConfig, this);
        payKindBeanDao = new PayKindBeanDao(payKindBeanDaoConfig, this);
        sTypeBeanDao = new STypeBeanDao(sTypeBeanDaoConfig, this);
        transportBeanDao = new TransportBeanDao(transportBeanDaoConfig, this);
        vendorBeanDao = new VendorBeanDao(vendorBeanDaoConfig, this);
        wareBeanDao = new WareBeanDao(wareBeanDaoConfig, this);
        warePropertyDao = new WarePropertyDao(warePropertyDaoConfig, this);

        // Registration maps each entity class to its DAO, which is how the session's class-based
        // methods such as insert(entity) pick the right DAO. An entity class left out here would
        // still have a getter but would fail that lookup.
        registerDao(BrandBean.class, brandBeanDao);
        registerDao(CarSeries.class, carSeriesDao);
        registerDao(DeliveryTypeBean.class, deliveryTypeBeanDao);
        registerDao(FactoryBean.class, factoryBeanDao);
        registerDao(InvoiceKindBean.class, invoiceKindBeanDao);
        registerDao(PackKindBean.class, packKindBeanDao);
        registerDao(PartBean.class, partBeanDao);
        registerDao(PartTypeBean.class, partTypeBeanDao);
        registerDao(PayKindBean.class, payKindBeanDao);
        registerDao(STypeBean.class, sTypeBeanDao);
        registerDao(TransportBean.class, transportBeanDao);
        registerDao(VendorBean.class, vendorBeanDao);
        registerDao(WareBean.class, wareBeanDao);
        registerDao(WareProperty.class, warePropertyDao);
    }
    
    /**
     * Empties the identity scope of all fourteen configs, so entities cached by this session are
     * forgotten and later loads build fresh objects from database rows. The DAOs and configs
     * themselves stay in place and usable.
     */
    public void clear() {
        brandBeanDaoConfig.clearIdentityScope();
        carSeriesDaoConfig.clearIdentityScope();
        deliveryTypeBeanDaoConfig.clearIdentityScope();
        factoryBeanDaoConfig.clearIdentityScope();
        invoiceKindBeanDaoConfig.clearIdentityScope();
        packKindBeanDaoConfig.clearIdentityScope();
        partBeanDaoConfig.clearIdentityScope();
        partTypeBeanDaoConfig.clearIdentityScope();
        payKindBeanDaoConfig.clearIdentityScope();
        sTypeBeanDaoConfig.clearIdentityScope();
        transportBeanDaoConfig.clearIdentityScope();
        vendorBeanDaoConfig.clearIdentityScope();
        wareBeanDaoConfig.clearIdentityScope();
        warePropertyDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO made in the constructor; repeated calls on one session give the same
     * instance, and the other getters below work the same way.
     */
    public BrandBeanDao getBrandBeanDao() {
        return brandBeanDao;
    }

    public CarSeriesDao getCarSeriesDao() {
        return carSeriesDao;
    }

    public DeliveryTypeBeanDao getDeliveryTypeBeanDao() {
        return deliveryTypeBeanDao;
    }

    public FactoryBeanDao getFactoryBeanDao() {
        return factoryBeanDao;
    }

    public InvoiceKindBeanDao getInvoiceKindBeanDao() {
        return invoiceKindBeanDao;
    }

    public PackKindBeanDao getPackKindBeanDao() {
        return packKindBeanDao;
    }

    public PartBeanDao getPartBeanDao() {
        return partBeanDao;
    }

    public PartTypeBeanDao getPartTypeBeanDao() {
        return partTypeBeanDao;
    }

    public PayKindBeanDao getPayKindBeanDao() {
        return payKindBeanDao;
    }

    public STypeBeanDao getSTypeBeanDao() {
        return sTypeBeanDao;
    }

    public TransportBeanDao getTransportBeanDao() {
        return transportBeanDao;
    }

    public VendorBeanDao getVendorBeanDao() {
        return vendorBeanDao;
    }

    public WareBeanDao getWareBeanDao() {
        return wareBeanDao;
    }

    public WarePropertyDao getWarePropertyDao() {
        return warePropertyDao;
    }

}

/*
 * Holds one DAO for each of the eight entity types for a single session. The constructor clones
 * each DAO's configuration from the master's map and gives it an identity scope of the requested
 * type. It then creates the DAO bound to this session and registers it under its entity class.
 * Because the configurations are copies, sessions never share identity caches. clear empties every
 * cache, and the getters give typed access to the DAOs.
 */
package br.com.zalnerel.inovafarmaapp.db;

import br.com.zalnerel.inovafarmaapp.model.PostBlog;
import br.com.zalnerel.inovafarmaapp.model.PostBlogDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configuration; each carries its own identity cache.
     */
    private final DaoConfig empresaDaoConfig;
    private final DaoConfig imagemDaoConfig;
    private final DaoConfig notificacaoDaoConfig;
    private final DaoConfig notificacaoDestinatarioDaoConfig;
    private final DaoConfig notificacaoRespondidaDaoConfig;
    private final DaoConfig representanteDaoConfig;
    private final DaoConfig usuarioDaoConfig;
	private final DaoConfig postBlogDaoConfig;

    /**
     * DAOs bound to this session, created once in the constructor and reused for every call.
     */
    private final EmpresaDao empresaDao;
    private final ImagemDao imagemDao;
    private final NotificacaoDao notificacaoDao;
    private final NotificacaoDestinatarioDao notificacaoDestinatarioDao;
    private final NotificacaoRespondidaDao notificacaoRespondidaDao;
    private final RepresentanteDao representanteDao;
    private final UsuarioDao usuarioDao;
    private final PostBlogDao postBlogDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope private to this session; if DaoMaster never registered
        // the class, get returns null and this line throws NullPointerException.
        empresaDaoConfig = daoConfigMap.get(EmpresaDao.class).clone();
        // The type decides caching, e.g. Session reuses loaded objects by key while None loads a
        // fresh object on every read.
        empresaDaoConfig.initIdentityScope(type);

        imagemDaoConfig = daoConfigMap.get(ImagemDao.class).clone();
        imagemDaoConfig.initIdentityScope(type);

        notificacaoDaoConfig = daoConfigMap.get(NotificacaoDao.class).clone();
        notificacaoDaoConfig.initIdentityScope(type);

        notificacaoDestinatarioDaoConfig = daoConfigMap.get(NotificacaoDestinatarioDao.class).clone();
        notificacaoDestinatarioDaoConfig.initIdentityScope(type);

        notificacaoRespondidaDaoConfig = daoConfigMap.get(NotificacaoRespondidaDao.class).clone();
        notificacaoRespondidaDaoConfig.initIdentityScope(type);

        representanteDaoConfig = daoConfigMap.get(RepresentanteDao.class).clone();
        representanteDaoConfig.initIdentityScope(type);

        usuarioDaoConfig = daoConfigMap.get(UsuarioDao.class).clone();
        usuarioDaoConfig.initIdentityScope(type);

		postBlogDaoConfig = daoConfigMap.get(PostBlogDao.class).clone();
		postBlogDaoConfig.initIdentityScope(type);


        // DAOs are built only after every config has its scope, and receive this session so
        // entities they load can be attached to it.
        empresaDao = new EmpresaDao(empresaDaoConfig, this);
        imagemDao = new ImagemDao(imagemDaoConfig, this);
        notificacaoDao = new NotificacaoDao(notificacaoDaoConfig, this);
        notificacaoDestinatarioDao = new NotificacaoDestinatarioDao(notificacaoDestinatarioDaoConfig, this);
        notificacaoRespondidaDao = new NotificacaoRespondidaDao(notificacaoRespondidaDaoConfig, this);
        representanteDao = new RepresentanteDao(representanteDaoConfig, this);
        usuarioDao = new UsuarioDao(usuarioDaoConfig, this);
		postBlogDao = new PostBlogDao(postBlogDaoConfig, this);

        // Maps each entity class to its DAO so the generic session calls, such as insert or delete
        // of an entity, find the right DAO.
        registerDao(Empresa.class, empresaDao);
        registerDao(Imagem.class, imagemDao);
        registerDao(Notificacao.class, notificacaoDao);
        registerDao(NotificacaoDestinatario.class, notificacaoDestinatarioDao);
        registerDao(NotificacaoRespondida.class, notificacaoRespondidaDao);
        registerDao(Representante.class, representanteDao);
        registerDao(Usuario.class, usuarioDao);
		registerDao(PostBlog.class, postBlogDao);
    }
    
    /**
     * Only forgets cached objects, so later loads read from the database again; objects already
     * handed out are not changed.
     */
    public void clear() {
        empresaDaoConfig.clearIdentityScope();
        imagemDaoConfig.clearIdentityScope();
        notificacaoDaoConfig.clearIdentityScope();
        notificacaoDestinatarioDaoConfig.clearIdentityScope();
        notificacaoRespondidaDaoConfig.clearIdentityScope();
        representanteDaoConfig.clearIdentityScope();
        usuarioDaoConfig.clearIdentityScope();
		postBlogDaoConfig.clearIdentityScope();
    }

    public EmpresaDao getEmpresaDao() {
        return empresaDao;
    }

    public ImagemDao getImagemDao() {
        return imagemDao;
    }

    public NotificacaoDao getNotificacaoDao() {
        return notificacaoDao;
    }

    public NotificacaoDestinatarioDao getNotificacaoDestinatarioDao() {
        return notificacaoDestinatarioDao;
    }

    public NotificacaoRespondidaDao getNotificacaoRespondidaDao() {
        return notificacaoRespondidaDao;
    }

    public RepresentanteDao getRepresentanteDao() {
        return representanteDao;
    }

    public UsuarioDao getUsuarioDao() {
        return usuarioDao;
    }

	public PostBlogDao getPostBlogDao() {
		return postBlogDao;
	}
}

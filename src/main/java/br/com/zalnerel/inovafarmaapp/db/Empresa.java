/*
 * greenDAO entity for a company, with a string id and keys to a representative and a user. Once
 * the DAO attaches it through __setDaoSession, delete, refresh, update and getRepresentante can
 * reach the database. A detached object throws DaoException from those calls. getRepresentante
 * loads the related Representante lazily and caches it with the key used, while setRepresentante
 * keeps object and key in step. The session fields are transient, so a deserialized copy is
 * detached until attached again.
 */
package br.com.zalnerel.inovafarmaapp.db;

import java.io.Serializable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class Empresa implements Serializable {

    /**
     * Fixes the serialized form's identity; changing it makes previously serialized objects
     * unreadable.
     */
    private static final long serialVersionUID = -7529516832704182369L;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EmpresaDao myDao;

    private String id;
    private String cnpj;

    private String nomeFantasia;

    private String razaoSocial;

    private String representanteId;

    private String usuarioId;

    /**
     * Cached related object, valid only while representante__resolvedKey is the same object as
     * representanteId.
     */
    private Representante representante;

    private transient String representante__resolvedKey;

    public Empresa() {
    }

    public Empresa(String id, String cnpj, String nomeFantasia, String razaoSocial, String representanteId, String usuarioId) {
        this.id = id;
        this.cnpj = cnpj;
        this.nomeFantasia = nomeFantasia;
        this.razaoSocial = razaoSocial;
        this.representanteId = representanteId;
        this.usuarioId = usuarioId;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears myDao as well, so the active calls below throw until the object is
        // attached again.
        myDao = daoSession != null ? daoSession.getEmpresaDao() : null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        AbstractDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public String getCnpj() {
        return this.cnpj;
    }

    public String getId() {
        return this.id;
    }

    public String getNomeFantasia() {
        return this.nomeFantasia;
    }

    public String getRazaoSocial() {
        return this.razaoSocial;
    }

    /** To-one relationship, resolved on first access. */
    public Representante getRepresentante() {
        String __key = this.representanteId;
        // The key check uses reference identity, not equals; e.g. a new String with the same text
        // as the resolved key still causes a reload.
        if (representante__resolvedKey == null || representante__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock, while object and key are stored together inside it
            // so readers never see one without the other.
            Representante representanteNew = daoSession.getRepresentanteDao().load(__key);
            synchronized (this) {
                representante = representanteNew;
                representante__resolvedKey = __key;
            }
        }
        return representante;
    }

    public String getRepresentanteId() {
        return this.representanteId;
    }

    public String getUsuarioId() {
        return this.usuarioId;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        AbstractDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    /** To-one relationship, also sets the key. */
    public void setRepresentante(Representante representante) {
        synchronized (this) {
            this.representante = representante;
            // The key comes from the related object, and resolvedKey is set with it, so the next
            // get returns this object without a query.
            representanteId = representante == null ? null : representante.getId();
            representante__resolvedKey = representanteId;
        }
    }

    /**
     * Changing only the key leaves the cached object in place; the next getRepresentante sees a
     * different key and reloads.
     */
    public void setRepresentanteId(String representanteId) {
        this.representanteId = representanteId;
    }

    public void setUsuarioId(String usuarioId) {
        this.usuarioId = usuarioId;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        AbstractDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes every column of this object to the row with the same primary key.
        myDao.update(this);
    }

}

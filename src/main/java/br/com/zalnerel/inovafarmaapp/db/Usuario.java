/*
 * Holds one row of the USUARIO table plus a to-many list of Empresa objects loaded on demand.
 * UsuarioDao fills the persisted fields through the full constructor and the setters. Check,
 * daoSession and myDao are transient and are not written by UsuarioDao. Once __setDaoSession has
 * given the object a session, delete, update and refresh forward to UsuarioDao, and getEmpresas
 * can query companies by this user's id. Before that, the three forwarding calls throw
 * DaoException, as does getEmpresas while its list is still unloaded. getEmpresasString and
 * getNomeEmpresa go through getEmpresas, while existeEmpresa reads the field directly.
 */
package br.com.zalnerel.inovafarmaapp.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Usuario implements Serializable {

    private static final long serialVersionUID = -7910608895608414982L;
    private String id;
    private String email;

    private String codigoUsuarioSistema;
    private String nomeUsuarioSistema;

    private String codigoTipoUsuarioSistema;
    private long codigoRepresentante;

    private String nomeRepresentante;

    /**
     * Not-null value.
     */
    private int userType;
    /**
     * Not-null value.
     */
    private int versaoLogin = 0;
    private Boolean Ativo;
    /**
     * Starts false only until the full constructor overwrites it, possibly with null; Ativo has no
     * default, so both getters can return null.
     */
    private Boolean Logado = false;
    /**
     * Not-null value.
     */
    private boolean isOnline;
    private long UltimaData;
    private String Funcao;
    private String T;

    /**
     * Being transient, it is lost on serialization and comes back null, which getCheck then turns
     * into true.
     */
    private transient Boolean Check;

    /**
     * A new user starts with an empty list. A user read from the database starts with null, so
     * getEmpresas queries its companies on first access, as it does after resetEmpresas.
     */
    private List<Empresa> empresas;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient UsuarioDao myDao;

    public Usuario() {
        // Because the list isn't null, getEmpresas returns it without querying or needing a
        // session, so a user built here works before being attached.
        empresas = new ArrayList<Empresa>();
    }

    /**
     * Argument order matches the USUARIO columns as UsuarioDao.readEntity reads them. Check stays
     * null and empresas stays unset.
     */
    public Usuario(String id, String email, String codigoUsuarioSistema, String nomeUsuarioSistema, String codigoTipoUsuarioSistema, long codigoRepresentante, String nomeRepresentante, int userType, int versaoLogin, Boolean Ativo, Boolean Logado, boolean isOnline, long UltimaData, String Funcao, String T) {
        this.id = id;
        this.email = email;
        this.codigoUsuarioSistema = codigoUsuarioSistema;
        this.nomeUsuarioSistema = nomeUsuarioSistema;
        this.codigoTipoUsuarioSistema = codigoTipoUsuarioSistema;
        this.codigoRepresentante = codigoRepresentante;
        this.nomeRepresentante = nomeRepresentante;
        this.userType = userType;
        this.versaoLogin = versaoLogin;
        this.Ativo = Ativo;
        this.Logado = Logado;
        this.isOnline = isOnline;
        this.UltimaData = UltimaData;
        this.Funcao = Funcao;
        this.T = T;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which leaves the entity detached so that delete,
        // update and refresh throw.
        myDao = daoSession != null ? daoSession.getUsuarioDao() : null;
    }

    public void delete() {
        // myDao is transient, so a deserialized user also ends up here until it is attached again.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public boolean existeEmpresa(String cnpj) {
        // A null list (reset or not yet loaded) returns false without running the lazy load that getEmpresas does.
        // Each Empresa's CNPJ must be non-null, because equals is called on it.
        if (empresas == null) return false;
        for (Empresa empresa : empresas)
            if (empresa.getCnpj().equals(cnpj))
                return true;
        return false;
    }

    public Boolean getAtivo() {
        return Ativo;
    }

    public Boolean getCheck() {
        // A null Check, whether never set or lost in serialization, is stored as true and
        // returned. setCheck(null) brings this default back.
        if (Check == null)
            Check = true;
        return Check;
    }

    public long getCodigoRepresentante() {
        return codigoRepresentante;
    }

    public String getCodigoTipoUsuarioSistema() {
        return codigoTipoUsuarioSistema;
    }

    public String getCodigoUsuarioSistema() {
        return codigoUsuarioSistema;
    }

    public String getEmail() {
        return email;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<Empresa> getEmpresas() {
        if (empresas == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query; only the first
            // result to reach the block below is kept.
            List<Empresa> empresaNewList = daoSession.getEmpresaDao()._queryUsuario_Empresas(id);
            synchronized (this) {
                // Second check under the lock: if another thread already stored a list, that list
                // wins and this result is dropped.
                if (empresas == null) {
                    empresas = empresaNewList;
                }
            }
        }
        return empresas;
    }

    public List<String> getEmpresasString() {
        List<String> empresasStr = new ArrayList<String>();
        // Going through getEmpresas, this may run the lazy query, or throw DaoException when
        // detached with no list loaded. Output keeps list order.
        for (Empresa empresa : getEmpresas()) {
            empresasStr.add(empresa.getCnpj());
        }
        return empresasStr;
    }

    public String getFuncao() {
        return Funcao;
    }

    public String getId() {
        return id;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public Boolean getLogado() {
        return Logado;
    }

    public String getNomeEmpresa(String cnpj) {
        // Falls back to the cnpj itself, so a cnpj absent from the list comes back unchanged. The
        // first match wins, and each Empresa's CNPJ must be non-null, because equals is called on
        // it.
        String name = cnpj;
        for (Empresa empresa : getEmpresas()) {
            if (empresa.getCnpj().equals(cnpj)) {
                name = empresa.getNomeFantasia();
                break;
            }
        }

        return name;
    }

    public String getNomeRepresentante() {
        return nomeRepresentante;
    }

    public String getNomeUsuarioSistema() {
        return nomeUsuarioSistema;
    }

    public String getT() {
        return T;
    }

    public long getUltimaData() {
        return UltimaData;
    }

    public int getUserType() {
        return userType;
    }

    public int getVersaoLogin() {
        return versaoLogin;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh}(T entity).
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the persisted fields from the row with this id, overwriting unsaved changes.
        // empresas is left as is, so call resetEmpresas to reload the companies.
        myDao.refresh(this);
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetEmpresas() {
        // Synchronized on the same monitor getEmpresas uses when it stores a list, so a reset
        // cannot interleave with that store.
        empresas = null;
    }

    public void setAtivo(Boolean ativo) {
        Ativo = ativo;
    }

    public void setCheck(Boolean check) {
        Check = check;
    }

    public void setCodigoRepresentante(long codigoRepresentante) {
        this.codigoRepresentante = codigoRepresentante;
    }

    public void setCodigoTipoUsuarioSistema(String codigoTipoUsuarioSistema) {
        this.codigoTipoUsuarioSistema = codigoTipoUsuarioSistema;
    }

    public void setCodigoUsuarioSistema(String codigoUsuarioSistema) {
        this.codigoUsuarioSistema = codigoUsuarioSistema;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFuncao(String funcao) {
        Funcao = funcao;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setLogado(Boolean logado) {
        Logado = logado;
    }

    public void setNomeRepresentante(String nomeRepresentante) {
        this.nomeRepresentante = nomeRepresentante;
    }

    public void setNomeUsuarioSistema(String nomeUsuarioSistema) {
        this.nomeUsuarioSistema = nomeUsuarioSistema;
    }

    public void setT(String t) {
        T = t;
    }

    public void setUltimaData(long ultimaData) {
        UltimaData = ultimaData;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVersaoLogin(int versaoLogin) {
        this.versaoLogin = versaoLogin;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(T entity)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Only the columns bound by UsuarioDao.bindValues are written; the empresas list and the
        // transient Check are not.
        myDao.update(this);
    }

}

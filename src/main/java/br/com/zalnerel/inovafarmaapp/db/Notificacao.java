/*
 * Holds one notification record, with field names for Gson mapping, that is also stored through
 * greenDAO. After __setDaoSession attaches it to a session, getRespondida and getUsuarios lazily
 * load related rows through that session, and delete, refresh and update pass the entity to its
 * own DAO. Without a session these five methods throw DaoException. The class also derives display
 * text from the type code and priority, and bases identity on id alone.
 */
package br.com.zalnerel.inovafarmaapp.db;

import br.com.zalnerel.inovafarmaapp.model.NotificacaoTipo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class Notificacao implements Serializable {
    private static final long serialVersionUID = -2994613819756122503L;
    /**
     * Null until __setDaoSession runs; both relationship getters read it and throw while it is
     * null.
     */
    private transient DaoSession daoSession;
    /**
     * Used for active entity operations.
     */
    private transient NotificacaoDao myDao;
    /**
     * Cached related record; valid only while respondida__resolvedKey matches respondidaKey.
     */
    private NotificacaoRespondida respondida;
    /**
     * Key that the cached respondida was loaded for; getRespondida compares it with respondidaKey
     * to decide whether to query again.
     */
    private transient String respondida__resolvedKey;
    @SerializedName("Id") private String id;
    @SerializedName("Tipo") private int codigoTipo;
    private int prioridade;
    @SerializedName("CodigoLog") private String codigoLog;
    @SerializedName("DataLancamento")
    private Date dataLancamento;
    @SerializedName("Cnpj")
    private String cnpj;
    @SerializedName("CodigoUsuario") private String codigoUsuario;
    @SerializedName("NomeFuncionario") private String nomeFuncionario;
    @SerializedName("CodigoEstacao") private String codigoEstacao;
    @SerializedName("NomeEstacao") private String nomeEstacao;
    @SerializedName("NomeFuncao") private String nomeFuncao;
    @SerializedName("DescricaoAbreviada") private String descricaoAbreviada;
    @SerializedName("Historico")
    private String historico;
    /**
     * These fields have no SerializedName, so Gson matches them by their Java names.
     */
    private Date dataRecebido;
    private boolean lida = false;
    private int ativo = 1;
    private String respondidaKey;

    /**
     * Null means not loaded yet; getUsuarios fills it on first access and resetUsuarios clears it
     * to force another query.
     */
    private List<NotificacaoDestinatario> usuarios;

    /**
     * Leaves lida false and ativo 1 from the field initializers; every other field keeps its Java
     * default until set.
     */
    @SuppressWarnings("unused") public Notificacao() {
    }

    /**
     * Sets every stored column but attaches no session, so the relationship getters and delete,
     * refresh and update throw until __setDaoSession is called.
     */
    public Notificacao(String id, int codigoTipo, int prioridade, String codigoLog, Date dataLancamento, String cnpj,
                       String codigoUsuario, String nomeFuncionario, String codigoEstacao, String nomeEstacao, String nomeFuncao,
                       String descricaoAbreviada, String historico, Date dataRecebido, boolean lida, int ativo, String respondidaKey) {
        this.id = id;
        this.codigoTipo = codigoTipo;
        this.prioridade = prioridade;
        this.codigoLog = codigoLog;
        this.dataLancamento = dataLancamento;
        this.cnpj = cnpj;
        this.codigoUsuario = codigoUsuario;
        this.nomeFuncionario = nomeFuncionario;
        this.codigoEstacao = codigoEstacao;
        this.nomeEstacao = nomeEstacao;
        this.nomeFuncao = nomeFuncao;
        this.descricaoAbreviada = descricaoAbreviada;
        this.historico = historico;
        this.dataRecebido = dataRecebido;
        this.lida = lida;
        this.ativo = ativo;
        this.respondidaKey = respondidaKey;
    }

    /**
     * The cnpj null check comes first, so isEmpty is never called on null. A record whose type was
     * never set keeps the int default 0 and counts as invalid.
     */
    public boolean isInvalid() {
        return this.cnpj == null || cnpj.isEmpty() || codigoTipo == 0 || this.dataLancamento == null;
    }

    public boolean isLiberacao() {
        return codigoTipo == NotificacaoTipo.LIBERACAO_GERENCIAL.value;
    }

    /**
     * Codes 1 to 8 and 100 have titles. Any other code, including 0, falls out of the switch and
     * yields an empty string.
     */
    public String getTitulo() {
        switch (this.codigoTipo) {
            case 1: {
                return "FECHAMENTO DE CAIXA";
            }
            case 2: {
                return "ESTORNO DE CAIXA";
            }
            case 3: {
                return "SANGRIA";
            }
            case 4: {
                return "SUPRIMENTO";
            }
            case 5: {
                return "ESTORNO DE EFETIVAÇÃO";
            }
            case 6: {
                return "VENDA ELIMINADA";
            }
            case 7: {
                return "RECEBIMENTO ELIMINADO";
            }
            case 8: {
                return "PAGAMENTO ELIMINADO";
            }
            case 100: {
                return "LIBERAÇÃO GERENCIAL";
            }
        }
        return "";
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, since it clears both the session and the DAO.
        myDao = daoSession != null ? daoSession.getNotificacaoDao() : null;
    }

    public String getDescricaoAbreviada() {
        // Replaces a null field with "" and stores it back, so the field stays non-null after the
        // first call.
        descricaoAbreviada = (descricaoAbreviada == null)
                ? ""
                : descricaoAbreviada;
        return descricaoAbreviada;
    }

    public int getAtivo() {
        return ativo;
    }

    public String getCnpj() {
        return cnpj;
    }

    public String getCodigoEstacao() {
        return codigoEstacao;
    }

    public String getCodigoLog() {
        return codigoLog;
    }

    public int getCodigoTipo() {
        return codigoTipo;
    }

    public String getCodigoUsuario() {
        return codigoUsuario;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public Date getDataRecebido() {
        return dataRecebido;
    }

    public String getHistorico() {
        return historico;
    }

    public String getId() {
        return this.id;
    }

    public boolean getLida() {
        return lida;
    }

    public String getNomeEstacao() {
        return nomeEstacao;
    }

    public String getNomeFuncao() {
        return nomeFuncao;
    }

    public String getNomeFuncionario() {
        return nomeFuncionario;
    }

    public int getPrioridade() {
        return prioridade;
    }

    /**
     * Example: 1 gives "Baixa" and 2 gives "Média". Every other value, including 0 and 3, gives
     * "Alta".
     */
    public String getPrioridadeString() {
        return prioridade == 1
                ? "Baixa"
                : prioridade == 2
                ? "Média"
                : "Alta";
    }

    public String getRespondidaKey() {
        return respondidaKey;
    }

    public void setRespondidaKey(String respondidaKey) {
        this.respondidaKey = respondidaKey;
    }

    /** To-one relationship, resolved on first access. */
    public NotificacaoRespondida getRespondida() {
        String __key = this.respondidaKey;
        // The key comparison uses != on references, so a load happens when nothing has been
        // resolved yet or when respondidaKey is a different String object than the last resolved
        // key.
        if (respondida__resolvedKey == null || respondida__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            // The session is checked only when a load is needed, so an entity that was already
            // resolved can still return its cached value while detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NotificacaoRespondidaDao targetDao = daoSession.getNotificacaoRespondidaDao();
            NotificacaoRespondida respondidaNew = targetDao.load(__key);
            // Writing the entity and its key together under the lock keeps another thread from
            // pairing a record with the wrong key.
            synchronized (this) {
                respondida = respondidaNew;
            	respondida__resolvedKey = __key;
            }
        }
        return respondida;
    }

    /** To-one relationship, returned entity is not refreshed and may carry only the PK property. */
    public NotificacaoRespondida getRespondidaDetach() {
        // Reads only the cache and never touches the session, so it returns null if the relation
        // was never resolved or set.
        return respondida;
    }

    /**
     * The next getUsuarios call queries the recipient table again.
     */
    public synchronized void resetUsuarios() {
        usuarios = null;
    }

    public void setAtivo(int ativo) {
        this.ativo = ativo;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public void setCodigoEstacao(String codigoEstacao) {
        this.codigoEstacao = codigoEstacao;
    }

    public void setCodigoLog(String codigoLog) {
        this.codigoLog = codigoLog;
    }

    public void setCodigoTipo(int codigoTipo) {
        this.codigoTipo = codigoTipo;
    }

    public void setCodigoUsuario(String codigoUsuario) {
        this.codigoUsuario = codigoUsuario;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public void setDataRecebido(Date dataRecebido) {
        this.dataRecebido = dataRecebido;
    }

    public void setDescricaoAbreviada(String descricaoAbreviada) {
        this.descricaoAbreviada = descricaoAbreviada;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLida(boolean lida) {
        this.lida = lida;
    }

    public void setNomeEstacao(String nomeEstacao) {
        this.nomeEstacao = nomeEstacao;
    }

    public void setNomeFuncao(String nomeFuncao) {
        this.nomeFuncao = nomeFuncao;
    }

    public void setNomeFuncionario(String nomeFuncionario) {
        this.nomeFuncionario = nomeFuncionario;
    }

    public void setPrioridade(int prioridade) {
        this.prioridade = prioridade;
    }

    /**
     * Stores the record and its key, then marks that key as resolved so getRespondida returns this
     * object without a query. Passing null clears the key.
     */
    public void setRespondida(NotificacaoRespondida respondida) {
        synchronized (this) {
            this.respondida = respondida;
            respondidaKey = respondida == null ? null : respondida.getKey();
            respondida__resolvedKey = respondidaKey;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted,
     * make changes to the target entity.
     */
    public List<NotificacaoDestinatario> getUsuarios() {
        // Query by this entity's id; the result is cached until resetUsuarios.
        if (usuarios == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NotificacaoDestinatarioDao targetDao = daoSession.getNotificacaoDestinatarioDao();
            List<NotificacaoDestinatario> usuariosNew = targetDao._queryNotificacao_Usuarios(id);
            synchronized (this) {
                // Checked again under the lock because another thread may have stored a list since
                // the first check; the first list stored wins and this one is dropped.
                if (usuarios == null) {
                    usuarios = usuariosNew;
                }
            }
        }
        return usuarios;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession, so a freshly constructed entity fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Equality depends only on id and the exact runtime class, so two instances with null ids are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        Notificacao that = (Notificacao) o;
        return this.id != null ? this.id.equals(that.id) : that.id == null;

    }

    /**
     * Matches equals: an equal id gives an equal hash, and a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return this.id != null ? this.id.hashCode() : 0;
    }
}

/*
 * Holds one recipient of a notification, implements Serializable, and is filled from JSON by Gson.
 * Gson uses the @SerializedName names for the annotated fields and the field names for the rest.
 * Equality and hashing depend only on codigoUsuarioSistema, so collections treat two recipients
 * with the same user code as the same recipient.
 */
package br.com.zalnerel.inovafarmaapp.db;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class NotificacaoDestinatario implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1561099591049747122L;
    /**
     * The JSON key "CodigoUsuario" fills a field with a different Java name.
     */
    @SerializedName(value = "CodigoUsuario")
    private String codigoUsuarioSistema;
    private Long id;
    @SerializedName(value = "LoginUsuario")
    private String loginUsuario;
    @SerializedName(value = "NomeFuncionario")
    private String nomeFuncionario;
    private String notificacaoKey;
    @SerializedName(value = "Prioridade")
    private int prioridade;
    private Date recebida;
    private Date lida;

    public NotificacaoDestinatario() {
    }

    public NotificacaoDestinatario(Long id, String codigoUsuarioSistema, String loginUsuario, String nomeFuncionario, String notificacaoKey, Date recebida, Date lida, int prioridade) {
        this.id = id;
        this.codigoUsuarioSistema = codigoUsuarioSistema;
        this.loginUsuario = loginUsuario;
        this.nomeFuncionario = nomeFuncionario;
        this.notificacaoKey = notificacaoKey;
        this.recebida = recebida;
        this.lida = lida;
        this.prioridade = prioridade;
    }

    /**
     * Sets only the user code, which is all that equals and hashCode use. It is enough to look a
     * recipient up in a collection.
     */
    public NotificacaoDestinatario(String codigoUsuarioSistema) {
        this.codigoUsuarioSistema = codigoUsuarioSistema;
    }

    public String getCodigoUsuarioSistema() {
        return codigoUsuarioSistema;
    }

    public void setCodigoUsuarioSistema(String codigoUsuarioSistema) {
        this.codigoUsuarioSistema = codigoUsuarioSistema;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLoginUsuario() {
        return loginUsuario;
    }

    public void setLoginUsuario(String loginUsuario) {
        this.loginUsuario = loginUsuario;
    }

    public String getNomeFuncionario() {
        return nomeFuncionario;
    }

    public void setNomeFuncionario(String nomeFuncionario) {
        this.nomeFuncionario = nomeFuncionario;
    }

    public String getNotificacaoKey() {
        return notificacaoKey;
    }

    public void setNotificacaoKey(String notificacaoKey) {
        this.notificacaoKey = notificacaoKey;
    }

    public int getPrioridade() {
        return prioridade;
    }

    public void setPrioridade(int prioridade) {
        this.prioridade = prioridade;
    }

    public Date getRecebida() {
        return recebida;
    }

    public void setRecebida(Date recebida) {
        this.recebida = recebida;
    }

    public Date getLida() {
        return lida;
    }

    public void setLida(Date lida) {
        this.lida = lida;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass is never equal to a
        // NotificacaoDestinatario.
        if (o == null || getClass() != o.getClass()) return false;

        NotificacaoDestinatario that = (NotificacaoDestinatario) o;

        // Other fields are ignored: two recipients with the same code are equal even if their ids
        // or dates differ, and two null codes are also equal.
        return codigoUsuarioSistema != null ? codigoUsuarioSistema.equals(that.codigoUsuarioSistema) : that.codigoUsuarioSistema == null;
    }

    @Override
    public int hashCode() {
        // A null code hashes to 0, which stays consistent with equals treating two null codes as
        // equal.
        return codigoUsuarioSistema != null ? codigoUsuarioSistema.hashCode() : 0;
    }
}

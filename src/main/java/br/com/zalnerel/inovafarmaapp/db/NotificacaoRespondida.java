/*
 * Holds one answer to a notification (who answered, when, the reason, the released percentage and
 * whether it was released) as a Serializable object. Gson maps it to and from JSON, and
 * NotificacaoRespondidaDao stores it by its key. The @SerializedName annotations supply the
 * capitalised JSON names; deviceId, email and key have none, so Gson uses their field names.
 */
package br.com.zalnerel.inovafarmaapp.db;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class NotificacaoRespondida implements Serializable {
    /**
     * Kept fixed so serialized instances still deserialize while the class stays compatible.
     */
    private static final long serialVersionUID = 3732447834039378324L;
    /**
     * Has no column in NotificacaoRespondidaDao, so it is not written to the local table and is
     * null on entities built by that DAO's constructor-based readEntity.
     */
    private String deviceId;
    @SerializedName("DispositivoNotificacaoId")
    private String dispositivoNotificacaoId;
    @SerializedName("Data")
    private Date data;
    @SerializedName("CodigoUsuarioSistema")
    private String codigoUsuarioSistema;
    @SerializedName("NomeFuncionario")
    private String nomeFuncionario;
    private String email;
    @SerializedName("Motivo")
    private String motivo;
    /**
     * Primitive, so it is 0.0 when neither JSON nor a setter supplies a value.
     */
    @SerializedName("PorcentagemLiberada")
    private double porcentagemLiberada;
    @SerializedName("Liberado")
    private boolean liberado;

    /**
     * The primary key in NotificacaoRespondidaDao; it must be non-null before insert because its
     * column is NOT NULL.
     */
    public String key;

    public NotificacaoRespondida() {
        this.liberado = false;
    };

    /**
     * Parameter order matches the DAO column order, which NotificacaoRespondidaDao.readEntity
     * relies on when building an entity from a cursor; deviceId is not among the parameters.
     */
    public NotificacaoRespondida(String key, String dispositivoNotificacaoId, Date data, String codigoUsuarioSistema,
            String nomeFuncionario, String email, String motivo, double porcentagemLiberada, boolean liberado) {
        this.key = key;
        this.dispositivoNotificacaoId = dispositivoNotificacaoId;
        this.data = data;
        this.codigoUsuarioSistema = codigoUsuarioSistema;
        this.nomeFuncionario = nomeFuncionario;
        this.email = email;
        this.motivo = motivo;
        this.porcentagemLiberada = porcentagemLiberada;
        this.liberado = liberado;
    }

    public String getCodigoUsuarioSistema() {
        return codigoUsuarioSistema;
    }

    public Date getData() {
        return data;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDispositivoNotificacaoId() {
        return dispositivoNotificacaoId;
    }

    public String getEmail() {
        return email;
    }

    public String getKey() {
        return key;
    }

    public boolean getLiberado() {
        return liberado;
    }

    public String getMotivo() {
        return motivo;
    }

    public String getNomeFuncionario() {
        return nomeFuncionario;
    }

    public double getPorcentagemLiberada() {
        return porcentagemLiberada;
    }

    public void setCodigoUsuarioSistema(String codigoUsuarioSistema) {
        this.codigoUsuarioSistema = codigoUsuarioSistema;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDispositivoNotificacaoId(String dispositivoNotificacaoId) {
        this.dispositivoNotificacaoId = dispositivoNotificacaoId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLiberado(boolean liberado) {
        this.liberado = liberado;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public void setNomeFuncionario(String nomeFuncionario) {
        this.nomeFuncionario = nomeFuncionario;
    }

    public void setPorcentagemLiberada(double porcentagemLiberada) {
        this.porcentagemLiberada = porcentagemLiberada;
    }
}

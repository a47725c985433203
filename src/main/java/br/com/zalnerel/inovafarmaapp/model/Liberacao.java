/*
 * Plain data holder for a release record, with only getters and setters. The discount starts at 0
 * and liberado at false, so a fresh instance has neither field null until a setter passes null.
 */
package br.com.zalnerel.inovafarmaapp.model;

public class Liberacao {
    private String cnpj;
    private String codigoEstacao;
    private String codigoUsuario;
    private String codigoLog;
    /**
     * Boxed Double and Boolean let setDescontoo and setLiberado store null; assigning that getter
     * result to a primitive double or boolean then throws NullPointerException.
     */
    private Double descontoo = 0d;
    private String motivo;
    private Boolean liberado = false;

    public String getCnpj() {
        return this.cnpj;
    }

    public String getCodigoEstacao() {
        return this.codigoEstacao;
    }

    public String getCodigoLog() {
        return this.codigoLog;
    }

    public String getCodigoUsuario() {
        return this.codigoUsuario;
    }

    public Double getDescontoo() {
        return this.descontoo;
    }

    public Boolean getLiberado() {
        return this.liberado;
    }

    public String getMotivo() {
        return this.motivo;
    }

    public void setCnpj(final String cnpj) {
        this.cnpj = cnpj;
    }

    public void setCodigoEstacao(final String codigoEstacao) {
        this.codigoEstacao = codigoEstacao;
    }

    public void setCodigoLog(final String codigoLog) {
        this.codigoLog = codigoLog;
    }

    public void setCodigoUsuario(final String codigoUsuario) {
        this.codigoUsuario = codigoUsuario;
    }

    public void setDescontoo(final Double descontoo) {
        this.descontoo = descontoo;
    }

    public void setLiberado(final Boolean liberado) {
        this.liberado = liberado;
    }

    public void setMotivo(final String motivo) {
        this.motivo = motivo;
    }
}

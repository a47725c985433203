/*
 * Request body for ImagemInterface.EnviarImagem. The constructor fills five fields and leaves
 * ImagemBase64 null, so the image has to be added with setImagemBase64 before the call is sent.
 */
package br.com.zalnerel.inovafarmaapp.model;

import java.util.Date;

public class ImagemEnvio {

    private String CodigoEstacao;

    private String Cnpj;

    private int Tipo;

    private Date DataGeracao;

    private int QrTipo;

    private String ImagemBase64;

    /**
     * Argument order differs from field order: cnpj comes before codigoEstacao.
     */
    public ImagemEnvio(String cnpj, String codigoEstacao, int tipo, Date dataGeracao, int qrTipo) {
        this.Cnpj = cnpj;
        this.CodigoEstacao = codigoEstacao;
        this.Tipo = tipo;
        this.DataGeracao = dataGeracao;
        this.QrTipo = qrTipo;
    }

    public String getCnpj() {
        return Cnpj;
    }

    public void setCnpj(String cnpj) {
        Cnpj = cnpj;
    }

    public String getCodigoEstacao() {
        return CodigoEstacao;
    }

    public void setCodigoEstacao(String codigoEstacao) {
        CodigoEstacao = codigoEstacao;
    }

    public Date getDataGeracao() {
        return DataGeracao;
    }

    public void setDataGeracao(Date dataGeracao) {
        DataGeracao = dataGeracao;
    }

    public String getImagemBase64() {
        return ImagemBase64;
    }

    public void setImagemBase64(String imagemBase64) {
        ImagemBase64 = imagemBase64;
    }

    public int getQrTipo() {
        return QrTipo;
    }

    public void setQrTipo(int qrTipo) {
        QrTipo = qrTipo;
    }

    public int getTipo() {
        return Tipo;
    }

    public void setTipo(int tipo) {
        Tipo = tipo;
    }
}

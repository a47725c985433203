/*
 * A plain entity with an empty constructor for filling later and a full constructor that stores
 * every field exactly as given. ImagemDao builds it with the full constructor and refreshes it
 * through the setters. Only setNome does more than store a value: it also rewrites nomeThumb and
 * urlThumb, so calling it after setNomeThumb or setUrlThumb replaces what they set.
 */
package br.com.zalnerel.inovafarmaapp.db;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

/**
 * Entity stored by ImagemDao: one captured prescription photo. It is Serializable so the viewer
 * can receive it as an intent extra.
 */
public class Imagem implements Serializable {

    /**
     * Fixed, so serialized instances stay readable while the class stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String nome;
    private String pasta;
    private String url;
    private String nomeThumb;
    private String urlThumb;
    private Date dataCaptura;
    private String grupo;
    /**
     * Primitive flags default to false and are never null, which matches their NOT NULL columns.
     */
    private boolean enviada;
    private boolean tamanhoNormalCarregado;

    public Imagem() {
    }

    /**
     * Unlike setNome, this keeps nomeThumb and urlThumb exactly as passed instead of deriving
     * them.
     */
    public Imagem(Long id, String nome, String pasta, String url, String nomeThumb, String urlThumb, Date dataCaptura,
            String grupo, boolean enviada, boolean tamanhoNormalCarregado) {
        this.id = id;
        this.nome = nome;
        this.pasta = pasta;
        this.url = url;
        this.nomeThumb = nomeThumb;
        this.urlThumb = urlThumb;
        this.dataCaptura = dataCaptura;
        this.grupo = grupo;
        this.enviada = enviada;
        this.tamanhoNormalCarregado = tamanhoNormalCarregado;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNome() {
        return this.nome;
    }

    /**
     * The thumbnail lives beside the photo in pasta, named "thumb_" + nome, so pasta must be set
     * first.
     */
    public void setNome(String nome) {
        this.nome = nome;
        this.nomeThumb = "thumb_" + nome;
        // With pasta /data/x and nome a.jpg, this gives nomeThumb thumb_a.jpg and urlThumb
        // /data/x/thumb_a.jpg. If pasta is null, File resolves the name against the working
        // directory. If nome is null, the thumb name becomes thumb_null.
        this.urlThumb = new File(pasta, nomeThumb).getAbsolutePath();
    }

    public String getPasta() {
        return this.pasta;
    }

    public void setPasta(String pasta) {
        this.pasta = pasta;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNomeThumb() {
        return this.nomeThumb;
    }

    public void setNomeThumb(String nomeThumb) {
        this.nomeThumb = nomeThumb;
    }

    public String getUrlThumb() {
        return this.urlThumb;
    }

    public void setUrlThumb(String urlThumb) {
        this.urlThumb = urlThumb;
    }

    public Date getDataCaptura() {
        return this.dataCaptura;
    }

    public void setDataCaptura(Date dataCaptura) {
        this.dataCaptura = dataCaptura;
    }

    public String getGrupo() {
        return this.grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public boolean getEnviada() {
        return this.enviada;
    }

    public void setEnviada(boolean enviada) {
        this.enviada = enviada;
    }

    public boolean getTamanhoNormalCarregado() {
        return this.tamanhoNormalCarregado;
    }

    public void setTamanhoNormalCarregado(boolean tamanhoNormalCarregado) {
        this.tamanhoNormalCarregado = tamanhoNormalCarregado;
    }
}

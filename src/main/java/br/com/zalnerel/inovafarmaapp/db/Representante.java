/*
 * Serializable holder for a representative's id, CNPJ, trade name and legal name, all plain
 * strings that are stored without any check. The no-argument constructor leaves every field null,
 * and the four-argument one assigns them in its parameter order.
 */
package br.com.zalnerel.inovafarmaapp.db;

import java.io.Serializable;

/**
 * Entity stored by RepresentanteDao. An Empresa refers to it through representanteId.
 */
public class Representante implements Serializable {

    /**
     * Fixed version id for Java serialization. Changing it makes instances that were serialized
     * earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String cnpj;
    private String nomeFantasia;
    private String razaoSocial;

    public Representante() {
    }

    public Representante(String id, String cnpj, String nomeFantasia, String razaoSocial) {
        this.id = id;
        this.cnpj = cnpj;
        this.nomeFantasia = nomeFantasia;
        this.razaoSocial = razaoSocial;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCnpj() {
        return this.cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getNomeFantasia() {
        return this.nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getRazaoSocial() {
        return this.razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }
}

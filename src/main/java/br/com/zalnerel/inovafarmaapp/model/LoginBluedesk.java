/*
 * Request body for LoginInterface.LoginBluedesk, posted to device-auth, whose reply is read as a
 * raw String. It has only getters and setters, no field is validated, and qrTipo stays 0 when
 * never set.
 */
package br.com.zalnerel.inovafarmaapp.model;

import java.util.Date;

public class LoginBluedesk {
	private String cnpj;
	private String codigoUsuarioSistema;
	private String codigoTipoUsuarioSistema;
	/**
	 * How this Date is written in the body depends on the converter's date settings, not on this
	 * class.
	 */
	private Date dataGeracaoQrcode;
	private String licenca;
	private String nomeUsuarioSistema;
	/**
	 * A primitive int cannot be null, so an unset value is sent as 0.
	 */
	private int qrTipo;
	private String email;

	public String getCnpj() {
		return cnpj;
	}

	public String getCodigoUsuarioSistema() {
		return codigoUsuarioSistema;
	}

	public String getCodigoTipoUsuarioSistema() {
		return codigoTipoUsuarioSistema;
	}

	public Date getDataGeracaoQrcode() {
		return dataGeracaoQrcode;
	}

	public String getLicenca() {
		return licenca;
	}

	public String getNomeUsuarioSistema() {
		return nomeUsuarioSistema;
	}

	public int getQrTipo() {
		return qrTipo;
	}

	public String getEmail() {
		return email;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public void setCodigoUsuarioSistema(String codigoUsuarioSistema) {
		this.codigoUsuarioSistema = codigoUsuarioSistema;
	}

	public void setCodigoTipoUsuarioSistema(String codigoTipoUsuarioSistema) { this.codigoTipoUsuarioSistema = codigoTipoUsuarioSistema; }

	public void setDataGeracaoQrcode(Date dataGeracaoQrcode) {
		this.dataGeracaoQrcode = dataGeracaoQrcode;
	}

	public void setLicenca(String licenca) {
		this.licenca = licenca;
	}

	public void setNomeUsuarioSistema(String nomeUsuarioSistema) {
		this.nomeUsuarioSistema = nomeUsuarioSistema;
	}

	public void setQrTipo(int qrTipo) {
		this.qrTipo = qrTipo;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}

package br.com.zalnerel.inovafarmaapp.model;

import com.google.gson.annotations.SerializedName;

/**
 * The SerializedName values are the JSON keys. Java fields can be renamed freely, but changing an
 * annotation changes the key on the wire. The same object is sent to both the verificar and
 * atualizar-token endpoints.
 */
public class UsuarioDispositivo {

	/// <summary>
	/// Identificador do dispositivo.
	/// </summary>
	@SerializedName("DeviceId")
	private String deviceId;

	/// <summary>
	/// Tipo do dispositivo (Android, iOS, Windows).
	/// </summary>
	@SerializedName("CodigoTipoDispositivo")
	private Enum.DispositivoTipo tipo;

	/// <summary>
	/// Identificador do token para notificação push.
	/// </summary>
	@SerializedName("TokenPush")
	private String tokenPush;

	/// <summary>
	/// Fabricante do dispositivo.
	/// </summary>
	@SerializedName("Fabricante")
	private String fabricante;

	/// <summary>
	/// Modelo do dispositivo.
	/// </summary>
	@SerializedName("Modelo")
	private String modelo;

	/// <summary>
	/// Versão do dispositivo.
	/// </summary>
	@SerializedName("Versao")
	private String versao;

	public String getDeviceId() {
		return deviceId;
	}

	public String getFabricante() {
		return fabricante;
	}

	public String getModelo() {
		return modelo;
	}

	/**
	 * Holds the Enum.DispositivoTipo constant, not its int code. How it is written out depends on
	 * the converter.
	 */
	public Enum.DispositivoTipo getTipo() {
		return tipo;
	}

	public String getTokenPush() {
		return tokenPush;
	}

	public String getVersao() {
		return versao;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setFabricante(String fabricante) {
		this.fabricante = fabricante;
	}

	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	public void setTipo(Enum.DispositivoTipo tipo) {
		this.tipo = tipo;
	}

	public void setTokenPush(String tokenPush) {
		this.tokenPush = tokenPush;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

}

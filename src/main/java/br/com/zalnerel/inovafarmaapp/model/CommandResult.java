package br.com.zalnerel.inovafarmaapp.model;

import java.util.List;

/**
 * Reply envelope shared by the API endpoints. data is typed Object, so its runtime type depends
 * on the JSON converter and callers must convert it.
 */
public class CommandResult {

	/// <summary>
	/// Dados retornados pela operação.
	/// </summary>
	private Object data;

	/// <summary>
	/// Notificações retornadas pela operação.
	/// </summary>
	private List<NotificacaoDomain> notificacoes;

	/// <summary>
	/// Mensagem informativa.
	/// </summary>
	private String mensagem;

	/// <summary>
	/// Flag de sucesso da operação.
	/// </summary>
	private boolean sucesso;

	public Object getData() {
		return data;
	}

	public String getMensagem() {
		return mensagem;
	}

	/**
	 * Null until set, so check it before iterating.
	 */
	public List<NotificacaoDomain> getNotificacoes() {
		return notificacoes;
	}

	/**
	 * Defaults to false until set.
	 */
	public boolean isSucesso() {
		return sucesso;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public void setNotificacoes(List<NotificacaoDomain> notificacoes) {
		this.notificacoes = notificacoes;
	}

	public void setSucesso(boolean sucesso) {
		this.sucesso = sucesso;
	}

}

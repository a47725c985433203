package br.com.zalnerel.inovafarmaapp.model;

public class NotificacaoDomain {

	/// <summary>
	/// Nome do campo referente à mensagem.
	/// </summary>
	private String campo;

	/// <summary>
	/// Mensagem informativa.
	/// </summary>
	private String mensagem;

	/**
	 * Leaves campo and mensagem null. The class has no getters or setters, so only the
	 * two-argument constructor or reflection fills them.
	 */
	public NotificacaoDomain()
	{
	}

	public NotificacaoDomain(String campo, String mensagem)
	{
		this.campo = campo;
		this.mensagem = mensagem;
	}

}

/*
 * Notification kinds with int codes 1 to 8, then 100 for LIBERACAO_GERENCIAL.
 */
package br.com.zalnerel.inovafarmaapp.model;

public enum NotificacaoTipo {

	FECHAMENTO_CAIXA(1),
	ESTORNO_CAIXA(2),
	SANGRIA(3),
	SUPRIMENTO(4),
	ESTORNO_EFETIVACAO(5),
	VENDA_ELIMINADA(6),
	RECEBIMENTO_ELIMINADO(7),
	PAGAMENTO_ELIMINADO(8),
	/**
	 * Its ordinal is 8 but its code is 100, so only getValue gives the right code.
	 */
	LIBERACAO_GERENCIAL(100);

	public final int value;

	NotificacaoTipo(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}

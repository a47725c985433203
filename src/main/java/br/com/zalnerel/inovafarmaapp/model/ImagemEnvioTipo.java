/*
 * Image kinds with fixed int codes, RECEITA 1 and DOCUMENTO 2.
 */
package br.com.zalnerel.inovafarmaapp.model;

public enum ImagemEnvioTipo {
	RECEITA(1),
	DOCUMENTO(2);

	public final int value;

	ImagemEnvioTipo(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}

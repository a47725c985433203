/*
 * QR code kinds with int codes: LOGIN is 1 and IMAGEM is 2.
 */
package br.com.zalnerel.inovafarmaapp.model;

public enum QrCodeTipo {

    LOGIN (1),
    IMAGEM(2);

    public final int value;

    QrCodeTipo(int value) { this.value = value; }

    public int getValue() {
        return value;
    }

}

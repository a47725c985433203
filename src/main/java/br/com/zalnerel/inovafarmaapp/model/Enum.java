/*
 * Groups the app's fixed codes: broadcast name strings, plus enums that pair each constant with an
 * explicit int code read through getValue or value. Inside this package the simple name Enum means
 * this class rather than java.lang.Enum, and UsuarioDispositivo's Enum.DispositivoTipo depends on
 * that.
 */
package br.com.zalnerel.inovafarmaapp.model;

import java.io.Serializable;

public class Enum {

    public static class EnumBroadcast {

        /// <summary>
        /// Broadcast de nova notificação.
        /// </summary>
        public static final String NovaNotificacao = "NovaNotificacao";

        /// <summary>
        /// Broadcast de nova liberação.
        /// </summary>
        public static final String NovaLiberacao = "NovaLiberacao";

    }

    /**
     * Within Enum, the simple name NotificacaoTipo resolves to this nested type, not to the
     * top-level model.NotificacaoTipo, whose codes differ.
     */
    public enum NotificacaoTipo {
        TODAS(0),
        BASICA(1),
        LIBERACAO(2);

        private final int value;

        NotificacaoTipo(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Codes start at 1, so ANDROID is 1 while its ordinal is 0; send getValue, not ordinal.
     */
    public enum DispositivoTipo {
        ANDROID(1),
        IOS(2),
        WINDOWS(3);

        private final int value;

        DispositivoTipo(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ListagemChamadosTipo implements Serializable {
        AGUARDANDO_AREA(1),
        AGUARDANDO_VOCE(2),
        AGUARDANDO_OUTROS(3);

        public final int value;

        ListagemChamadosTipo(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum EnumNaturezaTipo implements Serializable {
        DUVIDA(1),
        PROBLEMA(2),
        SUGESTAO_MELHORIA(3),
        IMPORTACAO_CONVERSAO(4),
        INSTALACAO_TECNICA(5),
        FINANCEIRO(6),
        SINCRONISMO(7);

        public final int value;

        EnumNaturezaTipo(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}

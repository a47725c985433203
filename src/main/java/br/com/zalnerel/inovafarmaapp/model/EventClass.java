/*
 * Holds event payload types as static nested classes: each sets its final fields once in its
 * constructor, and the ones with no fields carry meaning by their type alone. final fixes only the
 * reference, so a Notificacao or NotificacaoRespondida held by an event can still be changed after
 * the event is built.
 */
package br.com.zalnerel.inovafarmaapp.model;

import br.com.zalnerel.inovafarmaapp.db.Notificacao;
import br.com.zalnerel.inovafarmaapp.db.NotificacaoRespondida;

public class EventClass {

  public static class NotificacaoPendenteLidaEvent {
    public final Notificacao item;

    public NotificacaoPendenteLidaEvent(Notificacao item) {
      this.item = item;
    }
  }

  public static class ZerarTodasNotificacoesNaoLidasEvent {
    public ZerarTodasNotificacoesNaoLidasEvent() {}
  }

  public static class ExcluirTodasNotificacoesEvent {
    public ExcluirTodasNotificacoesEvent() {}
  }

  public static class ImagensApagadarEvent {
    public ImagensApagadarEvent() {}
  }

  /**
   * codigo is stored as given with no range check, and nothing stops titulo or conteudo from being
   * null.
   */
  public static class ShowDialog {
    public final String titulo;
    public final String conteudo;
    public final int codigo;

    public ShowDialog(String titulo, String conteudo, int codigo) {
      this.titulo = titulo;
      this.conteudo = conteudo;
      this.codigo = codigo;
    }
  }

  public static class ReceitaImagemClickEvent {
    public final String url;

    public ReceitaImagemClickEvent(String url) {
      this.url = url;
    }
  }

  public static class AddToolbarSubtitulo {
    public final String subtitulo;

    public AddToolbarSubtitulo(String subtitulo) {
      this.subtitulo = subtitulo;
    }
  }

  public static class ToolbarTituloClick {
    public ToolbarTituloClick() {}
  }

  public static class LoginEvent {
    public final boolean logado;

    public LoginEvent(boolean logado) {
      this.logado = logado;
    }
  }

  public static class NovaNotificacaoRespondidaRecebidaEvent {
    public final NotificacaoRespondida notificacaoRespondida;

    /**
     * The reference is kept as passed, with no copy made, so the event shares the object with
     * whoever created it.
     */
    public NovaNotificacaoRespondidaRecebidaEvent(
        final NotificacaoRespondida notificacaoRespondida) {
      this.notificacaoRespondida = notificacaoRespondida;
    }
  }

  public static class NotificacaoNovaRecebidaEvent {
    public final Notificacao notificacao;

    public NotificacaoNovaRecebidaEvent(final Notificacao notificacao) {
      this.notificacao = notificacao;
    }
  }

  public static class BackPressed {
    public BackPressed() {}
  }

  public static class BackPressedForce {
    public BackPressedForce() {}
  }

  /**
   * Carries no data, so a handler learns nothing about which request was refused.
   */
  public static class UnauthorizedApi {
    public UnauthorizedApi() {}
  }
}

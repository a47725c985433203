package statuspresenter;

import java.util.List;

/**
 * The recipients status screen as its presenter sees it.
 */
public interface NotificationStatusView {

    /** Shows the recipients (NotificacaoDestinatario) of the notification. */
    void showUsuarios(List usuarios);
}

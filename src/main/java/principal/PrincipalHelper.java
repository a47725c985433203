/*
 * Keeps the NotificacaoManager it is built with and the view attached later; onLogout clears
 * everything the manager holds, whatever view is attached.
 */
package principal;

import belmelor.repository.NotificacaoManager;

import principalpresenter.PrincipalPresenter;
import principalpresenter.PrincipalView;

/**
 * Hub presenter over the stored notifications.
 */
public class PrincipalHelper implements PrincipalPresenter {

    private final NotificacaoManager notificacaoManager;
    private PrincipalView view;

    public PrincipalHelper(NotificacaoManager notificacaoManager) {
        this.notificacaoManager = notificacaoManager;
    }

    @Override
    public void attachView(PrincipalView view) {
        this.view = view;
    }

    /**
     * The stored notifications belong to the user that leaves, so they are all deleted.
     */
    @Override
    public void onLogout() {
        // Touches no view, so it works before attachView and after the screen is gone.
        notificacaoManager.clear();
    }
}

/*
 * Two calls from the hub screen: one hands over its view, one reports a logout.
 */
package principalpresenter;

/**
 * Presenter of the hub. attachView is called once the screen is injected.
 */
public interface PrincipalPresenter {

    void attachView(PrincipalView view);

    /**
     * Drops what the logged-out user must no longer see.
     */
    void onLogout();
}

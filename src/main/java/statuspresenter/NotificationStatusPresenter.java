/*
 * The status screen's only call into its presenter hands over its view.
 */
package statuspresenter;

/**
 * Feeds the recipients status screen. setView(null) detaches the screen.
 */
public interface NotificationStatusPresenter {

    void setView(NotificationStatusView view);
}

/*
 * Lets the notifications screen register itself and start the two bulk actions on its
 * notifications.
 */
package presenter;

/**
 * Acts on all stored notifications for the notifications screen. setView(null) detaches the
 * screen.
 */
public interface NotificationPresenter {

    void setView(NotificationView view);

    void markAllAsRead();

    void deleteAll();
}

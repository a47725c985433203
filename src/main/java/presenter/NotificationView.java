/*
 * One setter per tab, each taking that tab's count as an int.
 */
package presenter;

/**
 * The notifications screen as its presenter sees it: the unread badge of each tab.
 */
public interface NotificationView {

    void setCountBasica(int count);

    void setCountLiberacao(int count);
}

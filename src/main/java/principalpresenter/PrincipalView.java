package principalpresenter;

/**
 * The hub screen as seen by its presenter.
 */
public interface PrincipalView {
}

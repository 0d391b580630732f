package app.services;

/** Opens the account picker. */
public interface UserSelectionHandler {
    void showUserSelection();
}

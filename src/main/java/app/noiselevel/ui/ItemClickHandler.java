package app.noiselevel.ui;

/**
 * The screen that lists the log files and handles the clicks on their rows.
 */
public interface ItemClickHandler {
}

package app.audio.ui.module.widget.list.model;

/**
 * A row of the import list (ImportCallbacks contract).
 */
public class ListItem {
}

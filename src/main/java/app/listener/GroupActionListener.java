/*
 * One callback that carries a row's new selection flag and its adapter position.
 */
package app.listener;

/**
 * A selectable row was toggled; the model already holds the new state.
 */
public interface GroupActionListener {
    void onSelectionChanged(boolean isSelected, int position);
}

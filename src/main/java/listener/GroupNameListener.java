/*
 * TimerListFragment implements this and applies the name to the group chosen for renaming.
 */
package listener;

/**
 * Receives the trimmed name typed into the group-name dialog.
 */
public interface GroupNameListener {
    void onNameSet(String groupName);
}

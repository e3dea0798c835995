package tab;

/**
 * One tab of a tab bar: its title and the icons shown when it is selected and not selected.
 */
public interface TabEntity {
    String getTitle();

    int getSelectedIcon();

    int getUnselectedIcon();
}

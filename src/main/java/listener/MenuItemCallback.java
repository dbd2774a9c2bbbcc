package listener;

/** What app.menu.MenuPagerAdapter is handed by its host to hear of its menu items (it keeps it only). */
public interface MenuItemCallback {
}

/*
 * Adapts support menu items and submenus to the framework MenuItem and SubMenu types. It caches
 * one wrapper per source object, so repeated calls return the same wrapper. Objects that are not
 * support types are returned unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class MenuWrapper {
    public final Context context;
    public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemCache;
    public SimpleArrayMap<SupportSubMenu, SubMenu> subMenuCache;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            SupportMenuItem supportItem = (SupportMenuItem) item;
            // The cache is created the first time a support item is wrapped, so menus without one
            // allocate nothing.
            if (this.menuItemCache == null) {
                this.menuItemCache = new SimpleArrayMap<SupportMenuItem, MenuItem>();
            }
            MenuItem menuItem = this.menuItemCache.get(supportItem);
            // A cache hit returns the existing wrapper, e.g. wrapping the same item twice gives
            // the same MenuItem.
            if (menuItem == null) {
                menuItem = new MenuItemWrapper(this.context, supportItem);
                this.menuItemCache.put(supportItem, menuItem);
            }
            return menuItem;
        }
        return item;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu support = (SupportSubMenu) subMenu;
            // Lazily created like menuItemCache, and kept separate from it.
            if (this.subMenuCache == null) {
                this.subMenuCache = new SimpleArrayMap<SupportSubMenu, SubMenu>();
            }
            SubMenu menuItem = this.subMenuCache.get(support);
            if (menuItem == null) {
                menuItem = new SubMenuWrapper(this.context, support);
                this.subMenuCache.put(support, menuItem);
            }
            return menuItem;
        }
        return subMenu;
    }
}

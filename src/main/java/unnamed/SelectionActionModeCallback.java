/*
 * Drives a floating text-selection toolbar for a view. showMenu runs a show block inside a session
 * scope and may suspend until that block finishes. MenuCallback fills the Android menu from a
 * supplied list of entries. Every build or prepare asks the supplier for fresh items, clears the
 * menu, and re-adds text actions, text-classification actions and group breaks in list order.
 * Destroying the menu sends a unit signal on the session's channel.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.textclassifier.TextClassification;

import java.util.List;

public final class SelectionActionModeCallback implements TextActionHost {
    public ActionMode actionMode;
    public final View view;
    public final UnaryFunction<TextActionCallback, TextActionCallback> menuProvider;
    public final Supplier<LayoutAnchor> rectProvider;
    public final ScrollHandler scrollListener;
    public StartActionModeRunnable selectionSession;
    public final SessionScope scope = new SessionScope();
    public final ToolbarHelper textLayoutHelper = new ToolbarHelper(new ToolbarHelperCallback(this, 0));
    public final LayoutHandler layoutListener = new LayoutHandler(this, 0);
    public Runnable pendingHide = null;

    public static final class CloseSignal implements SessionHandle {
        /**
         * close() sends one unit value on this channel, which is how the menu's destruction is
         * reported to whoever reads from it.
         */
        public final SignalChannel channel = Channels.create(0, 7, null);

        @Override
        public final void close() {
            this.channel.send(UnitValue.INSTANCE);
        }
    }

    public static final class MenuCallback implements TextActionCallback {
        public final CloseSignal session;
        public final MenuItemsSupplier menuSupplier;
        public final RectSupplier rectSupplier;
        public final View view;

        public MenuCallback(CloseSignal closeSignal, MenuItemsSupplier menuItemsSupplier, RectSupplier boundsSupplier, View view) {
            this.session = closeSignal;
            this.menuSupplier = menuItemsSupplier;
            this.rectSupplier = boundsSupplier;
            this.view = view;
        }

        /**
         * The bounds are fetched from the supplier on each call, so they reflect whatever the
         * supplier currently returns.
         */
        @Override
        public final BoundsRect getBounds() {
            return (BoundsRect) this.rectSupplier.invoke();
        }

        /**
         * The result of populateMenu is ignored here. Creation reports success only when at least
         * one item ended up in the menu.
         */
        @Override
        public final boolean onCreateMenu(Menu menu) {
            populateMenu(menu);
            return menu.size() > 0;
        }

        @Override
        public final void onDestroy() {
            this.session.close();
        }

        /**
         * Returns false when the supplier has no items, which leaves the existing menu as it was.
         */
        @Override
        public final boolean onPrepareMenu(Menu menu) {
            return populateMenu(menu);
        }

        public final boolean populateMenu(Menu menu) {
            MenuItems menuItems = (MenuItems) this.menuSupplier.invoke();
            // A null item list leaves the menu untouched and reports no change.
            if (ObjectsUtil.areEqual(menuItems, null)) {
                return false;
            }
            // The menu is cleared before rebuilding so items from an earlier call are not
            // duplicated.
            menu.clear();
            List<MenuEntry> entries = menuItems.items;
            int size = entries.size();
            // order counts added items from 1 and serves as each item's sort order. It is also the
            // id for text keys outside the standard set. group starts at 1 and rises at each
            // separator.
            int order = 1;
            int group = 1;
            for (int i2 = 0; i2 < size; i2++) {
                MenuEntry entry = entries.get(i2);
                int nextOrder;
                if (entry instanceof TextMenuItem) {
                    nextOrder = order + 1;
                    Object key = entry.key;
                    // Standard keys get the platform ids for cut, copy, paste, select all and
                    // autofill, and other keys use the current order as their id. Example: entries
                    // copy, custom, paste give ids copy, 2, paste with orders 1, 2, 3.
                    int itemId = ObjectsUtil.areEqual(key, MenuKeys.CUT) ? android.R.id.cut
                            : ObjectsUtil.areEqual(key, MenuKeys.COPY) ? android.R.id.copy
                            : ObjectsUtil.areEqual(key, MenuKeys.PASTE) ? android.R.id.paste
                            : ObjectsUtil.areEqual(key, MenuKeys.SELECT_ALL) ? android.R.id.selectAll
                            : ObjectsUtil.areEqual(key, MenuKeys.AUTOFILL) ? android.R.id.autofill : order;
                    TextMenuItem textMenuItem = (TextMenuItem) entry;
                    MenuItem showAsAction = menu.add(group, itemId, order, textMenuItem.label);
                    showAsAction.setShowAsAction(2);
                    showAsAction.setOnMenuItemClickListener(new MenuItemClickHandler(textMenuItem, this));
                } else if (entry instanceof ClassificationEntry) {
                    // Classification entries need API level 28 or higher. On older versions they
                    // are skipped without using an order slot.
                    if (Build.VERSION.SDK_INT < 28) {
                        continue;
                    }
                    nextOrder = order + 1;
                    Context context = this.view.getContext();
                    ClassificationEntry classificationEntry = (ClassificationEntry) entry;
                    TextClassification textClassification = classificationEntry.classification;
                    int actionIndex = classificationEntry.actionIndex;
                    // A negative action index makes one text-assist item from the classification's
                    // own label and icon.
                    if (actionIndex < 0) {
                        MenuItem showAsAction2 = menu.add(android.R.id.textAssist, android.R.id.textAssist, order, textClassification.getLabel());
                        showAsAction2.setShowAsAction(2);
                        showAsAction2.setIcon(textClassification.getIcon());
                        showAsAction2.setOnMenuItemClickListener(new ClassificationClickListener(context, textClassification));
                    } else {
                        // Index 0 is the primary action: it gets the textAssist id and always has
                        // an icon. Other actions get id 0 and show an icon only when the action
                        // asks for one. An index at or past the action count throws.
                        boolean primary = actionIndex == 0;
                        RemoteAction remoteAction = (RemoteAction) textClassification.getActions().get(actionIndex);
                        MenuItem menuItemAdd = menu.add(android.R.id.textAssist, primary ? android.R.id.textAssist : 0, order, remoteAction.getTitle());
                        menuItemAdd.setShowAsAction(primary ? 2 : 0);
                        if (primary || remoteAction.shouldShowIcon()) {
                            menuItemAdd.setIcon(remoteAction.getIcon().loadDrawable(context));
                        }
                        menuItemAdd.setOnMenuItemClickListener(new RemoteActionClickListener(remoteAction));
                    }
                } else {
                    // Separators only move later items into a new group. Separators and any other
                    // entry kinds take no order slot.
                    if (entry instanceof MenuSeparator) {
                        group++;
                    }
                    continue;
                }
                order = nextOrder;
            }
            // Returns true whenever items were supplied, even if none of them produced a menu
            // item.
            return true;
        }
    }

    public SelectionActionModeCallback(View view, UnaryFunction<? super TextActionCallback, ? extends TextActionCallback> callbackWrapper, Supplier<? extends LayoutAnchor> anchorSupplier) {
        this.view = view;
        this.menuProvider = (UnaryFunction<TextActionCallback, TextActionCallback>) callbackWrapper;
        this.rectProvider = (Supplier<LayoutAnchor>) anchorSupplier;
        this.scrollListener = new ScrollHandler(this, 0);
    }

    @Override
    public final Object showMenu(TextActionRequest request, ContinuationHandle continuation) {
        ShowMenuBlock block = new ShowMenuBlock(this, request, null);
        SessionScope scope = this.scope;
        // The show block runs inside this callback's session scope with the caller's continuation.
        Object objD = SuspendHelpers.runScoped(new ScopedBlock(scope, block, null), continuation);
        // The result is passed on as is only when it signals suspension. Any finished result is
        // replaced by the unit value.
        return objD == CoroutineSingletons.COROUTINE_SUSPENDED ? objD : UnitValue.INSTANCE;
    }
}

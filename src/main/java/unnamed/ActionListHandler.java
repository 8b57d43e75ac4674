/*
 * Fills a menu from a list of text actions, turning each recognized entry into a menu item with a
 * label, an optional icon and a click action. Plain string entries use the session for clicks.
 * Text classification entries map either to the classification as a whole or to one of its remote
 * actions. Separator entries add a divider, and entries of any other type are skipped.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.textclassifier.TextClassification;

import java.util.List;

public final class ActionListHandler implements Function1 {
    public final TextActionList actions;
    public final Context context;
    public final TextActionSession actionHandler;

    public ActionListHandler(TextActionList textActionList, Context context, TextActionSession textActionSession) {
        this.actions = textActionList;
        this.context = context;
        this.actionHandler = textActionSession;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be the MenuBuilder being filled, and items are added in list order.
        MenuBuilder menu = (MenuBuilder) obj;
        List<ValueHolder2> list = this.actions.items;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ValueHolder2 valueHolder = list.get(i);
            ComposableLambda icon = null;
            if (valueHolder instanceof StringHolder) {
                StringHolder stringHolder = (StringHolder) valueHolder;
                LabelContent labelContent = new LabelContent(stringHolder);
                // An icon is built only for a non-zero icon resource; zero means no icon, so
                // addItem gets null.
                if (stringHolder.iconRes != 0) {
                    ResourceIconContent iconContent = new ResourceIconContent(stringHolder);
                    icon = new ComposableLambda(iconContent, -1930700965, true);
                }
                MenuBuilder.addItem(menu, labelContent, icon, new ItemClickAction(2, stringHolder, this.actionHandler), 6);
            } else if (valueHolder instanceof ClassificationAction) {
                // Classification entries add nothing below API 28 or when no context was given.
                if (Build.VERSION.SDK_INT >= 28) {
                    ClassificationAction classificationAction = (ClassificationAction) valueHolder;
                    Context context = this.context;
                    if (context != null) {
                        int actionIndex = classificationAction.actionIndex;
                        TextClassification textClassification = classificationAction.classification;
                        // A negative index stands for the classification itself: its label, its
                        // own icon if it has one, and a click handled with the context. A zero or
                        // positive index picks that remote action from getActions().
                        if (actionIndex < 0) {
                            DispatchLambda2 dispatchLambda2 = new DispatchLambda2(textClassification, 1);
                            Drawable drawable = textClassification.getIcon();
                            if (drawable != null) {
                                DrawableIconContent iconContent = new DrawableIconContent(drawable);
                                icon = new ComposableLambda(iconContent, -1123224187, true);
                            }
                            MenuBuilder.addItem(menu, dispatchLambda2, icon, new ClassificationClickAction(context, textClassification), 6);
                        } else {
                            RemoteAction remoteAction = (RemoteAction) textClassification.getActions().get(actionIndex);
                            boolean isFirst = actionIndex == 0;
                            ActionTitleContent actionTitleContent = new ActionTitleContent(remoteAction, 1);
                            // The first remote action always gets an icon; later ones get one only
                            // when shouldShowIcon() is true.
                            if (isFirst || remoteAction.shouldShowIcon()) {
                                RemoteActionIconContent iconContent = new RemoteActionIconContent(remoteAction);
                                icon = new ComposableLambda(iconContent, -1261173016, true);
                            }
                            MenuBuilder.addItem(menu, actionTitleContent, icon, new IntentActionTask(remoteAction, 2), 6);
                        }
                    }
                }
            } else if (valueHolder instanceof SeparatorItem) {
                // Separators bypass addItem and go straight into the menu's item list as the
                // shared default separator.
                menu.items.add(MenuSeparators.DEFAULT);
            }
        }
        return Unit.INSTANCE;
    }
}

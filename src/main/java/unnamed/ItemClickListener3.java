/*
 * Click listener tied to one adapter and one question item. On click it reads the adapter's holder
 * at that moment and, if there is one, opens a chat for the item on the VisitorPanel target.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener3 implements View.OnClickListener {
    public final VisitorAdapter adapter;
    public final QuestionItem item;

    public ItemClickListener3(VisitorAdapter adapter, QuestionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ErrorHandler2 holder = this.adapter.holder;
        if (holder != null) {
             VisitorPanel panel = (VisitorPanel) holder.target;
             QuestionItem clickedItem = this.item;
             panel.openChat(clickedItem);
        }
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on the post that WbDetailActivity shows; its child list holds the replies nested
 * under it.
 */
public class Reply extends Item {

    public List<Reply> getChildList() {
        List<Reply> children = new ArrayList<>();
        if (getReplies() != null) {
            for (Item item : getReplies()) {
                if (item instanceof Reply) {
                    children.add((Reply) item);
                }
            }
        }
        return children;
    }
}

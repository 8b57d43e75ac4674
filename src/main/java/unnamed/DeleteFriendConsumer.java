package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The friend was removed: the shown user is marked so.
 */
public final class DeleteFriendConsumer implements Consumer<Object> {
    public final ExpertInfo expert;
    public final int kind;

    public DeleteFriendConsumer(ExpertInfo expert, int kind) {
        this.expert = expert;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        expert.setIsFriend(0);
    }
}

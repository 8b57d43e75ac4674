package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The user was added as a friend: the shown user is marked so.
 */
public final class AddFriendConsumer implements Consumer<Object> {
    public final ExpertInfo expert;
    public final int kind;

    public AddFriendConsumer(ExpertInfo expert, int kind) {
        this.expert = expert;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        expert.setIsFriend(1);
    }
}

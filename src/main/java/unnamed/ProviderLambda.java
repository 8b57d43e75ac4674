/*
 * Supplier whose kind chooses the result: kind 0 returns FriendInfoRepository.getInstance(), and
 * any other kind builds a new DefaultProvider on each call.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.FriendInfoRepository;

public final class ProviderLambda implements Function0 {
    public final int kind;

    public ProviderLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FriendInfoRepository.getInstance();
            default:
                return new DefaultProvider();
        }
    }
}

/*
 * Binds each UserInfo item of a like list to an avatar image and opens a detail screen when the
 * avatar is tapped. conner stores the user in the image's tag and registers this adapter as the
 * click listener. onClick reads the user back from the tag and picks the screen by user type.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.ui.activity.ExpertDetailListActivity;
import com.peltavan.android.full.user.consultation.ui.activity.ListenerDetailListActivity;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.mine.ui.activity.NormalUserDetailActivity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class LikeAvatarAdapter extends BaseCommonAdapter implements View.OnClickListener {
    @Override
    public final void conner(ViewHolder helper, Object item, int position) {
        UserInfo user = (UserInfo) item;
        ImageView portrait = (ImageView) helper.getView(R.id.dy_portrait);
        // onClick depends on this tag; a view without one returns early.
        portrait.setTag(user);
        portrait.setOnClickListener(this);
        // The avatar image comes from the user's getFaceJPG value.
        ImageLoadUtils.loadUserAvatar(portrait, user.getFaceJPG());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wb_like_item;
    }

    @Override
    public final void onClick(View v) {
        // The tag set in conner is the only link from the view back to its item, so recycled rows
        // always report their current user.
        UserInfo user = (UserInfo) v.getTag();
        if (user == null) return;
        switch (v.getId()) {
            case R.id.dy_portrait:
                // User type 3 opens the listener detail list, type 2 the expert detail list, and
                // every other value, including unknown types, the normal user page.
                switch (user.getUsertype()) {
                    case 3: {
                        // 倾听者
                        ArrayList<BaseFriendEntity> data = new ArrayList<>();
                        // A one-element list with start index 0 makes the detail list show only
                        // the tapped user.
                        data.add(new BaseFriendEntity(user.getUserId()));
                        ListenerDetailListActivity.Launcher.start(0, data);
                        break;
                    }
                    case 2: {
                        // 专家
                        ArrayList<ExpertInfo> data = new ArrayList<>();
                        data.add(new ExpertInfo(user.getUserId()));
                        ExpertDetailListActivity.Launcher.start(0, data, false);
                        break;
                    }
                    default: {
                        // 普通用户
                        String userId = user.getUserId();
                        int requestCode = NormalUserDetailActivity.requestCode;
                        NormalUserDetailActivity.Launcher.launch(userId, false);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Passes the context and item list to BaseCommonAdapter, which supplies each item to conner.
     */
    public LikeAvatarAdapter(Context context, List datas) {
        super(context, datas);
    }
}

/*
 * Shows a post's image paths as sized thumbnails and opens a full preview on tap. Each bound cell
 * gets its size, its image from the resolved URL and its position as a tag. The click handler
 * reads that tag back and launches the preview with every path, starting at that position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * WbDetail 列表图片
 */
public final class WbPicAdapter extends BaseCommonAdapter implements View.OnClickListener {

  @Override
  public int getLayoutId() {
    return R.layout.wb_pic_item;
  }

  @Override
  public void conner(ViewHolder holder, Object item, int position) {
    ImageView view = (ImageView) holder.getView(R.id.dy_pic_common);
    RecyclerView.LayoutParams layoutParams =
        (RecyclerView.LayoutParams) view.getLayoutParams();
    if (getItemCount() > 1) {
      // Several images share a row of three: on a 1080 px screen at density 3, the 45 dp takes 135
      // px, giving 315 px cells; a single image gets 225 by 226 dp.
      layoutParams.width = layoutParams.height =
          (ScreenUtil2.getScreenWidth()
              - DensityUtil.dp2px(mContext, 45F)) / 3;
    } else {
      layoutParams.width = DensityUtil.dp2px(mContext, 225F);
      layoutParams.height = DensityUtil.dp2px(mContext, 226F);
    }
    view.setLayoutParams(layoutParams);

    String path = (String) item;
    // Throws NullPointerException if no router instance is returned.
    AppRouter.getInstance().getClass();
    ImageLoadUtils.loadImage(view, AppRouter.resolveUrl(path));
    view.setTag(position);
    view.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    int position = (int) view.getTag();
    switch (view.getId()) {
      case R.id.dy_pic_common:
        // Positions outside the current data are ignored.
        if (position >= 0 && position < getCount()) {
          List<String> dataList = getDataList();
          ArrayList<HomeItem> pathList = new ArrayList<>();
          for (String path : dataList) {
            HomeItem imageBean = new HomeItem(path);
            pathList.add(imageBean);
          }

          PreviewActivity.launchPreview(position, pathList, false);
        }
        break;
    }
  }

  /** 图片适配器构造函数，初始化父类与上下文。 */
  public WbPicAdapter(Context context, List list) {
    super(context, list);
  }
}

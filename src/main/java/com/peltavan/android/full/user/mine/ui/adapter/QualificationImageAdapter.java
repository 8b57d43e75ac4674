/*
 * Shows qualification images as square cells sized from the screen width, each with an optional
 * delete button. When delete mode is on, update puts a placeholder entry at the front of the list,
 * drawn as an add-photo button. The placeholder's image is the string "null", and it is only added
 * while the list holds fewer than maxCount images. Delete taps pass the tapped VpImageEntity to
 * the OnBtClickListener. setShowDelete and setMaxCount must be called before update for them to
 * affect the placeholder.
 */
package com.peltavan.android.full.user.mine.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.entity.VpImageEntity;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import unnamed.DensityUtil;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.full.user.publics.util.ViewUtils;

import java.util.List;

/**
 * 资质证书预览
 */
public class QualificationImageAdapter extends BaseCommonAdapter<VpImageEntity> implements View.OnClickListener {

    private static final String logTag = QualificationImageAdapter.class.getName();
    private OnBtClickListener deleteOnClickListener;
    /**
     * The placeholder is only added while the image count is below this value; the default is 20.
     */
    private int maxCount = 20;
    /**
     * Controls both whether delete buttons show and whether update adds the placeholder.
     */
    private boolean isShowDelete;

    public QualificationImageAdapter(Activity context, List<VpImageEntity> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qualification_image_item;
    }

    @Override
    public void conner(ViewHolder holder, VpImageEntity qualification, int position) {
        RelativeLayout llRoot = (RelativeLayout) holder.getView(R.id.rl_root);
        RoundedImageView ivPhoto = (RoundedImageView) holder.getView(R.id.iv_photo);
        ImageView btDel = (ImageView) holder.getView(R.id.bt_del);

        // Each cell is a square a quarter of the screen width less dp2px(20), with a dp2px(12) top
        // margin. For example, at a width of 1080px with dp2px(20) at 60, the square is 270 - 60 =
        // 210px.
        int mTotalHeight = ViewUtils.getScreenWidth(mContext) / 4;
        int width = mTotalHeight - DensityUtil.dp2px(mContext, 20.0F);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
        lp.topMargin = DensityUtil.dp2px(mContext, 12.0F);
        llRoot.setLayoutParams(lp);

        // Compares with the literal string "null", which marks the placeholder, not with a null
        // reference. The placeholder gets no delete button, tag or listener here.
        if ("null".equals(qualification.getImg())) {// 占位
            btDel.setVisibility(View.GONE);
            ivPhoto.setImageResource(R.mipmap.bt_add_photo);
        } else {
            String img = qualification.getImg();
            // Images under the local root path, or with an http, https or file scheme, load as
            // they are. Anything else is treated as a relative path and prefixed with the fixed
            // remote base.
            if (!img.startsWith(PathUtil.getLocalRootPath()) && !img.startsWith("http://") && !img.startsWith("https://") && !img.startsWith("file://")) {
                LogUtils.log(logTag, "不是本地图片");
                img = "https://files.example/" + img;
            }
            ImageLoaderUtils.loadImage(ivPhoto, img);
            // The delete button follows delete mode, and its tag is the image entity that onClick
            // passes on.
            if (isShowDelete) {
                btDel.setVisibility(View.VISIBLE);
            } else {
                btDel.setVisibility(View.GONE);
            }
            btDel.setTag(qualification);
            btDel.setOnClickListener(this);
        }
    }

    @Override
    public void update(List<VpImageEntity> dataList) {
        super.update(dataList);
        // The placeholder is inserted after the base update, at index 0. With maxCount 20, 19
        // images become 20 cells, while 20 images get no placeholder.
        if (isShowDelete && mDataList.size() < maxCount) {
            mDataList.add(0, new VpImageEntity("null"));
        }
        // Redraws after the insertion so that the placeholder appears.
        notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setClickListener(OnBtClickListener deleteOnClickListener) {
        this.deleteOnClickListener = deleteOnClickListener;
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    @Override
    public void onClick(View v) {
        // Only bt_del is handled, and its tag is the image entity set in conner.
        VpImageEntity qualification = (VpImageEntity) v.getTag();
        switch (v.getId()) {
            case R.id.bt_del: {
                if (deleteOnClickListener != null) {
                    deleteOnClickListener.onDeleteClick(v, qualification);
                }
                break;
            }
            default:
                break;
        }
    }

    public interface OnBtClickListener {
        void onDeleteClick(View view, VpImageEntity image);
    }
}

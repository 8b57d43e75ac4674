package com.peltavan.android.full.user.publics.base;

//使用模板
public class LActivity extends BaseWithListViewActivity<LPresenter> implements LContract.View {

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Created after super.initPresenter, so this assignment is the one kept.
        mPresenter = new LPresenter(mContext, this);
    }

    @Override
    public void showLoadingView(int type) {

    }

    @Override
    public void showLoadError2() {

    }
}

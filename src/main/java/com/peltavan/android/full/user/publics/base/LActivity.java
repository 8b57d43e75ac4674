/*
 * Template list activity. initPresenter creates an LPresenter with this activity as its view, and
 * the list setup, item click and extra loading or error hooks are left empty.
 */
package com.peltavan.android.full.user.publics.base;

//使用模板
public class LActivity extends BaseWithListViewActivity<LPresenter> implements LContract.View {

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter = new LPresenter(mContext, this);
    }

    @Override
    public void initListViews() {

    }

    @Override
    public void onListItemClicked(int position) {

    }

    public void showLoadingView(int type) {

    }

    public void showLoadError2() {

    }
}

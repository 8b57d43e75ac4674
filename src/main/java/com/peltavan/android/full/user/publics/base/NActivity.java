/*
 * Template activity without a list. initPresenter creates an NPresenter with itself as the view,
 * and initView is empty.
 */
package com.peltavan.android.full.user.publics.base;

//使用模板
public class NActivity extends BaseActivity<NPresenter> implements NContract.View {

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter = new NPresenter(mContext, this);
    }
}

package com.peltavan.android.full.user.question.ui.activity;

import android.content.Intent;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.publics.util.Enum.ActionbarConstant;
import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.ui.adapter.ChooseRemindersAdapter;

/**
 * 提醒观众 选定观众
 *
 */
public class ChooseRemindersActivity extends BaseWithListViewActivity {

    @Override
    public void initView() {
        setActionbar(ActionbarConstant.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, getString(R.string.choose_reminders), "", 0);
        // Starts with no data; the list is filled later through the adapter.
        mAdapter = new ChooseRemindersAdapter(mContext, null);
        bindAdapter();
        mListView.setPadding(0, (int) App.getAppResources().getDimension(R.dimen.interval_item_height), 0, 0);
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
    }

    @Override
    public void onItemClick(int position) {
        // Position is used directly as an index into the adapter data, so it must match the list
        // order.
        AnswerEntity nestedAnswerEntity = (AnswerEntity) mAdapter.getDataList().get(position);
        if (null == nestedAnswerEntity) {
            return;
        }

        Intent intent = new Intent();
        // The caller reads the chosen name from the LISTENER_NICKNAME extra when the result is
        // RESULT_OK.
        intent.putExtra("LISTENER_NICKNAME", nestedAnswerEntity.getUserName());
        setResult(RESULT_OK, intent);
        finish();
    }
}

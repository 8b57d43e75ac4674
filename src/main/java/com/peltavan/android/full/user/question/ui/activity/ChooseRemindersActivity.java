/*
 * Lists answer entities so the user can pick one person to remind, and returns the picked person's
 * name to the calling screen as the activity result.
 */
package com.peltavan.android.full.user.question.ui.activity;

import android.content.Intent;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.ui.adapter.ChooseRemindersAdapter;

import unnamed.ActionBarType;

/**
 * 提醒观众 选定观众
 *
 */
public class ChooseRemindersActivity extends BaseWithListViewActivity {

    @Override
    public void initListViews() {
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, getString(R.string.choose_reminders), "", 0);
        // The adapter starts with no data; refresh is ended and load-more turned off, so the list
        // never asks for further pages.
        adapter = new ChooseRemindersAdapter(mContext, null);
        bindPrimaryAdapter();
        recyclerView.setPadding(0, (int) App.getAppResources().getDimension(R.dimen.interval_item_height), 0, 0);
        finishRefresh(false);
        setLoadMoreEnabled(false);
    }

    @Override
    public void onListItemClicked(int position) {
        AnswerEntity nestedAnswerEntity = (AnswerEntity) adapter.getDataList().get(position);
        // A null entry at the clicked position is ignored and the screen stays open.
        if (null == nestedAnswerEntity) {
            return;
        }

        Intent intent = new Intent();
        // The caller reads the chosen name from the LISTENER_NICKNAME extra when the result code
        // is RESULT_OK.
        intent.putExtra("LISTENER_NICKNAME", nestedAnswerEntity.getUserName());
        setResult(RESULT_OK, intent);
        finish();
    }
}

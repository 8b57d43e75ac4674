/*
 * Supplies a ViewPager2 with one chat-detail fragment per question in the held list. The page
 * count is read from the list on every call. Each page's fragment is built on demand from the
 * question at that position: a ChatInfo of type 2 carrying the question id goes into its arguments
 * under "msg_content", and the owning activity becomes its action listener.
 */
package com.peltavan.android.full.user.question.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import unnamed.QuestionDetailFragment;

public final class ChatPagerAdapter extends FragmentStateAdapter {
    private final QuestionDetailListActivity activity;
    private final List<BaseQuestionEntity> questions;

    public ChatPagerAdapter(List<? extends BaseQuestionEntity> questions, QuestionDetailListActivity activity, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        // The list is kept by reference, not copied, so the page count follows whatever the
        // caller's list holds when it is asked.
        this.questions = (List<BaseQuestionEntity>) questions;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.questions.size();
    }

    @Override
    public Fragment createFragment(int position) {
        QuestionDetailFragment fragment = new QuestionDetailFragment();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(2);
        // The position indexes the list directly, so it has to stay below getItemCount().
        chatInfo.setId(this.questions.get(position).getQuestionId());
        Bundle bundle = new Bundle();
        bundle.putParcelable("msg_content", chatInfo);
        fragment.setArguments(bundle);
        fragment.actionListener = this.activity;
        return fragment;
    }
}

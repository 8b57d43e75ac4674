/*
 * Pairs the question list screen's view with an abstract presenter bound to it through
 * BasePresenter. The presenter reads the search keyword and list type from the view to build its
 * requests. It then pushes back question lists, the expert and friend list for one question,
 * answer-submission success and the end of a refresh.
 */
package com.peltavan.android.full.user.question.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

import java.util.List;

public interface QuestionListContract {
    interface View extends IView {
        /**
         * @Description: TODO 设置提问列表数据
         */
        void showQuestions(List<BaseQuestionEntity> questionEntities);

        /**
         * @Description: TODO 显示专家和好友
         */
        void showExpertFriends(BaseQuestionEntity questionEntity, List<BaseExpertFriendEntity> data);

        /**
         * @Description: TODO 获取查找关键词
         */
        String getKeyword();

        /**
         * @Description: TODO 列表类型
         */
        int getListType();


        /**
         * @Description: TODO 回答提交成功
         */
        void onSubmitSuccess();

        /**
         * @Description: TODO 结束刷新
         */
        void dismissRefreshing();
    }

    /**
     * Concrete presenters subclass this; the constructor only forwards the Activity and view to
     * BasePresenter.
     */
    abstract class AbstractPresenter extends BasePresenter<View> {
        public AbstractPresenter(Activity context, View view) {
            super(context, view);
        }
    }
}

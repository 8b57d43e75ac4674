/*
 * Declares what the question message detail view must offer its presenter: showing a question,
 * opening a reply dialog for an answer, and showing a posted reply with its reply and question
 * ids. It also shows an expert or friend entry, a text pair keyed by an id, a plain error message
 * and a popup menu anchored on an Android view, and hides the wait dialog when a request ends.
 */
package com.peltavan.android.full.user.question.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;
import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

public interface QuestionMsgDetailContract {
    interface View extends IView {
        /**
         * @Description: TODO 展示结果
         */
        void showQuestion(BaseQuestionEntity questionEntity);

        /**
         * @Description: TODO 回复弹窗
         */
        void showAnswerReply(AnswerEntity answerEntity, String questionId, boolean isExpert);

        /**
         * @Description: TODO 设置回复结果
         */
        void showReplyResult(String replyId, String questionId, String content, boolean isExpert);

        /**
         * @Description: TODO 显示专家和好友
         */
        void showExpertFriend(BaseExpertFriendEntity baseExpertFriendEntity);


        /*
         *@方法描述： 展示关注，粉丝
         */
        void showTextPair(String areId, String content);

        /**
         * @Description: TODO 展示Toast提示
         */
        void showErrorText(String text);

        /**
         * @Description: TODO 展示弹窗菜单
         */
        void showAnswerMenu(android.view.View view, AnswerEntity answerEntity);

        /**
         * @Description: TODO 网络请求结束 等待框
         */
        void hideLoading();

    }

    /**
     * The abstract presenter only forwards the Activity and view to BasePresenter; concrete
     * subclasses add the requests that drive the view calls above.
     */
    abstract class AbstractPresenter extends BasePresenter<View> {
        public AbstractPresenter(Activity context, View view) {
            super(context, view);
        }
    }
}

/*
 * Handles the answer to the consent request sent from the exam shell screen. Either outcome first
 * clears the activity's consentSubmitting flag. A verified body can advance the step, and an error
 * goes either to the activity's key-error handler or back to the consent page.
 */
package com.peltavan.android.full.user.proctor.ui;

import androidx.fragment.app.Fragment;

import com.peltavan.android.full.user.R;

import org.json.JSONObject;

import unnamed.ConsentFragment;
import unnamed.NetworkService;
import unnamed.ProctorStepFragment;

/**
 * 考试壳页同意请求的回调：成功且仍在同意步骤时进入下一步；
 * 失败时恢复当前步骤页的按钮并显示错误提示。
 */
public final class ExamShellCallback implements NetworkService.SendCallback {

    public final ExamShellActivity activity;

    public ExamShellCallback(ExamShellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJsonResult(JSONObject verifiedBody) {
        activity.consentSubmitting = false;
        // A late success is dropped if the user has already left the consent step or is exiting,
        // so nextStep is not called on the wrong step or on a closing screen.
        if (activity.currentStep == ExamShellActivity.Step.CONSENT && !activity.exiting) {
            activity.nextStep();
        }
    }

    @Override
    public void onEvent(String errorCode, String message) {
        activity.consentSubmitting = false;
        if ("E_KEY".equals(errorCode)) {
            activity.onKeyError(message);
            return;
        }
        Fragment current = activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_step_container);
        // Only a ConsentFragment in the step container is restored; with any other fragment, or
        // none, nothing is shown.
        if (current instanceof ConsentFragment) {
            ProctorStepFragment f = (ConsentFragment) current;
            f.setPrimaryEnabled(true);
            f.setHint(message == null || message.isEmpty() ? "同意失败，请重试" : message);
        }
    }
}

/*
 * Shows the last step of the exam shell. It reads the submitted score and pass flag from the
 * hosting ExamShellActivity and writes a result line whose wording differs for a mock exam and a
 * real one. A real exam adds a note that review follows the proctoring video upload. The primary
 * button is then enabled.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

/** 考试壳页最后一步：显示交卷结果，点击完成离开。 */
public class FinalStepFragment extends ProctorStepFragment {

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_proctor_final;
    }

    @Override
    public final String getTitle() {
        return "考试结束";
    }

    @Override
    public final String getPrimaryText() {
        return "完成";
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ExamShellActivity act = (ExamShellActivity) requireActivity();
        TextView result = v.findViewById(R.id.tv_final_result);
        if (act.mockExam) {
            result.setText("模拟考试得分 " + act.submittedScore + (act.submittedPassed ? "，已及格" : "，未及格"));
        } else {
            result.setText("得分 " + act.submittedScore + (act.submittedPassed ? "，已通过" : "，未通过")
                    + "\n监考录像上传完成后进入审核");
        }
        setPrimaryEnabled(true);
    }
}

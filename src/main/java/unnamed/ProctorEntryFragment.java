/*
 * First step of a proctored exam flow. The screen fills a meta line, a description, three icon
 * rule rows and five discipline clauses, all built in code, and moves a mock-exam button beside
 * the primary button. Both buttons follow the host ExamShellActivity's h flag. Entering the step
 * opens a bottom dialog in which all five clauses must be ticked before 确认 closes it. Ticks live
 * in disciplineChecked, so they persist across openings within this fragment instance.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

public class ProctorEntryFragment extends ProctorStepFragment implements FirstStepFragment {

    /**
     * One flag per discipline clause, in the same order as the string arrays below. The length 5
     * must match both arrays and the dialog loop bound.
     */
    public final boolean[] disciplineChecked = new boolean[5];

    // 一行要点：图标 + 正文（13.5sp）
    public final LinearLayout createPointRow(int iconRes, String text) {
        LinearLayout row = new LinearLayout(requireContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.TOP);
        LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each point row sits 10dp below the previous one, and its 18dp icon is shifted 2dp down.
        rp.topMargin = dpToPx(10);
        row.setLayoutParams(rp);

        ImageView icon = new ImageView(requireContext());
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(dpToPx(18), dpToPx(18));
        ip.topMargin = dpToPx(2);
        icon.setLayoutParams(ip);
        icon.setImageResource(iconRes);
        row.addView(icon);

        TextView tv = new TextView(requireContext());
        // The text is parsed as HTML, so tags in the string resources render as markup.
        tv.setText(Html.fromHtml(text));
        tv.setTextColor(getResources().getColor(R.color.text_black));
        tv.setTextSize(13.5f);
        tv.setLineSpacing(dpToPx(3), 1f);
        // Width 0 with weight 1 and height -2 (WRAP_CONTENT) gives the text all the width left
        // after the icon and lets it wrap.
        LinearLayout.LayoutParams tvp = new LinearLayout.LayoutParams(0, -2, 1f);
        tvp.leftMargin = dpToPx(9);
        tv.setLayoutParams(tvp);
        row.addView(tv);
        return row;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_proctor_entry;
    }

    @Override
    public final String getTitle() {
        // The title is the activity's field c. The cast requires an ExamShellActivity host, or a
        // ClassCastException is thrown.
        return ((ExamShellActivity) requireActivity()).c;
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ExamShellActivity act = (ExamShellActivity) requireActivity();

        TextView metaTv = v.findViewById(R.id.tv_entry_meta);
        // A fixed sentence and a string-resource suffix are joined into one meta line.
        metaTv.setText("已完成全部知识点学习 · 共 50 题 · 80 分及格"
                + getString(R.string.proctor_entry_meta_suffix));
        // 插入描述段落到 meta 下方
        TextView descTv = new TextView(requireContext());
        descTv.setText("参加考试，监考手机会全程录像并上传审核。\n需另一台手机作为监考机：安装晴空助手APP，横屏放在正前方 1.5-2 米处。\n监考机打开晴空助手APP，点击随便逛逛-我的-监考模式进入。");
        descTv.setTextColor(getResources().getColor(R.color.text_gray_deep));
        descTv.setTextSize(12.5f);
        descTv.setLineSpacing(dpToPx(4), 1f);
        // The description is inserted right after metaTv inside metaTv's own parent, so it follows
        // the meta line whatever layout holds it.
        LinearLayout.LayoutParams dtp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dtp.topMargin = dpToPx(8);
        ((ViewGroup) metaTv.getParent()).addView(descTv, ((ViewGroup) metaTv.getParent()).indexOfChild(metaTv) + 1, dtp);

        // 规则说明（动态灌入3条）
        LinearLayout points = v.findViewById(R.id.ll_entry_points);
        points.addView(createPointRow(R.drawable.proctor_ic_phone, getString(R.string.proctor_entry_p1)));
        points.addView(createPointRow(R.drawable.proctor_ic_proctorcam, getString(R.string.proctor_entry_p2)));
        points.addView(createPointRow(R.drawable.proctor_ic_wall, getString(R.string.proctor_entry_p3)));

        // 考试纪律条款（静态关键要求，动态灌入5条）
        LinearLayout rules = v.findViewById(R.id.ll_discipline_rules);
        // The same five clause strings are used by the dialog in onStepEntered, so change both
        // arrays together.
        int[] disciplineRes = {R.string.proctor_discipline_d1, R.string.proctor_discipline_d2, R.string.proctor_discipline_d3, R.string.proctor_discipline_d4, R.string.proctor_discipline_d5};
        for (int res : disciplineRes) {
            String txt = getString(res);
            LinearLayout row = new LinearLayout(requireContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.TOP);
            LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rp.topMargin = dpToPx(8);
            row.setLayoutParams(rp);

            View dot = new View(requireContext());
            LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(dpToPx(4), dpToPx(4));
            // The 4dp dot is offset 7dp from the row top, next to the first line of the 13.5sp
            // text.
            dp.topMargin = dpToPx(7);
            dot.setLayoutParams(dp);
            dot.setBackgroundResource(R.drawable.proctor_dot);
            row.addView(dot);

            TextView tv = new TextView(requireContext());
            tv.setText(txt);
            tv.setTextColor(getResources().getColor(R.color.text_gray_deep));
            tv.setTextSize(13.5f);
            tv.setLineSpacing(dpToPx(3), 1f);
            LinearLayout.LayoutParams tvp = new LinearLayout.LayoutParams(0, -2, 1f);
            tvp.leftMargin = dpToPx(10);
            tv.setLayoutParams(tvp);
            row.addView(tv);
            rules.addView(row);
        }

        // 模拟考试按钮并排（在 bt_step_primary 左侧）
        View mockBtn = v.findViewById(R.id.tv_entry_mock);
        View primaryBtn = v.findViewById(R.id.bt_step_primary);
        // 模拟考试按钮移入按钮组容器
        ViewGroup mockParent = (ViewGroup) mockBtn.getParent();
        ViewGroup btnContainer = (ViewGroup) primaryBtn.getParent();
        // The mock button moves only if it is not already in the primary button's container. Index
        // 0 places it before that container's other children.
        if (mockParent != btnContainer) {
            mockParent.removeView(mockBtn);
            btnContainer.addView(mockBtn, 0);
        }
        // Sets the activity's mockExam flag and then runs the normal primary action. The mock and
        // real starts share one path and differ only by that flag.
        mockBtn.setOnClickListener(view -> {
            act.mockExam = true;
            onPrimaryClick();
        });
        // 考试场次创建完成前禁用开考/模拟按钮
        mockBtn.setEnabled(act.h);
        setPrimaryEnabled(act.h);
        // The hint is shown only while h is false.
        if (!act.h) setHint("正在创建考试场次…");
    }

    @Override
    public final String getPrimaryText() {
        return getString(R.string.proctor_entry_start);
    }

    // 弹出考试纪律确认弹窗
    @Override
    public final void onStepEntered() {
        ExamShellActivity act = (ExamShellActivity) requireActivity();
        // Without h the method returns before any dialog is built, leaving just the hint.
        if (!act.h) {
            setHint("正在创建考试场次…");
            return;
        }

        Dialog sheet = new Dialog(requireContext());
        // The sheet closes only through 确认 with every clause ticked; back on it leaves the exam,
        // as back on this first step does.
        sheet.setCanceledOnTouchOutside(false);
        sheet.setOnCancelListener(dialog -> act.onBackPressed());
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflating with a null root drops the layout's root parameters. The window settings below
        // supply the width and gravity instead.
        View sheetView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_proctor_discipline, null);
        sheet.setContentView(sheetView);
        Window w = sheet.getWindow();
        if (w != null) {
            // Removes the default dialog background. Full width plus bottom gravity places the
            // dialog along the screen's bottom edge.
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setGravity(Gravity.BOTTOM);
        }

        LinearLayout rulesContainer = sheetView.findViewById(R.id.ll_dialog_rules);
        TextView okBtn = sheetView.findViewById(R.id.bt_dialog_ok);

        int[] disciplineRes = {
                R.string.proctor_discipline_d1, R.string.proctor_discipline_d2,
                R.string.proctor_discipline_d3, R.string.proctor_discipline_d4,
                R.string.proctor_discipline_d5
        };
        // 构建勾选条款列表
        for (int i = 0; i < 5; i++) {
            // idx copies the loop index so the click lambda captures a final value.
            final int idx = i;
            String txt = getString(disciplineRes[i]);
            LinearLayout row = new LinearLayout(requireContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.TOP);
            LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rp.topMargin = dpToPx(9);
            row.setLayoutParams(rp);

            ImageView cb = new ImageView(requireContext());
            cb.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(22), dpToPx(22)));
            // The starting image reflects disciplineChecked, so ticks made in an earlier opening
            // show again.
            cb.setImageResource(disciplineChecked[i] ? R.drawable.proctor_checkbox_on : R.drawable.proctor_checkbox_off);
            row.addView(cb);

            TextView tv = new TextView(requireContext());
            tv.setText(txt);
            tv.setTextColor(getResources().getColor(R.color.text_black));
            tv.setTextSize(13.5f);
            tv.setLineSpacing(dpToPx(3), 1f);
            LinearLayout.LayoutParams tvp = new LinearLayout.LayoutParams(0, -2, 1f);
            tvp.leftMargin = dpToPx(9);
            tv.setLayoutParams(tvp);
            row.addView(tv);

            // Each tap flips one flag, swaps that row's image and rechecks all five flags.
            // Example: with four ticked, ticking the last enables okBtn, and unticking any one
            // disables it again.
            row.setOnClickListener(view -> {
                disciplineChecked[idx] = !disciplineChecked[idx];
                cb.setImageResource(disciplineChecked[idx] ? R.drawable.proctor_checkbox_on : R.drawable.proctor_checkbox_off);
                boolean all = true;
                for (boolean b : disciplineChecked) all &= b;
                okBtn.setEnabled(all);
            });
            rulesContainer.addView(row);
        }

        // 初始化确认按钮状态（全部已勾选才激活）
        boolean allChecked = true;
        for (boolean b : disciplineChecked)
            if (!b) {
                allChecked = false;
                break;
            }
        okBtn.setEnabled(allChecked);

        // dismiss() does not fire the cancel listener, so confirming keeps the user on this step
        // while back leaves the exam.
        okBtn.setOnClickListener(view -> sheet.dismiss());

        sheet.show();
    }

    /**
     * Rounds dp times density to the nearest pixel. Example: 10dp at density 2.75 gives 27.5,
     * which rounds to 28.
     */
    public final int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}

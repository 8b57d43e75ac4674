/*
 * Collects the first two choices for a new question into entity and sends it on to
 * QuestionCreateTwoActivity. Each pair of buttons is a two-way choice: a tap writes its value and
 * highlights the tapped button while greying the other. Next checks the name choice first, then
 * the readership, and shows a tip for the first one still at -1.
 */
package com.peltavan.android.full.user.question.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.question.entity.QuestionCreateEntity;

import unnamed.ActionBarType;

/**
 * First step of asking a question: whether the asker's name is shown and who may read the
 * answers. Both start unchosen (-1) and must be chosen before the next step, which edits the
 * content, gender, age and images of the same QuestionCreateEntity.
 */
public class QuestionCreateOneActivity extends BaseActivity {

    public final QuestionCreateEntity entity = new QuestionCreateEntity();

    /**
     * Kept as fields so select can repaint both buttons of a pair.
     */
    public TextView showNameButton, anonymousButton, publicButton, privateButton;

    public static void onStartActivity() {
        Intent intent = new Intent(App.instance, QuestionCreateOneActivity.class);
        // App.instance is not an activity, so starting an activity from it needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.instance.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.question_create_one_activity);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, getString(R.string.add_question_title), "", 0);
        showNameButton = findViewById(R.id.bt_show_name);
        anonymousButton = findViewById(R.id.bt_anonymous);
        publicButton = findViewById(R.id.bt_public);
        privateButton = findViewById(R.id.bt_private);
        showNameButton.setOnClickListener(this);
        anonymousButton.setOnClickListener(this);
        publicButton.setOnClickListener(this);
        privateButton.setOnClickListener(this);
        findViewById(R.id.bt_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_show_name || id == R.id.bt_anonymous) {
            // 1 shows the name, 0 is anonymous.
            entity.setShowName(id == R.id.bt_show_name ? 1 : 0);
            select(showNameButton, anonymousButton, entity.getShowName() == 1);
        } else if (id == R.id.bt_public || id == R.id.bt_private) {
            // 0 - 公开
            entity.setUserReadType(id == R.id.bt_public ? 0 : 1);
            // Public (0) highlights publicButton; private (1) highlights privateButton.
            select(publicButton, privateButton, entity.getUserReadType() == 0);
        } else if (id == R.id.bt_next) {
            if (entity.getShowName() == -1) {
                showMsg(R.string.add_question_tip_1);
                return;
            }
            if (entity.getUserReadType() == -1) {
                showMsg(R.string.add_question_tip_2);
                return;
            }
            Intent intent = new Intent(this, QuestionCreateTwoActivity.class);
            // The whole entity travels as an extra under this key for the next step to read.
            intent.putExtra("question_create_entity", entity);
            startActivity(intent);
        } else {
            // Any other id goes to BaseActivity's handling.
            super.onClick(v);
        }
    }

    private void select(TextView first, TextView second, boolean firstChosen) {
        // The chosen button gets the filled background and the other the grey frame, so exactly
        // one of the pair looks selected.
        first.setBackgroundResource(firstChosen ? R.drawable.bt_main_submit_r_100 : R.drawable.bt_gray_frame_r_100);
        second.setBackgroundResource(firstChosen ? R.drawable.bt_gray_frame_r_100 : R.drawable.bt_main_submit_r_100);
    }
}

/*
 * Opens WelcomeActivity in a fresh task, with every extra of the incoming intent copied over, then
 * closes itself so it never stays on the back stack.
 */
package com.peltavan.android.full.user.publics.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.peltavan.android.full.user.main.ui.activity.WelcomeActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

public class V2TIMOfflinePushMsgActivity extends BaseActivity {
  @Override
  public final void initView() {
      TextUtils.isEmpty("initView");
      Intent intent = new Intent(this, WelcomeActivity.class);
      if (getIntent() != null) intent.putExtras(getIntent());
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
      this.finish();
  }
}

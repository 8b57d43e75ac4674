/*
 * Bridges a web page to the native exam flow. The page calls proctorExam, which parses the
 * certificate category id and posts startExam to the UI thread. startExam checks the page host,
 * the id and the login, then asks the server for exam entries. It then shows a toast, shows a
 * dialog about an exam still open, or starts an ID card check whose success goes to
 * CertUploadConsumer. Three flags guard against repeat work: requestPending while the entry
 * request runs, examInProgress once the open-exam dialog is shown, and examLaunched once
 * checkUploadInfo opens the exam screen.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;
import com.peltavan.android.full.user.publics.network.ServerSetting;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import wendu.dsbridge.DWebView;

public final class ProctorExamBridge {
   public final DWebView webView;
   public final JsWebActivity activity;
   public boolean requestPending = false;
   public boolean examInProgress = false;
   public boolean examLaunched = false;

   public ProctorExamBridge(JsWebActivity activity, DWebView webView) {
      this.activity = activity;
      this.webView = webView;
   }

   /**
    * WebView calls JavaScript interface methods off the UI thread, so the work is posted with
    * runOnUiThread. The returned JSON only says whether the arguments parsed; the exam outcome
    * appears later as toasts or dialogs.
    */
   @JavascriptInterface
   public String proctorExam(Object args) {
      int certCateId;

      try {
         // Example: {"certCateId":12} gives 12; a missing key gives 0, which startExam rejects
         // with the missing-parameter toast; null args become the text null, which fails to parse
         // and returns the failure JSON.
         JSONObject json = new JSONObject(String.valueOf(args));
         certCateId = json.optInt("certCateId", 0);
      } catch (Exception e) {
         return "{\"success\":false,\"msg\":\"参数缺失\"}";
      }

      this.activity.runOnUiThread(() -> {
         this.startExam(certCateId);
      });
      return "{\"success\":true}";
   }

   public final void startExam(int certCateId) {
      // While an entry request is in flight, further calls are dropped with no message.
      if (!this.requestPending) {
         String pageUrl = this.webView.getUrl();
         // A null page URL gives an empty host, which fails the host check. A page on the server of
         // the setting app.server (it serves every host) counts as the host of the url the page was
         // opened with; a page that went elsewhere counts as its own host.
         DeepLinkData opened = this.activity.getIntent().getParcelableExtra(JsWebActivity.EXTRA_IS_SHARE_DATA);
         String pageHost = pageUrl == null ? "" : Uri.parse(pageUrl).getHost();
         boolean served = ServerSetting.server() != null && ServerSetting.server().host().equals(pageHost);
         String host = served && opened != null && opened.applinkurl != null ? Uri.parse(opened.applinkurl).getHost() : pageHost;
         // Only the one allowed host passes; any other gets a no-permission toast and the later
         // checks are skipped.
         if (!"m.app.example".equals(host)) {
            this.showToast("当前页面无权调起考试");
         } else if (certCateId <= 0) {
            this.showToast("参数缺失");
         } else {
            // Without a logged-in user the flow ends with a please-log-in toast; otherwise the
            // user object is passed to the exam_entry post.
            JSONObject user = NetworkService.getLoginUser();
            if (user == null) {
               this.showToast("请先登录");
            } else {
               // Both NetworkService callbacks clear this flag, so a failed request does not block
               // later taps.
               this.requestPending = true;
               NetworkService.getInstance().post("exam_entry", user, new NetworkService.SendCallback() {
                  @Override
                  public final void onJsonResult(JSONObject result) {
                     ProctorExamBridge.this.requestPending = false;
                     // A suspended value of 1 stops with a paused notice; optInt reads missing
                     // fields as 0, so a response without it goes on.
                     if (result.optInt("suspended") == 1) {
                        ProctorExamBridge.this.showToast("统考暂停中，恢复时间请留意平台公告");
                     } else {
                        JSONArray entries = result.optJSONArray("entries");
                        JSONObject target = null;
                        if (entries != null) {
                           // Takes the first entry whose cert_cate_id matches: with entries for 3
                           // and 7 and certCateId 7, the second is used. No match gives the
                           // no-study-record toast.
                           for(int i = 0; i < entries.length(); ++i) {
                              JSONObject e = entries.optJSONObject(i);
                              if (e != null && e.optInt("cert_cate_id") == certCateId) {
                                 target = e;
                                 break;
                              }
                           }
                        }

                        if (target == null) {
                           ProctorExamBridge.this.showToast("该课程还没有学习记录");
                        } else if (target.optInt("completed") != 1) {
                           ProctorExamBridge.this.showToast("先完成全部课程学习再来考试");
                        } else {
                           if (target.optInt("has_open") == 1) {
                              String openState = target.optString("open_state");
                              // examInProgress is set before the dialog appears, so a later result
                              // finding it still set returns without a second dialog.
                              if (ProctorExamBridge.this.examInProgress) {
                                 return;
                              }

                              ProctorExamBridge.this.examInProgress = true;

                              boolean canAbandon;
                              String msg;
                              // openState picks the message and whether abandoning is offered:
                              // paused, in_exam and any other or empty state allow abandoning and
                              // restarting; submitted and finalized only get an acknowledgment.
                              switch(openState) {
                              case "paused":
                              case "in_exam":
                                 msg = "上一场还在考试中。放弃本场后，本场录像和成绩将作废，可以重新开始一场新考试。";
                                 canAbandon = true;
                                 break;
                              case "submitted":
                                 msg = "上一场已交卷，正在评分，请稍后再来。";
                                 canAbandon = false;
                                 break;
                              case "finalized":
                                 msg = "上一场考试已通过，请等待证书发放。";
                                 canAbandon = false;
                                 break;
                              default:
                                 msg = "上一场还没有开始考试，放弃本场后可以重新开始一场新考试。";
                                 canAbandon = true;
                              }

                              AlertDialog.Builder builder = new AlertDialog.Builder(ProctorExamBridge.this.activity);
                              builder.setTitle("有一场考试还没走完");
                              builder.setMessage(msg);
                              // Abandoning goes through AbandonExamListener with the same
                              // certCateId; a button with a null listener just closes the dialog.
                              if (canAbandon) {
                                 builder.setNegativeButton("暂不", null);
                                 builder.setPositiveButton("放弃本场，重新开始", new AbandonExamListener(ProctorExamBridge.this, certCateId));
                              } else {
                                 builder.setPositiveButton("好的", null);
                              }

                              Dialog dlg = builder.create();
                              // Every way the dialog closes, either button or back, reaches
                              // ExamDialogDismissListener.
                              dlg.setOnDismissListener(new ExamDialogDismissListener(ProctorExamBridge.this));
                              dlg.show();
                           } else {
                              int attemptsLeft = target.optInt("attempts_left");
                              // Zero or fewer attempts left, or a missing field, ends with a
                              // come-back-tomorrow toast.
                              if (attemptsLeft <= 0) {
                                 ProctorExamBridge.this.showToast("今日已考完，明天再来");
                              } else {
                                 String certName = target.optString("cert_name");
                                 TreeMap requestParams = RequestParams.create();
                                 // The ID card check runs on the IO scheduler and is handled on
                                 // the main thread: CertUploadConsumer gets the category,
                                 // certificate name and remaining attempts on success,
                                 // RealNameStatusErrorConsumer gets errors.
                                 GeiliApi.wrapFlowable(GeiliApi.apiService.checkIdCard("https://api.app.example/cgibinv5/check_idcard/", requestParams))
                                         .subscribeOn(Schedulers.io())
                                         .observeOn(AndroidSchedulers.mainThread())
                                         .subscribe(new ApiObserver<>(
                                                 new CertUploadConsumer(ProctorExamBridge.this, certCateId, certName, attemptsLeft),
                                                 new RealNameStatusErrorConsumer(ProctorExamBridge.this, 0)));
                              }
                           }
                        }
                     }
                  }

                  // Shows the message NetworkService passes for a failed request.
                  @Override
                  public final void onEvent(String code, String msg) {
                     ProctorExamBridge.this.requestPending = false;
                     ProctorExamBridge.this.showToast(msg);
                  }
               });
            }
         }
      }
   }

   /**
    * Opens the exam screen only if this bridge has not launched one and no ExamShellActivity is
    * counted as open; otherwise it asks the user to finish or leave the current exam.
    * DismissPopupTask is posted to the decor view to run 2 seconds after launch.
    */
   public final void checkUploadInfo(int entryId, int mode, String examApiBase) {
      if (!this.examLaunched && ExamShellActivity.openCount <= 0) {
         this.examLaunched = true;
         Activity currentActivity = this.activity;
         ExamShellActivity.launch(currentActivity, entryId, examApiBase, mode, false);
         currentActivity.getWindow().getDecorView().postDelayed(new DismissPopupTask(this, 1), 2000L);
      } else {
         this.showToast("考试页面已打开，请先完成或退出当前考试");
      }

   }

   public final void showToast(String msg) {
      Toast.makeText(this.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
   }
}

package unnamed;

import org.json.JSONObject;

/**
 * 提交确认接口回调处理器。
 *
 * - 处理服务端返回确认是否提交成功；
 * - 可通知用户提交失败或提交成功的反馈信息；
 */
public final class ConfirmSubmitCallback implements NetworkService.SendCallback {

  /** 回调监听器（用于将结果反馈到 UI 层） */
  public final ProctorExamBridge listener;

  /** 构造方法，注入监听器 */
  public ConfirmSubmitCallback(ProctorExamBridge listener) {
    this.listener = listener;
  }

  /**
   * 网络请求失败回调。
   *
   * - 通知监听器显示错误信息；
   *
   * @param msg 错误信息
   */
  @Override
  public void onEvent(String code, String msg) {
    // 错误回调，通知监听器
    listener.showToast(msg);
  }

  /**
   * 网络请求成功回调。
   *
   * - 弹出提示信息：已提交审核。
   *
   * @param data 接口返回数据
   */
  @Override
  public void onJsonResult(JSONObject data) {
    // 成功提交后提示用户
    listener.showToast("\u5df2\u63d0\u4ea4\u5ba1\u6838\uff0c\u5ba1\u6838\u901a\u8fc7\u540e\u6210\u7ee9\u5199\u5165\u8bc1\u4e66");
  }
}

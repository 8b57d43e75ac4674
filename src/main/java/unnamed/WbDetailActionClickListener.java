package unnamed;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;

/**
 * WbDetailActivity 中弹出操作项的点击监听器实现类。
 * <p>
 * 点击任一操作项时，触发 {@link #onActionClick(int, Object)}，并交由 Activity 处理对应的数据项。
 */
public final class WbDetailActionClickListener implements PopActionClickListener {

  /** 所属的 WbDetailActivity */
  public final WbDetailActivity activity;

  /** 点击时交由 Activity 处理的数据项 */
  public final Item item;

  /** 构造方法，传入 Activity 与对应的数据项 */
  public WbDetailActionClickListener(WbDetailActivity activity, Item item) {
    this.activity = activity;
    this.item = item;
  }

  /**
   * 当操作项被点击时触发。
   *
   * @param position 操作项位置，未使用
   * @param o 附加对象，未使用
   */
  @Override
  public void onActionClick(int position, Object o) {
    // 交由 Activity 处理该数据项
    activity.showReplyInput((Reply) item);
  }
}

/*
 * Two-role handler. As an item click listener, it toggles the clicked string as the adapter's
 * single selection, redraws every row and refreshes the popup. As a cancel listener, it ends the
 * stored animator.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import java.util.Objects;

/**
 * 切换选择处理器，同时用作动画取消回调
 */
public final class SelectionToggleHandler
							  implements ItemClickSupport.OnItemClickListener, CancelListener {

	/**
	 * 点击时为选项适配器，取消时为动画
	 */
	public final Object adapter;

	/**
	 * 点击时为选项弹窗，取消时为转场操作
	 */
	public final Object helper;

	/**
	 * 切换选择处理器
	 *
	 * @param adapter 选项适配器或动画
	 * @param helper  选项弹窗或转场操作
	 */
	public SelectionToggleHandler(Object adapter, Object helper) {
		this.adapter = adapter;
		this.helper = helper;
	}

	/**
	 * 刷新
	 *
	 * @param rv    适配器
	 * @param view  选择的View（该View不为 {@code null}）
	 * @param index 选择的View对应的Adapter索引
	 */
	@Override
	public void onItemClick(final ListWrapper rv, final View view, final int index) {
		final OptionAdapter optionAdapter = (OptionAdapter) this.adapter;
		final OptionPopup optionPopup = (OptionPopup) this.helper;
		final String strData = (String) optionAdapter.items.get(index);

		// Clicking the selected item again clears the selection with an empty string, and any
		// other click replaces it, so at most one item is selected.
		if (Objects.equals(optionAdapter.selectedItem, strData)) {
			optionAdapter.selectedItem = "";
		}else optionAdapter.selectedItem = strData;
		// 从头更新
		optionAdapter.notifyItemRangeChanged(0, optionAdapter.getItemCount());
		optionPopup.refresh();
	}

	@Override
	public void onCancel() {
		// 取消时结束动画
		final Animator animator = (Animator) this.adapter;
		final androidx.fragment.app.w.b setInfo = (androidx.fragment.app.w.b) this.helper;

		animator.end();
		if (androidx.fragment.app.m.H(2)) {
			setInfo.toString();
		}
	}
}

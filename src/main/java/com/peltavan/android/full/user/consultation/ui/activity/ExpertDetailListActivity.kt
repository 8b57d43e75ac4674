/*
 * Shows a swipeable list of expert details, launched through Launcher.start. The list does not
 * travel in the intent: start parks it and the index in companion fields, and readIntent takes
 * them once, clamps the index and finishes when the list is empty. onDestroy parks the list again
 * on a configuration change so the recreated instance reads it, and onNewIntent rereads the
 * hand-off and rebuilds the Compose content.
 */
package com.peltavan.android.full.user.consultation.ui.activity

import android.content.Intent
import android.text.TextUtils

import androidx.compose.ui.platform.ComposeView
import androidx.core.math.MathUtils

import com.peltavan.android.full.user.publics.base.App
import com.peltavan.android.full.user.publics.base.BaseActivity

import java.util.ArrayList

import unnamed.ExpertInfo
import unnamed.PresenterBase

/**
 * 专家详情轮播页面
 */
class ExpertDetailListActivity : BaseActivity<PresenterBase<*>>() {

    internal var currentIndex: Int
    internal var scrollToProduct: Boolean
    internal var items: ArrayList<ExpertInfo>

    init {
        currentIndex = 0
        scrollToProduct = false
        items = ArrayList()
    }

    companion object {
        /**
         * Shared hand-off from start to the next readIntent; it is cleared on read so it is used
         * once.
         */
        private var pendingProducts: ArrayList<ExpertInfo>? = null
        private var pendingIndex = 0
        private var lastLaunchTime = 0L
    }

    override fun initBundleData() {
        super.initBundleData()
        val intent: Intent? = intent
        readIntent(intent)
    }

    private fun readIntent(intent: Intent?) {
        // Without this extra the flag keeps its current value.
        if (intent != null && intent.hasExtra("EXTRA_DATA_IS_SCROLL_PRODUCT")) {
            scrollToProduct = intent.getBooleanExtra("EXTRA_DATA_IS_SCROLL_PRODUCT", false)
        }
        val pending: ArrayList<ExpertInfo>? = pendingProducts
        if (pending != null) {
            items = pending
            currentIndex = pendingIndex
            pendingProducts = null
            pendingIndex = 0
        } else if (intent != null && intent.hasExtra("index")) {
            currentIndex = intent.getIntExtra("index", 0)
        }
        // Example: index 7 with 3 items becomes 2, and -1 becomes 0.
        currentIndex = if (items.isNotEmpty()) {
            MathUtils.clamp(currentIndex, 0, items.size - 1)
        } else {
            currentIndex
        }
        if (items.isEmpty()) {
            finish()
        }
    }

    override fun initView() {
        val contentView = ComposeView(this)
        contentView.setContent {
            ExpertDetailListScreen(context = mContext)
        }
        mLayoutContent.removeAllViews()
        mLayoutContent.addView(contentView)
    }

    override fun isShowStatusBar(): Boolean {
        return false
    }

    /**
     * On a configuration change the shown list and index go back into the hand-off, so the
     * recreated instance reads them again.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isChangingConfigurations && items.isNotEmpty()) {
            pendingProducts = items
            pendingIndex = currentIndex
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readIntent(intent)
        if (items.isNotEmpty()) {
            initView()
        }
    }

    object Launcher {
        @JvmStatic
        fun start(index: Int, products: ArrayList<ExpertInfo>?, scrollToProduct: Boolean) {
            val now = System.currentTimeMillis()
            // Debounce: a call 300 ms after the last accepted one returns with nothing stored,
            // while a call 600 ms later goes through.
            if (now - lastLaunchTime < 500L) {
                return
            }
            lastLaunchTime = now
            // A null list leaves the hand-off empty, so the started activity finds no items and
            // finishes.
            pendingProducts = products
            pendingIndex = index
            val intent = Intent(App.instance, ExpertDetailListActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("index", index)
                .putExtra("EXTRA_DATA_IS_SCROLL_PRODUCT", scrollToProduct)
            // A failed start is caught, and the parked list stays for whichever readIntent runs
            // next.
            try {
                App.instance.startActivity(intent)
            } catch (e: Exception) {
                val it = e.message.orEmpty()  // 提取错误信息
                TextUtils.isEmpty(it)
            }
        }
    }
}

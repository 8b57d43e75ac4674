/*
 * Shows a swipeable list of listener details, fed the same way as the expert list. Launcher.start
 * parks the list and index in companion fields and starts the activity, and readIntent takes them
 * once, clamps the index and finishes on an empty list. onDestroy parks them again across
 * configuration changes, and onNewIntent rereads them and rebuilds the Compose content.
 */
package com.peltavan.android.full.user.consultation.ui.activity

import android.content.Intent
import android.text.TextUtils

import androidx.compose.ui.platform.ComposeView
import androidx.core.math.MathUtils

import com.peltavan.android.full.user.mine.entity.BaseFriendEntity
import com.peltavan.android.full.user.publics.base.App
import com.peltavan.android.full.user.publics.base.BaseActivity

import java.util.ArrayList

import unnamed.PresenterBase

/**
 * 聆听师详情轮播页面
 */
class ListenerDetailListActivity : BaseActivity<PresenterBase<*>>() {
    @JvmField
    internal var currentIndex = 0
    internal var items = ArrayList<BaseFriendEntity>()

    companion object {
        private var pendingListeners: ArrayList<BaseFriendEntity>? = null
        private var pendingIndex = 0
        // Time in ms of the last accepted start, used for the 500 ms debounce.
        private var lastLaunchTime = 0L
    }

    override fun initBundleData() {
        super.initBundleData()
        readIntent(intent)
    }

    private fun readIntent(intent: Intent?) {
        pendingListeners?.let {
            items = it
            currentIndex = pendingIndex
            pendingListeners = null
            pendingIndex = 0
        } ?: run {
            // The intent index alone does not fill items, so a first launch without a list still
            // finishes below.
            if (intent?.hasExtra("index") == true) {
                currentIndex = intent.getIntExtra("index", 0)
            }
        }

        // Example: index 5 with 2 listeners becomes 1.
        currentIndex = if (items.isNotEmpty()) {
            MathUtils.clamp(currentIndex, 0, items.size - 1)
        } else currentIndex

        if (items.isEmpty()) {
            finish()
        }
    }

    override fun initView() {
        val contentView = ComposeView(this@ListenerDetailListActivity)
        contentView.setContent {
            ListenerDetailListUI(context = mContext)
        }
        mLayoutContent.removeAllViews()
        mLayoutContent.addView(contentView)
    }

    override fun isShowStatusBar(): Boolean = false

    /**
     * On a configuration change the shown list and index go back into the hand-off, so the
     * recreated instance reads them again.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isChangingConfigurations && items.isNotEmpty()) {
            pendingListeners = items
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
        fun start(
            index: Int,
            listeners: ArrayList<BaseFriendEntity>?
        ) {
            val now = System.currentTimeMillis()
            if (now - lastLaunchTime < 500) return
            lastLaunchTime = now

            pendingListeners = listeners
            pendingIndex = index

            val intent = Intent(App.instance, ListenerDetailListActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("index", index)
            }

            // A failed start is caught, and the parked list stays for the next readIntent.
            try {
                App.instance.startActivity(intent)
            } catch (e: Exception) {
                val it = e.message.orEmpty()  // 提取错误信息
                TextUtils.isEmpty(it)
            }
        }
    }
}

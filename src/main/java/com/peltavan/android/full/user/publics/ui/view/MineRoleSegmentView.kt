/*
 * Draws a two-option pill switch between a service role and the consumer role, with a thumb
 * sliding behind the selected label. bind sets the labels, the selected UserTab and whether
 * switching is allowed. The view stays hidden and ignores touches unless switching is allowed.
 * onSizeChanged splits the width into two equal tabs and sizes the thumb, and moveThumb places the
 * thumb by translationX. Releasing a touch on the other half changes the role, animates the
 * colours and the thumb, and reports the new role through onPickTab.
 */
package com.peltavan.android.full.user.publics.ui.view

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import unnamed.UserTab

class MineRoleSegmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Called only for a change made by touch; bind never invokes it.
     */
    var onPickTab: ((UserTab) -> Unit)? = null

    /**
     * Gates both visibility and touch handling, and stays false until bind enables it.
     */
    private var tabSwitchEnabled = false
    private var serviceLabel: String = "服务者"

    private var selectedRole: UserTab = UserTab.Consumer

    private val track = GradientDrawable().apply {
        setColor(Color.parseColor("#FFF2F2F2"))
    }
    private val thumb = GradientDrawable().apply {
        setColor(Color.parseColor("#FFFFDA00"))
    }
    private val thumbView: View = View(context).apply { background = thumb }
    private val serviceTab: TextView = createTabView()
    private val consumerTab: TextView = createTabView()

    init {
        background = track
        clipChildren = false
        clipToPadding = false

        // The thumb is added before the two labels, so it is drawn beneath their text. Its real
        // size is set in onSizeChanged.
        addView(thumbView, LayoutParams(0, 0))
        addView(serviceTab, LayoutParams(0, LayoutParams.MATCH_PARENT))
        addView(consumerTab, LayoutParams(0, LayoutParams.MATCH_PARENT))

        serviceTab.text = serviceLabel
        consumerTab.text = "消费户"
        updateTabColors(animate = false)

        // An empty click listener makes the view clickable, so super.onTouchEvent accepts
        // ACTION_DOWN and the ACTION_UP handled below still arrives.
        setOnClickListener { }
        // Hidden until bind is called with switching enabled.
        visibility = GONE
    }

    fun bind(serviceLabel: String?, role: UserTab, switchEnabled: Boolean) {
        // A null or empty label falls back to the default service label.
        this.serviceLabel = serviceLabel?.takeIf { it.isNotEmpty() } ?: "服务者"
        selectedRole = role
        tabSwitchEnabled = switchEnabled
        visibility = if (switchEnabled) VISIBLE else GONE
        serviceTab.text = this.serviceLabel
        consumerTab.text = "消费户"
        updateTabColors(animate = false)
        // Posted because the view may not be measured yet: moveThumb does nothing while width or
        // height is 0, and onSizeChanged places the thumb again once the view is sized.
        post { moveThumb(animate = false, bounce = false) }
    }

    private fun createTabView(): TextView {
        return TextView(context).apply {
            gravity = Gravity.CENTER
            setSingleLine(true)
            includeFontPadding = false
            textSize = 13f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        }
    }

    private fun moveThumb(animate: Boolean, bounce: Boolean) {
        val width = this.width
        val height = this.height
        if (width == 0 || height == 0) return

        // Example: a width of 200 px at density 2 gives a tabWidth of 100 and a 4 px margin, so
        // the thumb sits at x 4 for Service and at x 104 for Consumer.
        val tabWidth = width / 2
        val thumbMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).toInt()
        val targetX = if (selectedRole == UserTab.Service) {
            thumbMargin.toFloat()
        } else {
            (tabWidth + thumbMargin).toFloat()
        }

        if (!animate) {
            thumbView.translationX = targetX
            // Scale is reset to 1, so after an instant move the thumb is drawn at its laid-out
            // size.
            thumbView.scaleX = 1f
            thumbView.scaleY = 1f
            return
        }

        // Starts from the current translation, so a second tap during a slide continues from where
        // the thumb is. The overshoot carries it briefly past the target.
        ObjectAnimator.ofFloat(thumbView, "translationX", thumbView.translationX, targetX).apply {
            duration = 420
            interpolator = OvershootInterpolator(1.6f)
            start()
        }
        // The bounce widens the thumb to 1.12 and flattens it to 0.94 over 180 ms. The listener on
        // scaleX1 then starts both return animations, which overshoot back to 1 over 240 ms.
        if (bounce) {
            val scaleX1 = ObjectAnimator.ofFloat(thumbView, "scaleX", 1f, 1.12f)
            val scaleX2 = ObjectAnimator.ofFloat(thumbView, "scaleX", 1.12f, 1f)
            val scaleY1 = ObjectAnimator.ofFloat(thumbView, "scaleY", 1f, 0.94f)
            val scaleY2 = ObjectAnimator.ofFloat(thumbView, "scaleY", 0.94f, 1f)
            scaleX1.duration = 180
            scaleY1.duration = 180
            scaleX2.duration = 240
            scaleY2.duration = 240
            scaleX2.interpolator = OvershootInterpolator(2.2f)
            scaleY2.interpolator = OvershootInterpolator(2.2f)
            scaleX1.addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    scaleX2.start()
                    scaleY2.start()
                }
                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
            scaleX1.start()
            scaleY1.start()
        }
    }

    /**
     * The selected tab gets the active colour and the other tab the inactive one. With animate,
     * the colours fade through animateTextColor instead of switching at once.
     */
    private fun updateTabColors(animate: Boolean) {
        val active = Color.parseColor("#FF333333")
        val inactive = Color.parseColor("#FF999999")
        val servicePicked = selectedRole == UserTab.Service
        if (!animate) {
            serviceTab.setTextColor(if (servicePicked) active else inactive)
            consumerTab.setTextColor(if (servicePicked) inactive else active)
            return
        }
        animateTextColor(serviceTab, if (servicePicked) active else inactive)
        animateTextColor(consumerTab, if (servicePicked) inactive else active)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Nothing can be laid out at zero size.
        if (w == 0 || h == 0) return

        val radius = h / 2f
        track.cornerRadius = radius

        val tabWidth = w / 2
        val thumbMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).toInt()

        // Continuing the example with a height of 60: the thumb is 92 by 52 px with corner radius
        // 26, and the track has corner radius 30, so both have fully rounded ends.
        val thumbWidth = tabWidth - thumbMargin * 2
        val thumbHeight = h - thumbMargin * 2
        thumb.cornerRadius = thumbHeight / 2f

        val thumbLp = thumbView.layoutParams as LayoutParams
        thumbLp.width = thumbWidth
        thumbLp.height = thumbHeight
        // The thumb's horizontal position comes only from translationX in moveThumb, so its left
        // margin stays 0.
        thumbLp.leftMargin = 0
        thumbLp.topMargin = thumbMargin
        thumbView.layoutParams = thumbLp

        val serviceLp = serviceTab.layoutParams as LayoutParams
        serviceLp.width = tabWidth
        serviceLp.height = h
        serviceLp.leftMargin = 0
        serviceLp.topMargin = 0
        serviceTab.layoutParams = serviceLp

        val consumerLp = consumerTab.layoutParams as LayoutParams
        consumerLp.width = tabWidth
        consumerLp.height = h
        // The consumer label takes the right half and the service label the left, matching the
        // halves tested in onTouchEvent.
        consumerLp.leftMargin = tabWidth
        consumerLp.topMargin = 0
        consumerTab.layoutParams = consumerLp

        // Re-places the thumb for the new width without animation.
        moveThumb(animate = false, bounce = false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While disabled, returning false declines the gesture.
        if (!tabSwitchEnabled) return false
        if (event.action == MotionEvent.ACTION_UP) {
            // The half the touch is released on decides the role: on a 200 px view, x 80 picks
            // Service and x 120 picks Consumer.
            val pickedService = event.x < width / 2f
            val newRole = if (pickedService) UserTab.Service else UserTab.Consumer
            // Releasing on the half that is already selected changes nothing and fires no
            // callback, but the event is still consumed.
            if (newRole != selectedRole) {
                selectedRole = newRole
                updateTabColors(animate = true)
                moveThumb(animate = true, bounce = true)
                onPickTab?.invoke(newRole)
                performClick()
            }
            return true
        }
        // Other actions go to FrameLayout's handling, which accepts the gesture because the view
        // is clickable.
        return super.onTouchEvent(event)
    }

    companion object {
        /**
         * Fades from the label's current colour, so an interrupted fade restarts from the colour
         * on screen. When the colours are already equal, no animator is started.
         */
        private fun animateTextColor(view: TextView, @ColorInt targetColor: Int) {
            val from = view.currentTextColor
            if (from == targetColor) return
            ValueAnimator.ofArgb(from, targetColor).apply {
                duration = 220
                addUpdateListener { view.setTextColor(it.animatedValue as Int) }
                start()
            }
        }
    }
}

package com.peltavan.android.full.user.consultation.ui.activity

import android.content.Context
import android.view.View

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.peltavan.android.full.user.consultation.ui.fragment.ListenerDetailFragment

/** The listeners' details, one page each; swiping moves to the next one. */
@Composable
fun ListenerDetailListUI(context: Context) {
    val activity = context as ListenerDetailListActivity
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { viewContext ->
            ViewPager2(viewContext).apply {
                id = View.generateViewId()
                adapter = object : FragmentStateAdapter(activity) {
                    override fun getItemCount(): Int = activity.items.size

                    override fun createFragment(position: Int): Fragment {
                        val fragment = ListenerDetailFragment()
                        fragment.setFriendEntity(activity.items[position])
                        return fragment
                    }
                }
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        activity.currentIndex = position
                    }
                })
                setCurrentItem(activity.currentIndex, false)
            }
        },
    )
}

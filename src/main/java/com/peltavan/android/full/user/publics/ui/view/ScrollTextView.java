package com.peltavan.android.full.user.publics.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.peltavan.android.full.user.home.entity.NewsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's news ticker: one news line at a time, the next one every few seconds; a tap reads
 * the line shown (getCurrent).
 */
public class ScrollTextView extends AppCompatTextView {
    private static final long SHOW_MS = 3000;
    private final List<NewsEntity> news = new ArrayList<>();
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (news.size() > 1) {
                index = (index + 1) % news.size();
                setText(news.get(index).getMessage());
                postDelayed(this, SHOW_MS);
            }
        }
    };

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setList(List<NewsEntity> list) {
        removeCallbacks(next);
        news.clear();
        if (list != null) {
            news.addAll(list);
        }
        index = 0;
        setText(news.isEmpty() ? "" : news.get(0).getMessage());
    }

    public void startScroll() {
        removeCallbacks(next);
        postDelayed(next, SHOW_MS);
    }

    /** The news line on screen, or null when there is none. */
    public NewsEntity getCurrent() {
        return news.isEmpty() ? null : news.get(index);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}

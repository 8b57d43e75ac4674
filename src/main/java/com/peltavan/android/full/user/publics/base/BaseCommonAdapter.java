/*
 * A RecyclerView adapter base that lays out adapter positions as header views first, then data
 * rows, then footer views. Headers and footers are stored ready-made in sparse arrays keyed by
 * view-type values. getItemViewType hands out those keys, and onCreateViewHolder looks them up
 * again to wrap the stored view. Any other type is treated as a data row: it is inflated from the
 * subclass's getLayoutId and filled by conner with the row's data index. update, add and remove
 * all change the one shared data list and then notify RecyclerView.
 */
package com.peltavan.android.full.user.publics.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.peltavan.android.full.user.publics.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：所有适配器基类
 */
public abstract class BaseCommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private static final String TAG = BaseCommonAdapter.class.getName();
    /**
     * Header keys count up from this value and footer keys from 200000, while data rows use their
     * data index (0, 1, 2...) as view type, so a key lookup tells the three kinds apart.
     */
    public static final int BASE_ITEM_TYPE_HEADER = 100000;
    public static final int BASE_ITEM_TYPE_FOOTER = 200000;

    protected Context mContext;
    /**
     * Never null after construction; a list passed to the constructor is kept as the same object,
     * so a later update with another list clears and refills the caller's original list.
     */
    protected List<T> mDataList;

    private OnItemClickListener mOnItemClickListener;
    private OnLongClickListener mOnLongClickListener;

    /**
     * Keys are view types and values are the views themselves; SparseArrayCompat keeps keys
     * sorted, so index order is the display order.
     */
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();


    public BaseCommonAdapter(Context context, List<T> dataList) {
        mContext = context;
        if (null == dataList) {
            mDataList = new ArrayList<>();
        } else {
            mDataList = dataList;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so an id follows the slot rather than the item in it.
        return position;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    private boolean isFooterViewPos(int position) {
        // Every position from the end of the data rows onward counts as a footer; with 1 header
        // and 3 rows that is position 4 and up.
        return position >= getHeadersCount() + mDataList.size();
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public T getItem(int position) {
        if (mDataList == null) {
            return null;
        }
        // A position past the end of the list gives null instead of throwing.
        return position < mDataList.size() ? mDataList.get(position) : null;
    }

    /**
     * A non-null list is copied into the current list with clear and addAll, so the caller's list
     * is not kept. If the two are the same object, the list is left as it is.
     */
    public void update(List<T> dataList) {
        // A null list swaps in a new empty list instead of clearing the current one, so a list the
        // caller still holds is left untouched.
        if (null == dataList) {
            mDataList = new ArrayList<>();
        } else if (dataList != mDataList) {
            mDataList.clear();
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public abstract void conner(ViewHolder holder, T t, int position);

    /**
     * The list is fully replaced. When its size is unchanged, only the data rows positionStart to
     * positionStart + itemCount (after the headers) are reported as changed; a new size reports the
     * whole data set changed.
     */
    public void update(List<T> dataList, int positionStart, int itemCount) {
        // The size is read before the list is replaced because the choice at the end compares old
        // and new sizes.
        int oldSize = mDataList.size();
        if (null == dataList) {
            mDataList = new ArrayList<>();
        } else if (dataList != mDataList) {
            //clear() List.clear()如果数据集合里面存放的是对象,清空数据的同时,会把这些引用也清空
            mDataList.clear();
            mDataList.addAll(dataList);
        }
        if (oldSize != mDataList.size()) {
            notifyDataSetChanged();
            return;
        }
        // With 1 header, 10 old rows and 10 new rows, positionStart 2 and itemCount 3 report
        // adapter positions 3 to 5 as changed.
        notifyItemRangeChanged(getHeadersCount() + positionStart, itemCount);
    }

    /**
     * mContext must be a BaseActivity or the cast throws. With a context, the list change and the
     * notify both run on the UI thread; without one, the list changes on the calling thread.
     */
    public void add(T t) {
        if (mContext != null) {
            ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDataList.add(t);
                    notifyDataSetChanged();
                }
            });
        } else {
            mDataList.add(t);
        }
    }

    /**
     * The position is a data index that does not count headers, and it goes straight to List.add,
     * so it must lie between 0 and the list size.
     */
    public void add(T t, int position) {
        if (mContext != null) {
            ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDataList.add(position, t);
                    notifyDataSetChanged();
                }
            });
        } else {
            mDataList.add(position, t);
        }
    }

    /**
     * Because position is a primitive int, List.remove(int) removes by index, never by value;
     * without a context the row is removed but nothing is notified.
     */
    public void remove(int position) {
        if (mContext != null) {
            ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDataList.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            mDataList.remove(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // Header positions run from 0 to count-1, so the position doubles as the index into
            // the sorted header keys.
            return mHeaderViews.keyAt(position);
        } else if (isFooterViewPos(position)) {
            // With 2 headers and 3 rows, position 5 maps to footer index 0 and so to its key, for
            // example 200000.
            return mFootViews.keyAt(position - getHeadersCount() - mDataList.size());
        }
        // A data row's type is its data index, which matches no header or footer key, so
        // onCreateViewHolder inflates the row layout for it.
        return position - getHeadersCount();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Header and footer rows show their stored view as it is, so there is nothing to bind for
        // them.
        if (isHeaderViewPos(position)) {
            return;
        }
        if (isFooterViewPos(position)) {
            return;
        }
        // conner receives the data index, with the headers subtracted, both for reading the item
        // and as its position argument.
        conner(holder, mDataList.get(position - getHeadersCount()), position - getHeadersCount());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        LogUtils.log(TAG, "onCreateViewHolder");
        // For data-row types both lookups return null and control falls through to inflation.
        if (mHeaderViews.get(viewType) != null) {
            viewHolder = new ViewHolder(mHeaderViews.get(viewType));
            return viewHolder;
        } else if (mFootViews.get(viewType) != null) {
            viewHolder = new ViewHolder(mFootViews.get(viewType));
            return viewHolder;
        }
        View convertView = getConvertView();
        if (convertView == null) {
            // The parent supplies layout params, while attachToRoot false leaves adding the view
            // to RecyclerView, which would fail if the view already had a parent.
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        }
        // getHeadersCount is passed as a method reference, so the count is read whenever the
        // holder calls it, not fixed at creation.
        viewHolder = new ViewHolder(convertView, mOnItemClickListener, mOnLongClickListener, this::getHeadersCount);
        return viewHolder;
    }

    private View getConvertView() {
        return null;
    }

    public abstract int getLayoutId();

    @Override
    public int getItemCount() {
        // Headers, data rows and footers together make up the full adapter range.
        return getHeadersCount() + getFootersCount() + mDataList.size();
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    /**
     * No notify is sent here or in the other header and footer methods, so a change shows only
     * after a later notify.
     */
    public void addHeaderView(View view) {
        // The key is one above the largest key in use, so a new key never repeats an existing one.
        int size = mHeaderViews.size();
        // With keys 100000 and 100001 in place, keyAt(1)+1 gives 100002.
        mHeaderViews.put(size == 0 ? BASE_ITEM_TYPE_HEADER : mHeaderViews.keyAt(size - 1) + 1, view);
    }

    public void clearHeaderView() {
        if (mHeaderViews.size() <= 0) {
            return;
        }
        mHeaderViews.clear();
    }

    public void addFootView(View view) {
        // If the view is already stored, indexOfValue returns an index inside the loop's range and
        // the method returns, so each view is added only once.
        for (int i = 0; i < mFootViews.size(); i++) {
            if (mFootViews.indexOfValue(view) == i) {
                return;
            }
        }
        // The key is the current footer count plus the base, so with two footers the next key is
        // 200002.
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    public void removeHeaderView(View view) {
        for (int i = 0; i < mHeaderViews.size(); i++) {
            if (mHeaderViews.indexOfValue(view) == i) {
                mHeaderViews.removeAt(i);
            }
        }
    }

    public void removeFootView(View view) {
        for (int i = 0; i < mFootViews.size(); i++) {
            if (mFootViews.indexOfValue(view) == i) {
                mFootViews.removeAt(i);
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        this.mOnLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLongClickListener {
        boolean onLongClick(View view, int position);
    }

}

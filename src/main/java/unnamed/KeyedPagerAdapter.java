/*
 * Item pool whose positions are keys taken from the data's SparseIntArray. The constructor
 * snapshots those keys in index order, which SparseIntArray keeps ascending. Subclasses create one
 * item per key. Items are closed on destroy and count as valid until they are closed.
 */
package unnamed;

import android.util.SparseIntArray;

public abstract class KeyedPagerAdapter extends ItemPool {
    public final int[] keys;

    public KeyedPagerAdapter(AdapterConfig config, AdapterData data, JourneyTracker journey) {
        super(config, data, journey);
        SparseIntArray keys = data.keyTable;
        keys.getClass();
        int[] keyArray = new int[keys.size()];
        for (int i = 0; i < keyArray.length; i++) {
            keyArray[i] = keys.keyAt(i);
        }
        this.keys = keyArray;
        // These getClass calls only throw NullPointerException when registry or tracker is null.
        this.registry.getClass();
        tracker.getClass();
    }

    public abstract PagerItem createItem(int key);

    @Override
    public Object getItem(int position) {
        return createItem(position);
    }

    @Override
    public final void destroyItem(Object item) {
        ((PagerItem) item).close();
    }

    @Override
    public final int getItemId(Object item) {
        return ((PagerItem) item).getId();
    }

    @Override
    public final int getItemPosition(int key) {
        return key;
    }

    @Override
    public final int getKeyAtOrAfter(int position) {
        if (position <= 0) {
            throw new ItemPool.InvalidKeyException(position);
        }
        // Scans the ascending keys for the first one not below position. With keys 2, 5 and 9,
        // position 3 gives 5 and position 10 returns 10 itself.
        for (int i : this.keys) {
            if (i >= position) {
                return i;
            }
        }
        return position;
    }

    @Override
    public final boolean isItemValid(Object item) {
        return !((PagerItem) item).isClosed();
    }
}

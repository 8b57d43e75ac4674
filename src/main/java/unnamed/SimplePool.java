/*
 * Fixed-capacity stack of reusable objects. release pushes an object unless that same instance is
 * already held or the array is full, and acquire pops the most recently released object or returns
 * null when the pool is empty.
 */
package unnamed;

import java.util.Objects;

public class SimplePool<T> implements ObjectPool<T> {

    public int size;

    public final Object[] items;

    public SimplePool(int i) {
        if (i > 0) {
            this.items = new Object[i];
        } else {
            ErrorLog3.throwIllegalArgument("The max pool size must be > 0");
            throw null;
        }
    }

    @Override
    public T acquire() {
        int i = this.size;
        if (i <= 0) {
            return null;
        }
        int index = i - 1;
        // The top item sits at index size - 1; clearing that slot drops the pool's reference to
        // the object it hands out.
        T tmp = (T) this.items[index];
        Objects.requireNonNull(tmp);
        this.items[index] = null;
        this.size--;
        return tmp;
    }

    @Override
    public boolean release(T tmp) {
        Objects.requireNonNull(tmp);
        int i = this.size;
        // A linear identity scan over the occupied slots rejects a second release of the same
        // instance; with capacity 2 and size 2, any new object returns false.
        int i2 = 0;
        while (true) {
            Object[] objArr = this.items;
            if (i2 >= i) {
                int i3 = this.size;
                if (i3 >= objArr.length) {
                    return false;
                }
                objArr[i3] = tmp;
                this.size = i3 + 1;
                return true;
            } else if (objArr[i2] == tmp) {
                DevLog.report("Already in the pool!");
                return false;
            } else {
                i2++;
            }
        }
    }
}

/*
 * Runnable that passes the first two entries of offset, index 0 then index 1, to the host's
 * MagicalView k method. The array must therefore hold at least two ints.
 */
package unnamed;

import com.luck.picture.lib.magical.MagicalView;

public final class MagicalViewRunnable implements Runnable {
    public final MagicalHost owner;
    public final int[] offset;

    public MagicalViewRunnable(MagicalHost host, int[] arr) {
        this.owner = host;
        this.offset = arr;
    }

    @Override
    public final void run() {
        MagicalView view = owner.magicalView;
        int[] location = offset;
        view.k(location[0], location[1]);
    }
}

/*
 * Forwards callbacks a, c and d to the owner's j, l and k lists through the matching ka0 helpers.
 * b also removes entry from the owner's b collection under the owner's lock. While other entries
 * remain it picks the k, l and j lists to pass on, and once none remain it picks owner.f.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;

public final class ReleaseAndNotifyTask extends la0 {
    public final q65.a owner;
    public final Pair entry;

    public ReleaseAndNotifyTask(q65.a owner, Pair entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void a() {
        ka0.b(owner.j());
    }

    @Override
    public final void b() {
        boolean removed;
        ArrayList firstList;
        ka0 terminal;
        ArrayList secondList;
        ArrayList thirdList;
        synchronized (owner) {
            removed = owner.b.remove(entry);
            firstList = null;
            if (removed) {
                if (!owner.b.isEmpty()) {
                    firstList = owner.k();
                    secondList = owner.l();
                    thirdList = owner.j();
                    terminal = null;
                } else {
                    terminal = owner.f;
                    secondList = null;
                    thirdList = null;
                }
            } else {
                terminal = null;
                secondList = null;
                thirdList = null;
            }
        }
        // These calls run after the lock is released and get null for any list not picked above.
        ka0.c(firstList);
        ka0.d(secondList);
        ka0.b(thirdList);
        if (terminal != null) {
            terminal.f();
        }
        // The entry's first element is called only when this call removed the entry.
        if (removed) {
            ((sf1) entry.first).a();
        }
    }

    @Override
    public final void c() {
        ka0.d(owner.l());
    }

    @Override
    public final void d() {
        ka0.c(owner.k());
    }
}

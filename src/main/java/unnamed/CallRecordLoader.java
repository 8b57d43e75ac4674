/*
 * Loads every stored call record on the calling thread and returns them as a new list, each with a
 * display date/time string filled in from its start time. It is a Callable, so whoever submits it
 * decides which thread does the blocking read.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.UserCallRecordRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class CallRecordLoader implements Callable {
    public final ListViewModel3 viewModel;

    public CallRecordLoader(ListViewModel3 listViewModel3) {
        this.viewModel = listViewModel3;
    }

    @Override
    public final Object call() {
        // The getClass() call throws a NullPointerException here if the loader was built with a
        // null view model.
        ListViewModel3 owner = this.viewModel;
        owner.getClass();
        // A null result from the repository still yields an empty list, never null.
        List<CallRecord> listAllBlocking = UserCallRecordRepository.getDefault().getAllBlocking();
        if (listAllBlocking != null) {
            ArrayList arrayList = new ArrayList();
            if (!listAllBlocking.isEmpty()) {
                Iterator<CallRecord> it = listAllBlocking.iterator();
                while (it.hasNext()) {
                    // Null records are dropped. Each record that is kept is changed in place, so
                    // the caller receives the same objects the repository returned.
                    CallRecord next = it.next();
                    if (next != null) {
                        long startTime = next.getStartTime();
                        // A start time of zero or below gets an empty date string. A positive one
                        // is scaled by 1000 before formatting, so a start time of 5 is passed as
                        // 5000.
                        if (startTime > 0) {
                            next.setDateTime(TimeFormatter.format(startTime * 1000));
                        } else {
                            next.setDateTime("");
                        }
                    } else {
                        next = null;
                    }
                    if (next != null) {
                        arrayList.add(next);
                    }
                }
            }
            return arrayList;
        }
        return new ArrayList();
    }
}

/*
 * Builds a list of entries from the call records held by the repository singleton, copying each
 * record's value and label. It returns an empty list when the repository yields null or no
 * records.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FetchItemsCallable implements Callable {
    public final CallRecordSource owner;

    public FetchItemsCallable(CallRecordSource owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        List<CallRecord> records = CallRecordRepository.getInstance().getRecords();
        ArrayList items = new ArrayList<>();
        if (records != null && !records.isEmpty()) {
            for (CallRecord record : records) {
                ItemList.Entry entry = new ItemList.Entry();
                entry.setValue(record.getValue());
                // A null label becomes an empty string, so no entry carries a null label.
                entry.setLabel(record.getLabel() != null ? record.getLabel() : "");
                items.add(entry);
            }
        }
        return items;
    }
}

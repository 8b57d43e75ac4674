/*
 * Appends a share section to out.events. It adds one ActionItem for each activity from
 * ActivityQueries.resolveActivities, labeled through the PackageManager and bound to a
 * ResolveInfoAction, with Separator.DEFAULT before and after.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class ResolveInfoLoader {
    public static final void 
    populateAppList(
        EventHolder out,
        Context context,
        boolean readOnly,
        String shareUrl,
        long fragIndex) {
            
        // Nothing is appended when fragIndex is an empty range or shareUrl is empty; shareUrl must
        // be non-null.
        if(PackedRange.isEmpty(fragIndex) || shareUrl.length() == 0) {
            return;
        }

        PackageManager pm = context.getPackageManager();
        List resolveInfoList =
            (List)ActivityQueries.resolveActivities
            .invoke(context);

        if(resolveInfoList.isEmpty()) {
            return;
        }
        // ch and entries refer to the same buffer, so the separators and items form one sequence.
        ItemBuffer<MenuEntry> ch = out.events;
        ItemBuffer<MenuEntry> entries = out.events;
        ch.append(Separator.DEFAULT);

        int sz = resolveInfoList.size();
        for(int i = 0; i < sz; i++) {
            ResolveInfo resInfo = (ResolveInfo)resolveInfoList.get(i);

            // Keys run from 0 to size-1, following the resolved list order.
            ShareBtn key = new ShareBtn(i);
            String toString = resInfo
                    .loadLabel(pm)
                    .toString();

            ResolveInfoAction action = new ResolveInfoAction(
                context,
                resInfo,
                readOnly,
                shareUrl,
                fragIndex);
            entries.append(new ActionItem(
                    key, toString, 0, action));
        }

        entries.append(Separator.DEFAULT);
    }
}

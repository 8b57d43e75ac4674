/*
 * Runs after the editor page has loaded, and only while the fragment is still added. It marks E
 * true, sends a fixed series of ZSSEditor JavaScript calls through fragment.i.a, unchecks the HTML
 * toggle and every toggle in W, then drains J and then K. It focuses the first editable field only
 * when both were empty, and asks for the soft keyboard. If the profiling timer has a label, it
 * records a completion split and walks the splits; in every case it ends by resetting the timer.
 */
package unnamed;

import android.os.SystemClock;
import android.view.inputmethod.InputMethodManager;
import android.widget.ToggleButton;

import com.peltavan.android.full.user.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.wordpress.android.editor.EditorFragment;

public final class EditorLoadedRunnable implements Runnable {
    public final EditorFragment fragment;

    public EditorLoadedRunnable(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Leaving early here matters because the steps below call getActivity and getString, which
        // need the fragment to be added.
        if (!fragment.isAdded()) {
            return;
        }

        fragment.E = true;

        fragment.i.a("ZSSEditor.getField('zss_field_content').setMultiline('true');");
        // The text is escaped with JsEscaper because it is embedded inside a single-quoted
        // JavaScript string literal.
        fragment.i.a("ZSSEditor.getField('zss_field_content').setPlaceholderText('" + JsEscaper.escape(fragment.D) + "');");
        fragment.G();
        // The localized retry text is escaped in the same way before being quoted into the script.
        fragment.i.a("ZSSEditor.markAllUploadingMediaAsFailed('" + JsEscaper.escape(fragment.getString(R.string.tap_to_try_again)) + "');");
        fragment.i.a("ZSSEditor.getFailedMedia();");
        fragment.z();

        ((ToggleButton) fragment.getActivity().findViewById(R.id.format_bar_button_html)).setChecked(false);

        // Together with the HTML toggle above, this leaves every format toggle unchecked.
        for (ToggleButton button : (Collection<ToggleButton>) fragment.W.values()) {
            button.setChecked(false);
        }

        // Set by either queue below; if both were empty, focus goes to the first editable field
        // instead.
        boolean contentHasBeenSet = false;

        // Each entry's value and key are passed to fragment.j after the content field is focused,
        // and J is then cleared so the entries are not applied twice.
        if (fragment.J.size() > 0) {
            fragment.i.a("ZSSEditor.getField('zss_field_content').focus();");
            for (Map.Entry<String, PendingText> entry : fragment.J.entrySet()) {
                fragment.j(entry.getValue(), entry.getKey());
            }
            fragment.J.clear();
            contentHasBeenSet = true;
        }

        if (fragment.K.size() > 0) {
            fragment.i.a("ZSSEditor.getField('zss_field_content').focus();");
            for (GalleryPayload mediaPayload : fragment.K) {
                if (!fragment.E) {
                    // Put the payload back in the queue if the editor isn't ready
                    fragment.K.add(mediaPayload);
                } else {
                    // A payload with no media ids is inserted by its uniqueId alone; otherwise its
                    // ids are combined with StringConcat.join and StringTrim.dropLast into one
                    // argument for insertGallery.
                    if (mediaPayload.mediaIds.isEmpty()) {
                        fragment.i
                                .a("ZSSEditor.insertLocalGallery('" + mediaPayload.uniqueId + "');");
                    } else {
                        fragment.i.a("ZSSEditor.getField('zss_field_content').focus();");
                        StringBuilder builder = new StringBuilder("ZSSEditor.insertGallery('");
                        ArrayList<String> mediaIds = mediaPayload.mediaIds;
                        String ids = "";
                        if (mediaIds.size() > 0) {
                            int count = mediaIds.size();
                            for (int index = 0; index < count; index++) {
                                ids = StringConcat.join(ids, mediaIds.get(index), ",");
                            }
                            ids = StringTrim.dropLast(1, 0, ids);
                        }
                        fragment.i.a(builder.append(ids).append("', '', 3);").toString());
                    }
                }
            }
            // K is cleared after the loop, so every payload handled here is dropped from the
            // queue.
            fragment.K.clear();
            contentHasBeenSet = true;
        }

        if (!contentHasBeenSet) {
            fragment.i.a("ZSSEditor.focusFirstEditableField();");
        }

        ((InputMethodManager) fragment.getActivity().getSystemService("input_method"))
                .showSoftInput(fragment.i, InputMethodManager.SHOW_IMPLICIT);

        // A split is added only while the timer has a label, and splits and splitLabels are
        // appended together so the same index pairs a time with its label.
        ProfilingTimer timer = ProfilingTimer.getInstance();
        if (timer.label != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            timer.splits.add(Long.valueOf(elapsedRealtime));
            timer.splitLabels.add("EditorFragment.onDomLoaded completed");
        }

        // The walk starts at index 1 and reads each split together with its label and the split
        // before it.
        ProfilingTimer dumpTimer = ProfilingTimer.getInstance();
        if (dumpTimer.label != null) {
            int level = AppLogger.level;
            AppLogger.Tag tag = AppLogger.Tag.PROFILING;
            tag.toString();
            dumpTimer.splits.get(0).getClass();
            // walk the recorded splits
            for (int split = 1; split < dumpTimer.splits.size(); split++) {
                dumpTimer.splits.get(split).getClass();
                String splitLabel = dumpTimer.splitLabels.get(split);
                dumpTimer.splits.get(split - 1).getClass();
                tag.toString();
            }
            tag.toString();
        }
        // The reset runs unconditionally, whether or not the timer was active.
        ProfilingTimer.getInstance().reset(null);
    }
}

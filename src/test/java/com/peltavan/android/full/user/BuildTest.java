/*
 * A Robolectric unit test that attaches SendButtonWatcher to a real EditText and checks the send
 * view's enabled state after each setText.
 */
package com.peltavan.android.full.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.peltavan.android.full.user.wb.ui.activity.SendButtonWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build runs the app's own code under Robolectric: the post reply's send button. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void sendIsEnabledOnlyByTextThatIsNotBlank() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        TextView send = new TextView(RuntimeEnvironment.getApplication());
        input.addTextChangedListener(new SendButtonWatcher(send));

        // Whitespace-only text must leave send disabled, while text with surrounding spaces
        // enables it.
        input.setText("   ");
        assertFalse(send.isEnabled());
        input.setText(" hello ");
        assertTrue(send.isEnabled());
        // Clearing the text must disable send again, so the watcher has to react to every change.
        input.setText("");
        assertFalse(send.isEnabled());
    }
}

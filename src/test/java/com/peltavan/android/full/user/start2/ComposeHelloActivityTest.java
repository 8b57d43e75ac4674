/*
 * Starts ComposeHelloActivity and gathers the text of every merged semantics node in its Compose
 * tree, expecting Hello Compose among it.
 */
package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.peltavan.android.full.user.publics.ui.activity.ComposeHelloActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: ComposeHelloActivity shows its Compose content. */
@RunWith(RobolectricTestRunner.class)
public class ComposeHelloActivityTest {

    @Test
    public void showsItsComposeContent() {
        ComposeHelloActivity activity = Robolectric.buildActivity(ComposeHelloActivity.class).setup().get();
        // setContent places a ComposeView as the first child of the content frame, and that view's
        // first child is the Compose root that exposes the semantics owner.
        ComposeView compose = (ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder shown = new StringBuilder();
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) compose.getChildAt(0)).getSemanticsOwner(), true)) {
            // Nodes without a Text property yield null, which StringBuilder appends as the word
            // null; that can never match the searched text.
            shown.append(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null));
        }
        // The gathered text is the failure message, so a mismatch shows what was rendered.
        assertTrue(shown.toString(), shown.toString().contains("Hello Compose"));
    }
}

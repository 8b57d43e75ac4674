/*
 * Holds a TextView and its TextClassifier. The nested helper gets the classifier from the system
 * TextClassificationManager and falls back to TextClassifier.NO_OP when the service is
 * unavailable.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextViewClassifierHolder {
    public TextView textView;
    public TextClassifier classifier;

    public static final class TextClassifierHelper {
        public static TextClassifier getTextClassifier(TextView textView) {
            TextClassificationManager tcm = textView.getContext().getSystemService(TextClassificationManager.class);
            return tcm != null ? tcm.getTextClassifier() : TextClassifier.NO_OP;
        }
    }
}

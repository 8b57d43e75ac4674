/*
 * Empty final subclass of BaseSession; since it declares View.OnClickListener without defining
 * onClick, BaseSession must supply it.
 */
package unnamed;

import android.view.View;

public final class FilterAdapter extends BaseSession implements View.OnClickListener {
}

/*
 * Builds a FragmentLogRecord from a fragment and a tag, passing both unchanged to the superclass
 * constructor.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class TaggedFragmentAdapter extends FragmentLogRecord {

    public TaggedFragmentAdapter(Fragment fragment, String tag) {
        super(fragment, tag);
    }
}

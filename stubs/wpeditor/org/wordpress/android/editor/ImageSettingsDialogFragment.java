// Stand-in for the WordPress Android editor (org.wordpress.android.editor): the image settings
// panel the host closes on back, shown under the tag "image-settings".
package org.wordpress.android.editor;

import androidx.fragment.app.Fragment;

public class ImageSettingsDialogFragment extends Fragment {

    public void dismissFragment() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}

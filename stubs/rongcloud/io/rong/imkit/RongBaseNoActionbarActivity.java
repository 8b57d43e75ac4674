// Stand-in for RongCloud's kit (io.rong.imkit): the base of the kit's screens without an action bar.
package io.rong.imkit;

import androidx.fragment.app.FragmentActivity;

public class RongBaseNoActionbarActivity extends FragmentActivity {
}

/*
 * Holds one shared DataBinderMapperImpl, created when the class is initialized.
 */
package unnamed;

import androidx.databinding.DataBinderMapperImpl;

public final class DataBinderHolder {
    public static final ar1 dataBinderMapper = new DataBinderMapperImpl();
}

/*
 * Defines a provider that looks up a ConfigTable by name, which can throw TableLookupException,
 * and exposes an ordered set of names, a policy and a config; its nested Creator builds a
 * ProviderInstance within a timeout.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;

public interface ConfigProvider3 {

    ConfigTable getTable(String tableName) throws TableLookupException;

    LinkedHashSet getNames();

    ConfigPolicy getPolicy();

    ProviderConfig getConfig();

    /** Creates provider instances from a context and the given settings. */
    interface Creator {
        ProviderInstance create(Context context, Coordinator cameraCoordinator, CameraSettings cameraConfig, long timeoutInMs)
                throws InitException;
    }
}

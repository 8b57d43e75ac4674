/*
 * Declares no members; it only joins the Hilt ServiceComponent and GeneratedComponent types.
 */
package unnamed;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponentHolder implements ServiceComponent, GeneratedComponent {
}

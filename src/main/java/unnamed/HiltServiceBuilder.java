/*
 * Collects a Service, then hands out a new AppServiceComponent from build; getTimeMillis reads a
 * long from the stored object through three sources in turn.
 */
package unnamed;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/** 建立 {@link dagger.hilt.android.components.ServiceComponent} 的 builder。 */
public final class HiltServiceBuilder
        implements ServiceComponentBuilder, TimeSource {

  public Object service;

  @Override
  public ServiceComponentBuilder service(Service service) {
    // getClass on a null service throws NullPointerException before the field is written.
    service.getClass();
    this.service = service;
    return this;
  }

  @Override
  public ServiceComponent build() {
    FileUtils.requireSet((Service) service, Service.class);
    return new AppServiceComponent();
  }

  @Override
  public long getTimeMillis() {
    // The stored service is cast to NestedScrollNode, so any other type here throws
    // ClassCastException. The shape value wins, then the ColorSource local; the content colour
    // local is returned even when it is 16L.
    NestedScrollNode layerBlock = (NestedScrollNode) service;

    // 16L marks an unset value; fall through to the next source
    long effectiveLuminance = layerBlock.shape.resolve();
    if (effectiveLuminance != 16L) {
      return effectiveLuminance;
    }

    ColorSource hostShape = (ColorSource) LocalReader.currentValue(layerBlock, ColorSourceLocal.KEY);
    if (hostShape != null) {
      long hostValue = hostShape.color;
      if (hostValue != 16L) {
        return hostValue;
      }
    }

    ColorMath valueColor = (ColorMath) LocalReader.currentValue(layerBlock, ContentColorLocals.CONTENT_COLOR);
    return valueColor.value;
  }
}

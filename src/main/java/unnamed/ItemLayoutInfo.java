/*
 * Interface giving an item's laid-out bounds and size, text style, spans, line limit and a time
 * value.
 */
package unnamed;

import java.util.List;

public interface ItemLayoutInfo {

  int getBottom();

  int getHeight();

  int getLeft();

  int getMaxLines();

  long getTimeMillis();

  TextStyleInfo getTextStyle();

  int getTop();

  int getRight();

  List<SpanInfo> getSpans();
}

/*
 * Offset-based reader that can skip, read into a buffer and report whether it is open.
 */
package unnamed;

public interface ChunkSource
{
  long skip(long offset, int mode, OffsetTimeMapper mapper);
  
  Object read(long offset, ReadBuffer buffer, ReadContinuation continuation);
  
  ScreenStateProvider getSource();
  
  boolean isOpen();
}

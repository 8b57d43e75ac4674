/*
 * Reads one emoji's metadata entry in place from the flat-buffer data held by a MetadataRepo.
 * index picks an entry in a vector reached through repo.mMetadataList; getTableReader points a
 * per-thread MetadataItemTable at that entry, and getFlags, getCodepointAt and toString read
 * fields through it. A field whose vtable offset comes back as zero counts as absent and yields 0.
 * Because each thread reuses one reader object, a getTableReader call for another item on the same
 * thread repositions a reader returned earlier, so read its fields before making that call.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiMetadataItem
{
    /**
     * One MetadataItemTable per thread, created on first use; every item on that thread shares it,
     * so getTableReader repositions it instead of allocating a new one.
     */
    public static final ThreadLocal<MetadataItemTable> readerCache;
    public volatile int lastCodepointIndex;
    public final androidx.emoji2.text.MetadataRepo repo;
    public final int index;
    
    public EmojiMetadataItem(final androidx.emoji2.text.MetadataRepo repo, final int index) {
        this.lastCodepointIndex = 0;
        this.repo = repo;
        this.index = index;
    }
    
    public final int getCodepointAt(final int codepointIndex) {
        final FlatBufferTable tableReader = this.getTableReader();
        final int offset = tableReader.fieldOffset(16);
        if (offset != 0) {
            final int vectorPosition = offset + tableReader.position;
            // The int at vectorPosition is the distance from there to the vector, whose first int
            // is its length, so elements start 4 bytes in; e.g. vectorPosition 100 holding 20 puts
            // the vector at 120 and codepoint 2 at 120 + 4 + 8 = 132.
            return tableReader.buffer.getInt(codepointIndex * 4 + (tableReader.buffer.getInt(vectorPosition) + vectorPosition + 4));
        }
        return 0;
    }
    
    public final short getFlags() {
        final FlatBufferTable tableReader = this.getTableReader();
        final int offset = tableReader.fieldOffset(10);
        if (offset != 0) {
            return tableReader.buffer.getShort(offset + tableReader.position);
        }
        return 0;
    }
    
    public final MetadataItemTable getTableReader() {
        final ThreadLocal<MetadataItemTable> readerCache = EmojiMetadataItem.readerCache;
        MetadataItemTable item;
        if ((item = readerCache.get()) == null) {
            item = new MetadataItemTable();
            readerCache.set(item);
        }
        final FlatBufferTable metadataList = this.repo.mMetadataList;
        final int listOffset = metadataList.fieldOffset(6);
        if (listOffset != 0) {
            final int listPosition = listOffset + metadataList.position;
            final int vectorStart = metadataList.buffer.getInt(listPosition) + listPosition + 4;
            // Each 4-byte vector entry holds an offset relative to its own position; adding it
            // gives the item table's start.
            final int entryPosition = this.index * 4 + vectorStart;
            final int itemPosition = metadataList.buffer.getInt(entryPosition) + entryPosition;
            final ByteBuffer b = metadataList.buffer;
            item.buffer = b;
            if (b != null) {
                item.position = itemPosition;
                // The table's first int is a signed distance back to its vtable, and the vtable's
                // first short is that vtable's size.
                item.vtableStart = itemPosition - b.getInt(itemPosition);
                item.vtableSize = item.buffer.getShort(item.vtableStart);
            }
            else {
                item.position = 0;
                item.vtableStart = 0;
                item.vtableSize = 0;
            }
        }
        return item;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        final FlatBufferTable tableReader = this.getTableReader();
        int id;
        final int idOffset = tableReader.fieldOffset(4);
        if (idOffset != 0) {
            id = tableReader.buffer.getInt(idOffset + tableReader.position);
        }
        else {
            id = 0;
        }
        sb.append(Integer.toHexString(id));
        sb.append(", codepoints:");
        final FlatBufferTable tableReader2 = this.getTableReader();
        final int codepointsOffset = tableReader2.fieldOffset(16);
        int codepointCount;
        if (codepointsOffset != 0) {
            final int vectorPosition = codepointsOffset + tableReader2.position;
            final int vectorStart = tableReader2.buffer.getInt(vectorPosition) + vectorPosition;
            // This reads the vector's length int, not an element, and uses it as the bound for the
            // codepoint loop below.
            codepointCount = tableReader2.buffer.getInt(vectorStart);
        }
        else {
            codepointCount = 0;
        }
        for (int i = 0; i < codepointCount; ++i) {
            sb.append(Integer.toHexString(this.getCodepointAt(i)));
            sb.append(" ");
        }
        return sb.toString();
    }
    
    static {
        readerCache = new ThreadLocal<MetadataItemTable>();
    }
}

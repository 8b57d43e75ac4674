/*
 * Kind 0 maps a String through ExpertCallRecordRepository.placeholderFor; any other kind turns an
 * EditingValue into a command deleting the character before the cursor, or returns null when
 * nothing precedes it.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.data.ExpertCallRecordRepository;

public final class MappingFunction implements UnaryFunction {
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int deleteCount;

        switch (this.kind) {
            case 0:
                return ExpertCallRecordRepository.placeholderFor((String) obj);
            default:
            {
                EditingValue value = (EditingValue) obj;
                String text = value.text.content;
                long selection = value.selection;
                int noneMarker = SelectionRange.NONE;
                // The cursor is the low 32 bits of the packed selection long; a cursor of 0 leaves
                // offset at -1, giving null.
                int cursor = (int) (selection & 4294967295L);
                int offset = -1;
                if (cursor > 0) {
                    androidx.emoji2.text.d emoji = EmojiCompatHolder.loadedInstance();
                    if (emoji == null) {
                        if (cursor > 0) {
                            offset = Character.offsetByCodePoints(text, cursor, -1);
                        }
                    } else {
                        // When emoji.b yields a negative offset, the code falls back to stepping
                        // back one code point.
                        offset = emoji.b(cursor - 1, text);
                        if (offset < 0 && cursor > 0) {
                            offset = Character.offsetByCodePoints(text, cursor, -1);
                        }
                    }
                }

                if (offset == -1) {
                    return null;
                }

                // Example: a surrogate pair at indices 3–4 with cursor 5 gives offset 3, so two
                // chars before the cursor and none after are deleted.
                deleteCount = ((int) (4294967295L & value.selection)) - offset;

                return new DeleteSurroundingTextCommand(deleteCount, 0);
            }
        }
    }
}

/*
 * A form-encoded request body made of parallel lists of names and values, written as given with no
 * escaping here. Both the length and the written bytes come from writeOrCountBytes. In counting
 * mode it writes into a scratch buffer and reports that buffer's size, and in writing mode it
 * appends straight to the sink's buffer. Each pair is emitted as name=value, and pairs are joined
 * by '&'.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FormBody extends AbstractItemDecorator {
    public static final BinaryType CONTENT_TYPE = BinaryType.parse("application/x-www-form-urlencoded");

    public final List<String> names;
    public final List<String> values;

    public FormBody(ArrayList<String> encodedNames, ArrayList<String> encodedValues) {
        super(0);
        Charset charset = Encodings.DEFAULT_CHARSET;
        // Copies keep the body apart from later changes to the caller's lists. Pairs match by
        // index, so values needs at least as many entries as names or writing throws
        // IndexOutOfBoundsException; extra values are ignored.
        this.names = Collections.unmodifiableList(new ArrayList<String>(encodedNames));
        this.values = Collections.unmodifiableList(new ArrayList<String>(encodedValues));
    }

    @Override
    public final BinaryType contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public final long contentLength() {
        // Passing a null sink is only valid with countBytes true, since the sink is read only when
        // writing.
        return writeOrCountBytes(null, true);
    }

    @Override
    public final void writeTo(BufferedSink sink) {
        writeOrCountBytes(sink, false);
    }

    /**
     * Example: names [a, b] and values [1, 2] produce a=1&b=2, a count of 7 bytes; non-ASCII
     * characters count as their UTF-8 byte length.
     */
    public final long writeOrCountBytes(BufferedSink sink, boolean countBytes) {
        Buffer2 buffer;
        if (countBytes) {
            buffer = new Buffer2();
        } else {
            buffer = sink.getBuffer();
        }

        for (int i = 0, size = names.size(); i < size; i++) {
            if (i > 0) {
                buffer.writeByte('&');
            }

            String name = names.get(i);
            buffer.writeUtf8(name, 0, name.length());
            buffer.writeByte('=');
            String value = values.get(i);
            buffer.writeUtf8(value, 0, value.length());
        }

        // The scratch buffer is cleared after its size is read; writing mode always returns 0, so
        // the length comes only from counting mode.
        if (countBytes) {
            long size = buffer.size;
            buffer.clear();
            return size;
        } else {
            return 0;
        }
    }
}

package com.peltavan.android.full.user;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.InputStream;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * The phone's media metadata reader, for the start command: a duration nobody registered is read
 * from the file's or URL's MP4 header (the movie header box, mvhd: its time scale and duration), as
 * a phone's reader finds it there. It decodes nothing; a file without that header has no duration.
 */
@Implements(MediaMetadataRetriever.class)
public class PhoneMediaReader extends ShadowMediaMetadataRetriever {

    private String path;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        this.path = path;
        super.setDataSource(path);
    }

    @Implementation
    @Override
    protected void setDataSource(String uri, Map<String, String> headers) {
        this.path = uri;
        super.setDataSource(uri, headers);
    }

    @Implementation
    @Override
    protected String extractMetadata(int key) {
        String value = super.extractMetadata(key);
        if (value != null || key != MediaMetadataRetriever.METADATA_KEY_DURATION || path == null) {
            return value;
        }
        try (InputStream in = path.startsWith("http://") || path.startsWith("https://")
                ? URI.create(path).toURL().openStream() : Files.newInputStream(Path.of(path))) {
            byte[] head = in.readNBytes(1 << 20);
            int at = new String(head, StandardCharsets.ISO_8859_1).indexOf("mvhd");
            if (at < 0) {
                return null;
            }
            ByteBuffer box = ByteBuffer.wrap(head, at + 4, head.length - at - 4);
            boolean wide = box.get() == 1;
            box.position(box.position() + 3 + (wide ? 16 : 8));
            long scale = box.getInt() & 0xffffffffL;
            long length = wide ? box.getLong() : box.getInt() & 0xffffffffL;
            return scale == 0 ? null : String.valueOf(length * 1000 / scale);
        } catch (Exception e) {
            return null;
        }
    }
}

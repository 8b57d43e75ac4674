/*
 * Static helpers grouped behind a singleton that is also a DensityProvider and a FontMatcher. The
 * encode methods write protobuf wire format. Each one builds its inner message in its own buffer
 * first, because a length-delimited field needs its byte count before its bytes. It then passes
 * that message to encodeEnvelope, which adds a timestamp, owner and scope metadata, and fixed
 * trailers. The remaining helpers derive HKDF keys, set CardView padding, skip stream bytes, keep
 * the app-locales XML file under one shared lock, choose weighted typefaces and walk Compose
 * layout nodes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.Xml;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardView$a;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public final class FontLocaleUtils implements DensityProvider, FontMatcher {

    public static final FontLocaleUtils INSTANCE = new FontLocaleUtils();

    /** Fixed trailer written last in every envelope. */
    public static final byte[] WIRE_HEADER = {
            0x42, 0x00, 0x52, 0x00, 0x58, 0x00, 0x60, 0x00,
            0x68, 0x00, 0x70, 0x00, (byte) 0x80, 0x01,
            0x00, (byte) 0x8A, 0x01, 0x00
    };
    /** Fixed trailer written after the metadata field, before {@link #WIRE_HEADER}. */
    public static final byte[] WIRE_FOOTER = {0x2A, 0x08, 0x0A, 0x00, 0x10, 0x00, 0x1A, 0x00, 0x20, 0x00};

    /**
     * Wraps the text as field 1 inside field 8 and encodes it into the envelope.
     */
    public static byte[] encodeStringEnvelope(String textContent, String senderId, String channelId, long ts) {
        // Length prefixes count UTF-8 bytes, not chars, so "é" adds 2 to the prefix.
        byte[] textBytes = textContent.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        ByteArrayOutputStream buf1 = new ByteArrayOutputStream(textBytes.length + 8);
        // Field 1 with wire type 2 (length-delimited) gives the tag byte 0x0A.
        writeTag(buf1, 1, 2);
        writeVarint(buf1, textBytes.length);
        buf1.write(textBytes, 0, textBytes.length);
        byte[] field1 = buf1.toByteArray();
        // Field 8 wraps the finished field-1 bytes. For "hi", the inner part is 4 bytes (tag,
        // length 2, text) and the payload is 6 bytes (tag 0x42, length 4, inner part).
        ByteArrayOutputStream buf2 = new ByteArrayOutputStream(field1.length + 8);
        writeTag(buf2, 8, 2);
        writeVarint(buf2, field1.length);
        buf2.write(field1, 0, field1.length);
        byte[] payload = buf2.toByteArray();
        return encodeEnvelope(senderId, channelId, payload, ts);
    }

    /**
     * Wraps the binary payload as field 1 inside field 9 and encodes it into the envelope.
     */
    public static byte[] encodeWrapped(String senderId, String channelId, byte[] rawData, long ts) {
        ByteArrayOutputStream b1 = new ByteArrayOutputStream(rawData.length + 16);
        writeTag(b1, 1, 2);
        writeVarint(b1, rawData.length);
        b1.write(rawData, 0, rawData.length);
        // Six fixed bytes follow the data inside the same inner message, so they count toward the
        // length written for field 9.
        b1.write(0x12);
        b1.write(0x00);
        b1.write(0x1A);
        b1.write(0x00);
        b1.write(0x22);
        b1.write(0x00);
        byte[] inner = b1.toByteArray();
        ByteArrayOutputStream b2 = new ByteArrayOutputStream(inner.length + 8);
        // Field 9 with wire type 2 gives tag 0x4A. The inner message must be complete before its
        // length can be written.
        writeTag(b2, 9, 2);
        writeVarint(b2, inner.length);
        b2.write(inner, 0, inner.length);
        return encodeEnvelope(senderId, channelId, b2.toByteArray(), ts);
    }

    /**
     * Writes the body as field 1, the timestamp as field 2 and the owner/scope metadata
     * as field 4, followed by the fixed trailers.
     */
    public static byte[] encodeEnvelope(String ownerId, String scopeId, byte[] body, long ts) {
        // Null ids become empty strings, so they are written as zero-length fields instead of
        // failing.
        if (ownerId == null) {
            ownerId = "";
        }
        if (scopeId == null) {
            scopeId = "";
        }
        java.nio.charset.Charset enc = java.nio.charset.StandardCharsets.UTF_8;
        byte[] ownerIdBytes = ownerId.getBytes(enc);
        byte[] scopeIdBytes = scopeId.getBytes(enc);

        int metaCap = ownerIdBytes.length + scopeIdBytes.length + 16;
        // The metadata is buffered on its own because field 4 below needs the total length before
        // the bytes.
        java.io.ByteArrayOutputStream meta = new java.io.ByteArrayOutputStream(metaCap);
        // Fixed bytes open the metadata and, after the scope id, close it. Only the two ids vary.
        meta.write(0x0A);
        meta.write(0x00);
        writeTag(meta, 2, 2);
        writeVarint(meta, ownerIdBytes.length);
        meta.write(ownerIdBytes, 0, ownerIdBytes.length);
        writeTag(meta, 3, 2);
        writeVarint(meta, scopeIdBytes.length);
        meta.write(scopeIdBytes, 0, scopeIdBytes.length);
        meta.write(0x28);
        meta.write(0x00);
        meta.write(0x30);
        meta.write(0x00);
        byte[] metadatas = meta.toByteArray();

        // This is only a capacity hint for body, metadata, tags and trailers; the stream grows
        // past it if needed.
        int cap = meta.size() + body.length + 48;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(cap);
        writeTag(out, 1, 2);
        writeVarint(out, body.length);
        out.write(body, 0, body.length);
        // The timestamp is a varint with wire type 0. A negative ts takes ten bytes because
        // writeVarint shifts it as unsigned.
        writeTag(out, 2, 0);
        writeVarint(out, ts);
        out.write(0x1A);
        out.write(0x00);

        writeTag(out, 4, 2);
        writeVarint(out, metadatas.length);
        out.write(metadatas, 0, metadatas.length);
        out.write(WIRE_FOOTER, 0, WIRE_FOOTER.length);
        out.write(WIRE_HEADER, 0, WIRE_HEADER.length);
        return out.toByteArray();
    }

    /** Writes a field key made of the field number and the wire type. */
    public static void writeTag(java.io.ByteArrayOutputStream out, int fieldNumber, int wireType) {
        // The tag is fieldNumber << 3 | wireType. Field 4 with wire type 2 gives 34, and field
        // numbers up to 15 fit in one byte.
        writeVarint(out, (long) wireType | fieldNumber << 3);
    }

    /** Writes the value as an unsigned base-128 varint. */
    public static void writeVarint(ByteArrayOutputStream out, long value) {
        // While any bit above the low seven is set, this writes those seven bits with the
        // continuation bit 0x80 and then shifts right unsigned. For example, 300 becomes 0xAC then
        // 0x02, and values 0 to 127 take one byte.
        for (; (~0x7fL & value) != 0L; value >>>= 7) {
            out.write((int) value & 0x7f | 0x80);
        }
        // The last byte has its top bit clear, which marks where the varint ends.
        out.write((int) value);
    }

    /**
     * HKDF extract-and-expand with the given MAC algorithm.
     */
    public static byte[] deriveKey(String macAlgorithm, byte[] inputKey, byte[] salt, byte[] info, int size)
            throws GeneralSecurityException {
        Mac mac = CryptoEngineFactory.MAC.provider.getInstance(macAlgorithm);
        // Output is capped at 255 MAC blocks, so the one-byte counter below never wraps. With a
        // 32-byte MAC the cap is 8160 bytes.
        if (size <= mac.getMacLength() * 255) {
            // An empty salt is replaced by a zero-filled key as long as one MAC output.
            if (salt.length == 0) {
                mac.init(new SecretKeySpec(new byte[mac.getMacLength()], macAlgorithm));
            } else {
                mac.init(new SecretKeySpec(salt, macAlgorithm));
            }
            // The extract step MACs the input key under the salt, and the result keys every expand
            // block.
            byte[] pseudoRandomKey = mac.doFinal(inputKey);
            byte[] result = new byte[size];
            mac.init(new SecretKeySpec(pseudoRandomKey, macAlgorithm));
            byte[] block = new byte[0];
            int counter = 1;
            int offset = 0;
            while (true) {
                // Each block MACs the previous block (empty for the first), then info, then the
                // counter, which starts at 1.
                mac.update(block);
                mac.update(info);
                mac.update((byte) counter);
                block = mac.doFinal();
                // The loop stops once the current block would reach or pass size, and only that
                // block is copied in part. With 32-byte blocks and size 40, block 1 fills bytes
                // 0–31 and block 2 supplies the last 8. With size 0, one block is computed and
                // nothing is copied.
                if (block.length + offset >= size) {
                    break;
                }
                System.arraycopy(block, 0, result, offset, block.length);
                offset += block.length;
                counter++;
            }
            System.arraycopy(block, 0, result, offset, size - offset);
            return result;
        }
        // Sizes above the cap go to SecurityErrors.fail; if that call returns, the method returns
        // null.
        SecurityErrors.fail("size too large");
        return null;
    }

    @Override
    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Stores the given elevation and the card's compat-padding and corner-overlap flags in its
     * CardBackground, then works out the content padding from that background's padding and
     * radius.
     */
    public static void updateCardPadding(CardView$a cardViewDelegate, float elevation) {
        CardBackground background = cardViewDelegate.a;
        boolean useCompatPadding = cardViewDelegate.this$0.getUseCompatPadding();
        CardView cardView = cardViewDelegate.this$0;
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The background changes only when one of the three values differs, which avoids repeating
        // the bounds update and the invalidation.
        if (elevation != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = elevation;
            background.insetForPadding = useCompatPadding;
            background.insetForRadius = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // Without compat padding, zero is passed for all four sides and no other padding is
        // computed.
        if (!cardView.getUseCompatPadding()) {
            cardViewDelegate.a(0, 0, 0, 0);
            return;
        }

        CardBackground drawable = cardViewDelegate.a;
        float padding = drawable.padding;
        float radius = drawable.radius;

        float f;
        if (cardView.getPreventCornerOverlap()) {
            // When corner overlap is prevented, (1 − COS_45) times the radius is added on every
            // side.
            f = (float) ((1.0 - CardDimens.COS_45) * radius + padding);
        } else {
            int shadowMode = CardDimens.shadowMode;
            f = padding;
        }
        // Both values round up. Without overlap prevention and with padding 3, horizontal is 3 and
        // vertical is ceil(4.5) = 5.
        int horizontalPadding = (int) Math.ceil(f);
        int verticalPadding = (int) Math.ceil(cardView.getPreventCornerOverlap()
                ? (float) ((1.0 - CardDimens.COS_45) * radius + padding * 1.5F)
                : padding * 1.5F);
        cardViewDelegate.a(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    /**
     * Skips byteCount bytes, or stops without error if the source ends first.
     */
    public static void skipFully(ByteSource source, long byteCount) throws IOException {
        Preconditions3.checkArgument(byteCount >= 0);
        long n = byteCount;
        while (n > 0) {
            // skip may move fewer bytes than asked, or none, so the loop repeats with what is
            // left.
            long skipped = source.skip(n);
            if (skipped > 0) {
                n -= skipped;
                continue;
            }
            // When skip makes no progress, reading one byte tells end of stream (-1, stop) from a
            // stall (count that byte). Asking for 10 when skip returns 4 and then 0: the read
            // leaves 5 to skip.
            if (source.read() == -1) {
                break;
            }
            else {
                skipped = 1;
                n -= skipped;
            }
        }
    }

    /**
     * Returns the application_locales attribute of the first locales element in the app's private
     * record file. It returns "" when the file is missing or cannot be parsed, and an empty result
     * also deletes the file.
     */
    public static String readAppLocales(Context context) {
        String attrString;
        // Uses the same lock as storeAppLocales, so within this process a read never overlaps a
        // write.
        synchronized (FontLocaleUtils.lock) {
            attrString = "";
            FileInputStream inputStr;
            try {
                inputStr = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            } catch (FileNotFoundException e) {
                return "";
            }
            try {
                XmlPullParser xmlPullParser = Xml.newPullParser();
                xmlPullParser.setInput(inputStr, "UTF-8");
                // The starting depth bounds the scan: an END_TAG at or above it stops reading.
                int depth = xmlPullParser.getDepth();
                while (true) {
                    int next = xmlPullParser.next();
                    // The event codes are XmlPullParser constants: 1 is END_DOCUMENT, 3 is
                    // END_TAG, 4 is TEXT. Deeper end tags and text are skipped.
                    if (next != 1) {
                        if (next != 3 || xmlPullParser.getDepth() > depth) {
                            if (next != 3) {
                                if (next == 4) continue;
                                // Any START_TAG other than locales is passed over, and the first
                                // locales element ends the scan.
                                if (xmlPullParser.getName().equals("locales")) {
                                    attrString = xmlPullParser.getAttributeValue(null, "application_locales");
                                    break;
                                }
                            } else continue;
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // Parse and I/O errors are only logged; the result stays "" and the file is
                // deleted below.
                Log.w("AppLocalesStorageHelper", "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            } finally {
                if (inputStr != null) {
                    try {
                        inputStr.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Deleting an empty or unreadable record means the next read finds no file and returns
            // "" at once.
            if (attrString.isEmpty()) {
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            }
        }
        return attrString;
    }

    /**
     * Writes str as the application_locales attribute of a single locales element, replacing the
     * file. An empty string deletes the file instead.
     */
    public static void storeAppLocales(Context context, String str) {
        synchronized (FontLocaleUtils.lock) {
            if (str.equals("")) {
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
                return;
            }
            FileOutputStream outputStr;
            try {
                // Mode 0 is Context.MODE_PRIVATE, which replaces any existing content.
                outputStr = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", 0);
            } catch (FileNotFoundException e) {
                Log.w("AppLocalesStorageHelper", "Storing App Locales : FileNotFoundException: Cannot open file androidx.appcompat.app.AppCompatDelegate.application_locales_record_file for writing ");
                return;
            }
            XmlSerializer xmlSerializer = Xml.newSerializer();
            try {
                xmlSerializer.setOutput(outputStr, null);
                xmlSerializer.startDocument("UTF-8", Boolean.valueOf(true));
                xmlSerializer.startTag(null, "locales");
                xmlSerializer.attribute(null, "application_locales", str);
                xmlSerializer.endTag(null, "locales");
                xmlSerializer.endDocument();
            } catch (Exception exc) {
                // Errors are only logged, so a failure midway can leave a partly written file; the
                // next read then fails to parse it and deletes it.
                Log.w("AppLocalesStorageHelper", "Storing App Locales : Failed to persist app-locales in storage ", exc);
            } finally {
                if (outputStr != null) {
                    try {
                        outputStr.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * No family name is passed, so createTypeface uses the default family with this weight and
     * style.
     */
    @Override
    public Typeface fontResult(FontWeightStyle name, int style) {
        return createTypeface(null, name, style);
    }

    @Override
    public Typeface familyResult(FontFamily family, FontWeightStyle name, int style) {
        String str1 = family.familyName;
        // Weight divided by 100 picks a suffix: 0–199 thin, 200–399 light, 500–599 medium,
        // 800–1099 black. Weights 400–499, 600–799 and 1100 or more keep the bare name. For
        // example, family "sans" at weight 300 tries "sans-light".
        int weightClass = name.weight / 100;

        if (weightClass >= 0 && weightClass < 2) {
            str1 = TextJoiner.concat(str1, "-thin");
        }
        else if (2 <= weightClass && weightClass < 4) {
            str1 = TextJoiner.concat(str1, "-light");
        }
        else if (weightClass != 4) {
            if (weightClass == 5) {
                str1 = TextJoiner.concat(str1, "-medium");
            } else if ((6 > weightClass || weightClass >= 8) && 8 <= weightClass && weightClass < 11) {
                str1 = TextJoiner.concat(str1, "-black");
            }
        }

        Typeface typeface = null;
        if (str1.length() != 0) {
            Typeface typeFace1 = createTypeface(str1, name, style);
            Typeface typeFace2 = Typeface.create(Typeface.DEFAULT, LibraryStatics.classifyRange(name, style));
            // The suffixed typeface is used only if it differs from both the default typeface in
            // this style and the unnamed createTypeface result. Otherwise the bare family name is
            // used.
            if (!ObjectsUtil.areEqual(typeFace1, typeFace2) && !ObjectsUtil.areEqual(typeFace1, createTypeface(null, name, style))) {
                typeface = typeFace1;
            }
        }
        if (typeface == null) typeface = createTypeface(family.familyName, name, style);
        return typeface;
    }

    /**
     * Monitor shared by readAppLocales and storeAppLocales, so access to the locales record file
     * is serialized.
     */
    public static final Object lock = new Object();

    public static Typeface createTypeface(String str, FontWeightStyle weightStyle, int style) {
        // Style 0 with the default weight and no name returns Typeface.DEFAULT directly.
        if (style == 0 && ObjectsUtil.areEqual(weightStyle, FontWeightStyle.DEFAULT) && (str == null || str.length() == 0)) {
            return Typeface.DEFAULT;
        }
        // All other cases pass the int from LibraryStatics.classifyRange to Typeface. A null or
        // empty name uses the default family with that style.
        int i = LibraryStatics.classifyRange(weightStyle, style);
        if (str == null || str.length() == 0) {
            return Typeface.defaultFromStyle(i);
        }
        else {
            return Typeface.create(str, i);
        }
    }

    /**
     * Moves along the node chain while the next node still has a non-null link, and when the chain
     * ends reads the root from the last node. Each getClass() call throws NullPointerException if
     * a value on the way is null.
     */
    public static final ComposeRootNode findRootNode(ComposeRootNode composeRootNode) {
        androidx.compose.ui.node.e layoutNode = composeRootNode.coordinator.layoutNode;
        while (true) {
            androidx.compose.ui.node.e layoutNode2 = layoutNode.H();
            if ((layoutNode2 != null ? layoutNode2.h_3 : null) != null) {
                layoutNode.H().h_3.getClass();
                androidx.compose.ui.node.e parent = layoutNode.H();
                parent.getClass();
                layoutNode = parent.h_3;
                layoutNode.getClass();
            } else {
                ComposeRootNode root = layoutNode.F.d.d1();
                root.getClass();
                return root;
            }
        }
    }

    /**
     * Appends a LambdaNodeElement wrapping block to the given modifier chain through then.
     */
    public static final ComposeNode applyPointerInput(ComposeNode modifier, Function3 block) {
        return modifier.then(new LambdaNodeElement(block));
    }
}

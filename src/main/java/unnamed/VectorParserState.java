/*
 * Reads float attributes from a vector resource while collecting the configuration bits that can
 * change them; states compare by parser and collected bits.
 */
package unnamed;

import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * A wrapper around the xml parser that also keeps track of the config changes from
 * the parsing of resources.
 */
public final class VectorParserState {
    public final XmlPullParser parser;
    public int changingConfigs;
    public final ImPathCallback paramsCache;

    public VectorParserState(XmlResourceParser parser) {
        this.parser = parser;
        changingConfigs = 0;
        ImPathCallback cache = new ImPathCallback();
        cache.values = new float[64];
        paramsCache = cache;
    }

    public final float readFloat(TypedArray a, String name, int index, float defaultValue) {
        // The typed array is read only when ParserUtils.isValidAttribute accepts the name for this
        // parser; otherwise the default is returned.
        float value = ParserUtils.isValidAttribute(parser, name) ? a.getFloat(index, defaultValue) : defaultValue;
        // The array's changing configurations are merged even when the default was used.
        addConfig(a.getChangingConfigurations());

        return value;
    }

    public final void addConfig(int added) {
        // Bits are only ever added: 0x1 then 0x4 gives 0x5, and nothing clears them.
        changingConfigs = added | changingConfigs;
    }

    /**
     * paramsCache takes no part in equality, so two states on the same parser with the same bits
     * are equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VectorParserState)) {
            return false;
        }
        VectorParserState state = (VectorParserState) other;
        if (!Intrinsics.areEqual(parser, state.parser)) {
            return false;
        }
        return changingConfigs == state.changingConfigs;
    }

    @Override
    public final int hashCode() {
        // The hash changes as readFloat adds bits, so a state should not sit in a hashed
        // collection while parsing continues.
        return parser.hashCode() * 31 + changingConfigs;
    }

    @Override
    public final String toString() {
        // Produces text such as "AndroidVectorParser(xmlParser=..., config=5)".
        return StringBuilderHelper.appendAndBuild(new StringBuilder("AndroidVectorParser(xmlParser=").append(parser).append(", config="), changingConfigs, ')');
    }
}

/*
 * Holds five Codec instances, one each for paragraph, span, verbatim TTS, URL and link
 * annotations, each pairing an encoder with its decoder, created once in the static initializer
 * when the class loads.
 */
package unnamed;

public final class CodecRegistry {

    public static final Codec paragraphCodec;

    public static final Codec spanCodec;

    public static final Codec verbatimTtsCodec;

    public static final Codec urlCodec;

    public static final Codec linkCodec;

	static  {
		paragraphCodec = new Codec(new ParagraphEncoder(), new ParagraphDecoder(0));
		spanCodec = new Codec(new SpanEncoder(0), new SpanDecoder(1));
		verbatimTtsCodec = new Codec(new VerbatimTtsEncoder(), new VerbatimTtsDecoder(1));
		urlCodec = new Codec(new UrlEncoder(), new UrlDecoder(1));
		linkCodec = new Codec(new LinkEncoder(), new LinkDecoder());
	}
}

/*
 * Adapter that reads tokens whose kind has ordinal 5 or 6 through the configured NumberStrategy,
 * consumes ordinal 8 as null, and throws JsonFormatException with the path for anything else.
 * FACTORY wraps a shared instance that uses the lazily parsed policy.
 */
package unnamed;

import java.io.IOException;

public final class NumberTypeAdapter2 extends ValueAdapter {
    public static final NumberAdapterFactory FACTORY = new NumberAdapterFactory(new NumberTypeAdapter2(NumberPolicy.LAZILY_PARSED_NUMBER));

    public final NumberStrategy numberStrategy;

	  public NumberTypeAdapter2(NumberStrategy numberStrategy) {
	    this.numberStrategy = numberStrategy;
	  }

	  @Override 
	  public Object read(JsonTokenReader in) throws IOException {
	    TokenKind jsonToken = in.peekToken();
	    switch (jsonToken.ordinal()) {
	      case 8:
	        in.readNull();
	        return null;
	      case 5:
	      case 6:
	        return numberStrategy.readNumber(in);
	      default:
	        throw new JsonFormatException("Expecting number, got: " + jsonToken + "; at path " + in.getPath());
	    }
	  }

	  @Override 
	  public void write(JsonTokenWriter out, Object value) throws IOException {
	    // A value that is not a Number fails the cast with ClassCastException.
	    out.writeNumber((Number) value);
	  }
}

/*
 * Static helpers that read an integer from XML text, append an exception message to a builder,
 * post a readable error message to a LiveEvent, and wrap a throwable in an unchecked exception.
 */
package unnamed;

import android.app.Application;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ErrorMessageBuilder {
    public static int parseIntFromXml(XmlPullParser xmlParser) throws IOException, XmlPullParserException {
        // Advances by exactly one event before reading, so the parser must sit just before the
        // number's text; text that is not a number throws NumberFormatException.
        xmlParser.next();
        String attrValue = xmlParser.getText();
        return Integer.parseInt(attrValue);
    }

    public static String appendErrorMessage(Exception e, StringBuilder sb) {
        String message = e.getMessage();
        // A null exception message is appended as the four letters null.
        sb.append(message);
        return sb.toString();
    }

    public static void postErrorMessage(Application application, Application context, Throwable ex, LiveEvent<String> liveData) {
        // Only application is null-checked; the message itself is built from context.
        Objects.requireNonNull(application);
        liveData.postValue(ErrorMessages.getMessage(context, ex));
    }

    public static void rethrow(Throwable cause) {
        throw new RuntimeException(cause);
    }
}

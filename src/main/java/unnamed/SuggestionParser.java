/*
 * Walks the suggestion XML with a pull parser and collects each suggestion element's data
 * attribute in document order, skipping empty ones. Any exception yields null, and the stream is
 * closed either way.
 */
package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the toolbar XML of search suggestions:
 * {@code <toplevel><CompleteSuggestion><suggestion data="..."/></CompleteSuggestion></toplevel>}.
 */
public class SuggestionParser {

    /**
     * The suggestions in order, or null when the XML cannot be read. Closes the stream.
     */
    public static ArrayList<String> parse(InputStream stream) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser detect the encoding from the XML itself.
            parser.setInput(stream, null);
            ArrayList<String> suggestions = new ArrayList<>();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only the tag name is checked, so a suggestion element anywhere in the document
                // counts, not only one under CompleteSuggestion.
                if (event == XmlPullParser.START_TAG && "suggestion".equals(parser.getName())) {
                    String data = parser.getAttributeValue(null, "data");
                    if (!StringUtils.isEmpty(data)) {
                        suggestions.add(data);
                    }
                }
            }
            return suggestions;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

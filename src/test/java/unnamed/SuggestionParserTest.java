/*
 * Checks that SuggestionParser reads the suggestion list served for a search query, with
 * StandInServerRule's local server answering in the test.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SuggestionParserTest {

    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Test
    public void parsesSuggestionsOfTheSearchScreen() {
        // The query text pa is encoded into the q parameter, and every suggestion returned must
        // begin with it.
        String url = "http://suggestqueries.google.com/complete/search?ds=yt&output=toolbar&hl=pt-BR&q="
                + StringUtils.encode("pa");
        ArrayList<String> suggestions = SuggestionParser.parse(HttpUtils.openStream(url));
        assertFalse(suggestions.isEmpty());
        assertTrue(suggestions.contains("paper moon"));
        for (String s : suggestions) {
            assertTrue(s, s.startsWith("pa"));
        }
    }
}

/*
 * Checks how YoutubeJsonParser handles bad input and video durations given as ISO 8601 periods.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class YoutubeJsonParserTest {

    private static ByteArrayInputStream body(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void malformedOrEmptyBodyGivesNull() {
        // Truncated JSON, an empty body and a null stream each give null rather than throwing.
        assertNull(YoutubeJsonParser.parseTotalObject(body("{\"items\": [{\"id\": ")));
        assertNull(YoutubeJsonParser.parseTotalObject(body("")));
        assertNull(YoutubeJsonParser.parseTotalObject(null));
    }

    @Test
    public void durationInMillisecondsAndBadPeriodsSkipped() {
        YTItemObject item = new YTItemObject();
        // PT1H4M13S is 3600 + 240 + 13 = 3853 seconds, stored as 3853000 milliseconds next to the
        // original text.
        YoutubeJsonParser.parseDuration("{\"items\":[{\"contentDetails\":{\"duration\":\"PT1H4M13S\"}}]}", item);
        assertEquals(3853000, item.getContentDetailObject().getDuration());
        assertEquals("PT1H4M13S", item.getContentDetailObject().getDurationStr());

        YTItemObject other = new YTItemObject();
        // P1M has no T time part, and a null body has nothing to read; either way the item's
        // content details stay null.
        YoutubeJsonParser.parseDuration("{\"items\":[{\"contentDetails\":{\"duration\":\"P1M\"}}]}", other);
        YoutubeJsonParser.parseDuration(null, other);
        assertNull(other.getContentDetailObject());
    }
}

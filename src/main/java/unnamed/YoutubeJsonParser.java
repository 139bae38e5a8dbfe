/*
 * Turns YouTube Data API replies into model objects. A Gson instance with YTItemDeserializer
 * registered for YTIdObject maps a whole response stream to a YTTotalObject or to a list of
 * YTItemObject. A JSON reader pulls the ISO-8601 duration out of a videos reply. Every method
 * catches its own exceptions and prints them, then returns null or leaves its target unchanged,
 * and both stream methods close the stream they are given.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ypyproductions.youtubeapi.youtube.model.YTContentDetailObject;
import com.ypyproductions.youtubeapi.youtube.model.YTIdObject;
import com.ypyproductions.youtubeapi.youtube.model.YTItemDeserializer;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;
import com.ypyproductions.youtubeapi.youtube.model.YTTotalObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.joda.time.Period;
import org.joda.time.format.ISOPeriodFormat;
import org.joda.time.format.PeriodFormatter;
import org.json.JSONArray;
import org.json.JSONObject;

public class YoutubeJsonParser {
    public static final String TAG = YoutubeJsonParser.class.getSimpleName();

    /**
     * Reads only items[0].contentDetails.duration. For example "PT4M13S" parses to 4×60+13 = 253
     * seconds, stored as 253000 ms next to the original string. A missing field throws, is caught,
     * and leaves the object untouched.
     */
    public static void parseDuration(String json, YTItemObject object) {
        try {
            JSONObject rootObject = new JSONObject(json);
            if (rootObject.opt("items") != null) {
                JSONArray array = rootObject.getJSONArray("items");
                if (array.length() > 0) {
                    JSONObject firstItem = array.getJSONObject(0);
                    JSONObject contentObject = firstItem.getJSONObject("contentDetails");
                    String duration = contentObject.getString("duration");
                    PeriodFormatter formatter = ISOPeriodFormat.standard();
                    Period period = formatter.parsePeriod(duration);
                    // Joda's toStandardSeconds throws for periods with years or months, since
                    // those have no fixed length, so such a value ends in the catch.
                    int seconds = period.toStandardSeconds().getSeconds();
                    int durationMs = seconds * 1000;

                    YTContentDetailObject contentDetail = new YTContentDetailObject();
                    contentDetail.setDurationStr(duration);
                    contentDetail.setDuration(durationMs);
                    object.setContentDetailObject(contentDetail);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A null stream gives null after a printed trace, with nothing thrown. A non-null stream is
     * closed whether or not parsing succeeds, and a parse failure returns null.
     */
    public static YTTotalObject parseTotalObject(InputStream stream) {
        YTTotalObject object = null;
        if (stream == null) {
            // The exception is built only to print a stack trace; it is never thrown.
            new Exception(TAG + " data can not null").printStackTrace();
        }
        else {
            try {
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(YTIdObject.class,
                                new YTItemDeserializer()).create();
                object = gson.fromJson(new InputStreamReader(stream),
                        YTTotalObject.class);
            } catch (Exception e) {
                e.printStackTrace();
                object = null;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return object;
    }

    /**
     * Parses a top-level JSON array in the same way as parseTotalObject, with the same null
     * handling and closing rules.
     */
    public static ArrayList<YTItemObject> parseItemList(InputStream stream) {
        ArrayList<YTItemObject> listYtItemObjects = null;
        if (stream == null) {
            new Exception(TAG + " data can not null").printStackTrace();
        }
        else {

            try {
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(YTIdObject.class,
                                new YTItemDeserializer()).create();
                // The anonymous TypeToken subclass keeps the ArrayList<YTItemObject> element type,
                // which erasure would otherwise lose, so Gson builds YTItemObject elements.
                Type listType = new TypeToken<ArrayList<YTItemObject>>() {
                }.getType();
                listYtItemObjects = gson.fromJson(new InputStreamReader(stream), listType);
            } catch (Exception e) {
                e.printStackTrace();
                listYtItemObjects = null;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return listYtItemObjects;
    }
}

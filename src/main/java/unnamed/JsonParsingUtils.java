/*
 * Static helpers that turn JSON into model lists and result objects, with a new Gson instance
 * built on each call. Each helper returns null when its input is null or when parsing throws. It
 * prints the stack trace instead of passing the error on, so callers must null-check every result.
 * Playlist parsing also normalises each parsed playlist so its track-id list is not null
 * afterwards.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dalrelix.advanced.free.music.player.model.KeywordModel;
import com.dalrelix.advanced.free.music.player.model.PlaylistModel;
import com.dalrelix.advanced.free.music.player.model.ResultCategoryModel;
import com.dalrelix.advanced.free.music.player.model.ResultKeywordModel;
import com.dalrelix.advanced.free.music.player.model.ResultModel;

import java.io.Reader;
import java.util.ArrayList;

public class JsonParsingUtils implements LocaleCodes {
    public static final String TAG = JsonParsingUtils.class.getSimpleName();

    public static ArrayList<PlaylistModel> parsePlaylists(String json) {
        try {
            if (json != null) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // PlaylistModel objects instead of generic maps.
                ArrayList<PlaylistModel> list = new GsonBuilder().create()
                        .fromJson(json,
                                new TypeToken<ArrayList<PlaylistModel>>() {
                                }.getType());
                if (list != null && list.size() > 0) {
                    for (PlaylistModel model : list) {
                        // Gson leaves a field null when the JSON omits it, so an empty list is
                        // filled in and code reading the track ids needs no null check.
                        if (model.getListTrackIds() == null) {
                            model.setListTrackIds(new ArrayList<String>());
                        }
                    }
                }
                // An empty JSON array comes back as an empty list, while a JSON null literal comes
                // back as null.
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ArrayList<KeywordModel> parseKeywords(Reader reader) {
        try {
            if (reader != null) {
                ArrayList<KeywordModel> list = new GsonBuilder()
                        .create()
                        .fromJson(reader,
                                new TypeToken<ArrayList<KeywordModel>>() {
                                }.getType());
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a null reader, for any type other than 26 or 27, or when Gson throws.
     */
    public static ResultModel parseResult(Reader reader, int type) {
        try {
            if (reader != null) {
                // 26: all categories, 27: keywords
                if (type == 26) {
                    ResultCategoryModel result = new GsonBuilder().create()
                            .fromJson(reader, ResultCategoryModel.class);
                    return result;
                } else if (type == 27) {
                    ResultKeywordModel result = new GsonBuilder().create()
                            .fromJson(reader, ResultKeywordModel.class);
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

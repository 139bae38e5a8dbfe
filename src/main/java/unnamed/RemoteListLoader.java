package unnamed;

import android.content.Context;

import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.model.CategoryModel;
import com.dalrelix.advanced.free.music.player.model.ResultKeywordModel;
import com.dalrelix.advanced.free.music.player.model.ResultModel;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;
import com.ypyproductions.youtubeapi.youtube.model.YTTotalObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads the program's own list server (genre categories, top artists, trending keywords) and
 * fills categories from the video service.
 */
public class RemoteListLoader {
    public static final String LIST_SERVER = "http://lists.dalrelix.example/music/api/";

    /**
     * The list server's answer at that path, parsed as the type (26 categories, 27 keywords) that
     * JsonParsingUtils.parseResult reads; null when it cannot be had.
     */
    public static ResultModel fetchResult(String path, int type) {
        InputStream stream = HttpUtils.openStream(LIST_SERVER + path);
        if (stream == null) {
            return null;
        }
        try {
            ResultModel result = JsonParsingUtils.parseResult(new InputStreamReader(stream, "UTF-8"), type);
            return result != null && result.isResultOk() ? result : null;
        } catch (IOException e) {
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

    /**
     * The trending keywords, or null when they cannot be had.
     */
    public static ArrayList<String> fetchTopKeywords() {
        ResultModel result = fetchResult("keywords", 27);
        return result != null ? ((ResultKeywordModel) result).getData() : null;
    }

    /**
     * Sets the category's video count from its playlist on the video service and, with withImage,
     * its image from the playlist's first video. Leaves it as it is when that fails.
     */
    public static void fillPlaylistInfo(Context context, CategoryModel category, boolean withImage) {
        if (StringUtils.isEmpty(category.getPlaylistId())) {
            return;
        }
        YTTotalObject total = YoutubeApi.getPlaylistItems(context, context.getString(R.string.youtube_api_key),
                "playlistItems?", category.getPlaylistId(), null, 1);
        if (total != null && total.isResultOk()) {
            category.setNumberVideo(total.getTotalResults());
            ArrayList<YTItemObject> items = total.getListItemObjects();
            if (withImage && items.size() > 0 && !StringUtils.isEmpty(items.get(0).getArtWorkUrl())) {
                category.setImg(items.get(0).getArtWorkUrl());
            }
        }
    }
}

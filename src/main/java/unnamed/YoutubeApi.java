/*
 * Builds query URLs for the YouTube Data API v3 and sends them with headers naming the app package
 * and the SHA-1 of its signing certificate. YoutubeJsonParser turns each reply stream into a
 * YTTotalObject. searchItems, getPlaylistItems and getRelatedVideos share one pattern: build the
 * query string, call executeSignedRequest, then parse the body. When asked, search results get one
 * extra videos request per item through fillDuration, and successful playlist results get a new id
 * object attached to every item. searchLyrics works apart from these: it cleans a track title into
 * artist and song, queries a lyrics search service and returns the first match's text.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.google.common.io.BaseEncoding;
import com.ypyproductions.youtubeapi.youtube.model.YTIdObject;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;
import com.ypyproductions.youtubeapi.youtube.model.YTTotalObject;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class YoutubeApi {
    public static final String TAG = YoutubeApi.class.getSimpleName();

    /**
     * Blocks until the reply arrives, because execute is synchronous. Returns null only when the
     * call throws IOException; otherwise it returns the Response whatever its HTTP status, and
     * callers consume its body.
     */
    public static Response executeSignedRequest(Context context, String urlRequest)
    {
        Response resp = null;
        try {
            // The fingerprint is looked up again for every request; nothing here caches it.
            String certificate = getCertificateSha1(context);
            Request request = new Request.Builder()
                    .url(urlRequest)
                    .addHeader("X-Android-Package", context.getPackageName())
                    .addHeader("X-Android-Cert", certificate)
                    .build();
            resp = HttpClient.getClient().newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Returns the lowercase hex SHA-1 of the package's first signature, or null when the package
     * info has no usable signature or the lookup throws.
     */
    public static String getCertificateSha1(Context context) {
        String certificate = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only signatures[0] is hashed, so an app signed with several certificates sends just
            // that one fingerprint.
            if (info != null && info.signatures != null && info.signatures.length != 0 && info.signatures[0] != null)
                certificate = sha1Hex(info.signatures[0]);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return certificate;
    }

    /**
     * Hashes the raw certificate bytes. Base16 in lower case turns the 20-byte digest into 40 hex
     * characters with no separators. Returns null if hashing throws.
     */
    private static String sha1Hex(Signature signature) {
        byte[] bytes = signature.toByteArray();
        String signatureHex = null;

        // Compute the SHA1 hash
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] digest = md.digest(bytes);

            // Convert the hash bytes to hex format
            final BaseEncoding baseEncoding = BaseEncoding.base16().lowerCase();
            signatureHex = baseEncoding.encode(digest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signatureHex;
    }

    /**
     * Fixes the search type of searchItems to "video".
     */
    public static YTTotalObject searchVideos(Context context, String apiKey, String query,
                                             String pageToken, int maxResults, boolean getDuration) {
        return searchItems(context, apiKey, query, "video", pageToken, maxResults, getDuration);
    }

    /**
     * query, type and pageToken are appended exactly as given, so any encoding they need must be
     * done by the caller.
     */
    public static YTTotalObject searchItems(Context context,
                                            String apiKey,
                                            String query,
                                            String type,
                                            String pageToken,
                                            int maxResults,
                                            boolean getDuration) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://www.googleapis.com/youtube/v3/")
                .append("search?");
        // String.format inserts apiKey as the first argument; a null key becomes the text "null".
        builder.append(String.format("key=%1$s", apiKey));
        builder.append("&");
        builder.append("q=" + query);
        builder.append("&");
        builder.append("part=snippet");
        builder.append("&");
        builder.append("type=");
        builder.append(type);
        builder.append("&");
        builder.append("maxResults=" + String.valueOf(maxResults));
        // A null or empty pageToken leaves the parameter out of the URL.
        if (!TextUtils.isEmpty(pageToken)) {
            builder.append("&");
            builder.append("pageToken=");
            builder.append(pageToken);
        }
        String urlString = builder.toString();
        Logger.log(TAG, "==============>getYTItemListByQuery=" + urlString);
        Response resp = executeSignedRequest(context, urlString);
        // A null response passes null to the parser, which prints a trace and returns null, so a
        // failed call surfaces as a null result.
        YTTotalObject ytTotalObject = YoutubeJsonParser.parseTotalObject(resp!=null?resp.body().byteStream():null);
        if (ytTotalObject != null) {
            if (ytTotalObject.isResultOk()) {
                // Durations are fetched only for an ok result. Each item costs one more blocking
                // request, so a page of 10 items makes 11 calls in all.
                if (getDuration) {
                    ArrayList<YTItemObject> listItemObjects = ytTotalObject.getListItemObjects();
                    if (listItemObjects != null && listItemObjects.size() > 0) {
                        for (YTItemObject object : listItemObjects) {
                            fillDuration(context, object, apiKey);
                        }
                    }
                }
            }
        }
        return ytTotalObject;
    }

    /**
     * endpoint must include the trailing "?", such as "playlists?", because the key is appended
     * straight after it. Only "playlists?" sends parentId as channelId; everything else sends it as
     * playlistId.
     */
    public static YTTotalObject getPlaylistItems(Context context,
                                                 String apiKey, String endpoint, String parentId, String pageToken, int maxResults) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://www.googleapis.com/youtube/v3/")
                .append(endpoint);
        builder.append(String.format("key=%1$s", apiKey));
        builder.append("&");
        if (endpoint.equalsIgnoreCase("playlists?")) {
            builder.append("channelId=" + parentId);
        } else {
            builder.append("playlistId=" + parentId);
        }
        builder.append("&");
        builder.append("part=snippet");
        builder.append("&");
        builder.append("maxResults=" + String.valueOf(maxResults));
        if (!TextUtils.isEmpty(pageToken)) {
            builder.append("&");
            builder.append("pageToken=");
            builder.append(pageToken);
        }
        String urlString = builder.toString();
        Logger.log(TAG, "==============>getYTItemListOfYoutubeList=" + urlString);
        Response resp = executeSignedRequest(context, urlString);
        YTTotalObject ytTotalObject = YoutubeJsonParser.parseTotalObject(resp!=null?resp.body().byteStream():null);
        if (ytTotalObject != null) {
            if (ytTotalObject.isResultOk()) {
                // For every endpoint, each item of an ok result gets a new YTIdObject of type 2
                // whose playlist id is the item's getId() value, replacing the id object the
                // deserializer built.
                ArrayList<YTItemObject> listItemObjects = ytTotalObject.getListItemObjects();
                if (listItemObjects != null && listItemObjects.size() > 0) {
                    for (YTItemObject itemObject : listItemObjects) {
                        YTIdObject idObject = new YTIdObject();
                        idObject.setType(2);
                        idObject.setPlaylistId(itemObject.getId());
                        itemObject.setIdObject(idObject);
                    }
                }
            }
        }
        return ytTotalObject;
    }

    /**
     * Unlike the other list methods, maxResults comes before pageToken here. The search uses
     * relatedToVideoId in place of q, fetches no durations, and returns the parsed result without
     * checking isResultOk.
     */
    public static YTTotalObject getRelatedVideos(Context context,
                                                 String apiKey,
                                                 String videoId, int maxResults, String pageToken) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://www.googleapis.com/youtube/v3/").append(
                "search?");
        builder.append(String.format("key=%1$s", apiKey));
        builder.append("&");
        builder.append("relatedToVideoId=" + videoId);
        builder.append("&");
        builder.append("part=snippet");
        builder.append("&");
        builder.append("type=");
        builder.append("video");
        builder.append("&");
        builder.append("maxResults=" + String.valueOf(maxResults));
        if (!TextUtils.isEmpty(pageToken)) {
            builder.append("&");
            builder.append("pageToken=");
            builder.append(pageToken);
        }
        String urlString = builder.toString();
        Logger.log(TAG, "==============>getListRelatedTrackObjects=" + urlString);
        Response resp = executeSignedRequest(context, urlString);
        return YoutubeJsonParser.parseTotalObject(resp!=null?resp.body().byteStream():null);
    }


    /**
     * Fetches the contentDetails part for one video id, and parseDuration attaches the result to
     * the object in place. Nothing is returned, and any failure is only printed, which leaves the
     * object without duration data. An object with an empty id gets no request at all.
     */
    public static void fillDuration(Context context,YTItemObject object,String apiKey) {
        if (object != null && !TextUtils.isEmpty(object.getId())) {
            String key = String.format("key=%1$s", apiKey);
            String id = "id=" + object.getId();
            String urlRequest = "https://www.googleapis.com/youtube/v3/" + "videos?" + key + "&" + id + "&part=contentDetails";
            Response response = executeSignedRequest(context,urlRequest);
            try {
                // body().string() reads the whole reply. A null response hands null to
                // parseDuration, whose own try catches the resulting failure.
                YoutubeJsonParser.parseDuration(response!=null?response.body().string():null,object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads a title shaped like "Artist - Song" and returns the text of the lyrics service's first
     * match. Returns null when the title cannot be split into two non-empty parts, when the
     * request fails, or when no match comes back.
     */
    public static String searchLyrics(String title, String apiKey) {
        String lyrics = null;
        if (!TextUtils.isEmpty(title)) {
            try {
                String trackTitle = null;
                // Everything from the first "(" onward is cut, then likewise from "ft." and from
                // "[". For example "Artist - Song (Official Video) [HD]" becomes "Artist - Song".
                // The "ft." check is case-sensitive.
                if (title.contains("(")) {
                    String sub = title.substring(title.indexOf("("));
                    String removeString = title.replace(sub, "").trim();
                    trackTitle = removeString;
                } else {
                    trackTitle = title;
                }
                if (trackTitle.contains("ft.")) {
                    String sub = trackTitle.substring(trackTitle.indexOf("ft."));
                    String removeString = trackTitle.replace(sub, "").trim();
                    trackTitle = removeString;
                }
                if (trackTitle.contains("[")) {
                    String sub = trackTitle.substring(trackTitle.indexOf("["));
                    String removeString = trackTitle.replace(sub, "").trim();
                    trackTitle = removeString;
                }
                // Splits on runs of hyphens, so "A -- B" also works. Only the first two parts are
                // used, so "A - B - Live" gives artist "A" and song "B". A title like "- Song"
                // yields an empty artist and is skipped below.
                String[] splittedTitle = trackTitle.split("\\-+");
                if (splittedTitle != null && splittedTitle.length >= 2) {
                    String artistName = splittedTitle[0].trim();
                    String songName = splittedTitle[1].trim();
                    Logger.log(TAG, "========>artist=" + artistName + "===>songName="
                            + songName);
                    if (!TextUtils.isEmpty(artistName)
                            && !TextUtils.isEmpty(songName)) {
                        // Both names go through StringUtils.encodeParam, while the key is appended
                        // as given.
                        String encodedMus = StringUtils.encodeParam(songName);
                        String encodedArt = "&art="
                                + StringUtils.encodeParam(artistName);
                        String encodedApiKey = "&apikey=" + apiKey;
                        String urlRequest = "https://api.vagalume.com.br/search.php?mus="
                                + encodedMus + encodedArt + encodedApiKey;
                        Logger.log(TAG, "===========>getLyricFromVagalumne="
                                + urlRequest);
                        // Sent through HttpClient.execute directly, so this request carries no
                        // package or certificate headers.
                        Response response = HttpClient.execute(urlRequest);
                        String result = response!=null?response.body().string():null;
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject rootObject = new JSONObject(result);
                                // Only the "text" of the first entry in the "mus" array is used. A
                                // reply without "mus", or an entry without "text", leaves lyrics
                                // null.
                                if (rootObject.opt("mus") != null) {
                                    JSONArray musArray = rootObject.getJSONArray("mus");
                                    if (musArray.length() > 0) {
                                        JSONObject musObject = musArray.getJSONObject(0);
                                        lyrics = musObject.getString("text");
                                    }
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return lyrics;
    }
}

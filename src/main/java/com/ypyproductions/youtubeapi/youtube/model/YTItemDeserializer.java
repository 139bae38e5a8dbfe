package com.ypyproductions.youtubeapi.youtube.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads an item's id, which arrives as a plain string or as an object with a kind and a videoId,
 * playlistId or channelId. The kind sets the type; saved items without a kind keep their type.
 */
public class YTItemDeserializer implements JsonDeserializer<YTIdObject> {

    @Override
    public YTIdObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        YTIdObject idObject = new YTIdObject();
        if (json.isJsonPrimitive()) {
            idObject.setVideoId(json.getAsString());
            return idObject;
        }
        if (!json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        idObject.setKind(getString(object, "kind"));
        idObject.setVideoId(getString(object, "videoId"));
        idObject.setPlaylistId(getString(object, "playlistId"));
        idObject.setChannelId(getString(object, "channelId"));
        String kind = idObject.getKind();
        if ("youtube#video".equals(kind)) {
            idObject.setType(1);
        } else if ("youtube#playlist".equals(kind)) {
            idObject.setType(2);
        } else if ("youtube#channel".equals(kind)) {
            idObject.setType(3);
        } else if (object.has("type")) {
            idObject.setType(object.get("type").getAsInt());
        }
        return idObject;
    }

    private static String getString(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element != null && !element.isJsonNull() ? element.getAsString() : null;
    }
}

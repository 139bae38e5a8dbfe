package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ypyproductions.youtubeapi.view.DBYoutubeView;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * Singleton holding the one playback queue: the track list, the current position, a track queued
 * to play next and the attached player view. Nothing here is synchronized except removeTrack, so
 * callers should stay on one thread.
 */
public class PlaybackQueue {
    private static final String TAG = PlaybackQueue.class.getSimpleName();

    private static PlaybackQueue instance;

    private ArrayList<YTItemObject> tracks;
    private int currentIndex = -1;
    private YTItemObject currentTrack;
    private YTItemObject queuedTrack;
    private Random random = new Random();
    private DBYoutubeView playerView;
    private int videoWidth = -1, videoHeight = -1;
    private int playState;
    private int saveModeButtonX, saveModeButtonY;

    private PlaybackQueue() {
    }

    /**
     * Lazily creates the instance without locking; two threads calling this at once for the first
     * time could each build one.
     */
    public static PlaybackQueue getInstance() {
        if (instance == null) {
            instance = new PlaybackQueue();
        }
        return instance;
    }

    /**
     * Clears the list in place before dropping it, so any caller still holding the list from
     * getTracks sees it empty afterwards.
     */
    public void reset() {
        if (tracks != null) {
            tracks.clear();
            tracks = null;
        }
        playState = 0;
        currentIndex = -1;
        queuedTrack = currentTrack = null;
    }

    /**
     * Sets the list of tracks to play
     */
    public void setTracks(ArrayList<YTItemObject> tracks) {
        // The old list is cleared in place, so passing the list returned by getTracks empties the
        // new list before it is read.
        if (this.tracks != null) {
            this.tracks.clear();
            this.tracks = null;
        }
        if (tracks != null) {
            if (tracks.size() > 0) {
                int index = -1;
                // Keeps the current track playing across a list swap: if its ID (case-insensitive)
                // is in the new list, only the index moves.
                if (currentTrack != null) {
                    // Attempt to find the current track in the new list of
                    // tracks
                    for (YTItemObject track : tracks) {
                        if (track.getId().equalsIgnoreCase(
                                currentTrack.getId())) {
                            // Found the currently playing track
                            index = tracks.indexOf(track);
                            break;
                        }
                    }
                }
                // The current track was not found or there is no current
                // track
                if (index == -1) {
                    // The head of the playback queue is now the head of the new
                    // list of tracks
                    index = 0;
                    // The current track is replaced only when it was not found; a found track
                    // keeps the existing object, not the one from the new list.
                    this.currentTrack = tracks.get(index);
                }
                currentIndex = index;
            }
            else {
                // A null argument leaves currentIndex and currentTrack unchanged, while an empty
                // list clears both.
                currentIndex = -1;
                currentTrack = null;
            }
        }
        this.tracks = tracks;
    }

    /**
     * Sets the current track being played to the given track.
     * Returns true if the track was found in the list.
     */
    public boolean selectTrack(YTItemObject track) {
        // currentTrack is set to the argument even when its ID is not in the list; a miss moves
        // the index to the head and returns false.
        boolean success = false;
        if (tracks != null && tracks.size() > 0) {
            if (track != null) {
                // Set the current track offset is the index in the list of the
                // track ID matching the specified ID
                currentTrack = track;
                currentIndex = -1;
                for (YTItemObject ytItemObject : tracks) {
                    if (ytItemObject.getId().equalsIgnoreCase(
                            track.getId())) {
                        currentIndex = tracks.indexOf(ytItemObject);
                        break;
                    }
                }
                Logger.log(TAG, "===========>track="
                        + track.getId() + "===>currentIndex="
                        + currentIndex);
                if (currentIndex < 0) {
                    // Reset the current track offset to the head of the queue
                    // if we could not find the specified track
                    currentIndex = 0;
                } else {
                    success = true;
                }
            }
        }
        return success;
    }

    /**
     * Returns the track list
     */
    public ArrayList<YTItemObject> getTracks() {
        return tracks;
    }

    /**
     * Matches IDs case-insensitively and returns the first hit; null for a null list or an empty
     * or null ID.
     */
    public YTItemObject findTrackById(String trackId) {
        if (tracks != null) {
            if (!TextUtils.isEmpty(trackId)) {
                if (tracks.size() > 0) {
                    // Find the track with the specified ID
                    for (YTItemObject object : tracks) {
                        if (object.getId()
                                .equalsIgnoreCase(trackId)) {
                            return object;
                        }
                    }
                }
            }

        }
        return null;
    }

    /**
     * Returns the current track data
     */
    public YTItemObject getCurrentTrack() {
        return currentTrack;
    }

    /**
     * Increment the track offset and return the track we're on
     */
    public YTItemObject getNextTrack(Context context) {
        YTItemObject track = null;
        if (tracks != null) {
            // A track placed by addTrackNext takes priority over shuffle and plain stepping, once:
            // it is cleared as soon as it is played. It is skipped silently if it has since left
            // the list.
            if (queuedTrack != null) {
                int index = tracks.indexOf(queuedTrack);
                if (index >= 0) {
                    queuedTrack = null;
                    currentIndex = index;
                    currentTrack = tracks.get(currentIndex);
                    return currentTrack;
                }
            }
            int size = tracks.size();
            Logger.log(TAG, "==========>currentIndex=" + currentIndex);
            if (size > 0) {
                // Upper bound is inclusive, so currentIndex == size still steps forward and wraps
                // to 0 instead of failing. With -1, nothing is returned until a track is selected.
                if (currentIndex >= 0 && currentIndex <= size) {
                    if (SettingsPrefs.isShuffle(context)) {
                        // Pick any random track
                        currentIndex = random.nextInt(size);
                        track = currentTrack = tracks.get(currentIndex);
                    }
                    else {
                        // Otherwise increment the current track offset
                        currentIndex++;
                        if (currentIndex >= size) {
                            // Wrap around to the head of the queue
                            currentIndex = 0;
                        }
                        track = currentTrack = tracks.get(currentIndex);
                    }
                }
            }
        }
        return track;
    }

    /**
     * Decrement the current track offset and return the previous track
     */
    public YTItemObject getPreviousTrack(Context context) {
        YTItemObject track = null;
        if (tracks != null) {
            int size = tracks.size();
            if (size > 0) {
                if (currentIndex >= 0 && currentIndex <= size) {
                    if (SettingsPrefs.isShuffle(context)) {
                        // Pick any random track
                        currentIndex = random.nextInt(size);
                        track = currentTrack = tracks.get(currentIndex);
                    }
                    else {
                        // Otherwise decrement the current track offset
                        currentIndex--;
                        if (currentIndex < 0) {
                            // Wrap around to the last track
                            currentIndex = size - 1;
                        }
                        track = currentTrack = tracks.get(currentIndex);
                    }
                }
            }
        }
        return track;
    }

    public boolean addTrack(YTItemObject track) {
        boolean flag = false;
        if (track != null) {
            // With no list yet, the original object is stored, not a clone, and setTracks makes it
            // current.
            if (tracks == null) {
                ArrayList<YTItemObject> list = new ArrayList<YTItemObject>();
                list.add(track);
                setTracks(list);
                return true;
            }
            // Duplicates by ID are rejected and false is returned; later additions store a clone
            // so outside changes to the argument do not touch the queue.
            YTItemObject ytItemObject = findTrackById(track.getId());
            if (ytItemObject == null) {
                YTItemObject clone = track.cloneObject();
                if (clone != null) {
                    tracks.add(clone);
                    flag = true;
                }
            }
        }
        return flag;
    }

    public boolean addTrackNext(YTItemObject track) {
        boolean flag = false;
        if (track != null) {
            if (tracks == null) {
                ArrayList<YTItemObject> list = new ArrayList<YTItemObject>();
                list.add(track);
                setTracks(list);
                return true;
            }

            YTItemObject ytItemObject = findTrackById(track.getId());
            if (ytItemObject == null) {
                YTItemObject clone = track.cloneObject();
                if (clone != null) {
                    // The slot after the current track is "next". With fewer than two tracks the
                    // clone is appended and not marked as queued.
                    if (tracks.size() >= 2) {// add this track next the current track
                        queuedTrack = clone;
                        tracks.add(currentIndex + 1, clone);
                    }
                    else {
                        tracks.add(clone);
                    }
                    flag = true;
                }
            }
            else {
                // move the existing track to the next slot of the queue
                int index = tracks.indexOf(ytItemObject);
                // The current track or the one already after it is left in place and false is
                // returned; a track taken from before the current one moves the current index.
                if (index != currentIndex && index != currentIndex + 1) {
                    queuedTrack = ytItemObject;
                    tracks.remove(index);
                    if (index < currentIndex) {
                        currentIndex--;
                    }
                    tracks.add(currentIndex + 1, ytItemObject);
                    flag = true;
                }
            }

        }
        return flag;
    }

    /**
     * True when the ID is at position 0 or 1, or is the current track. The current-track check is
     * case-sensitive, unlike the lookup.
     */
    public boolean isUpcoming(String id) {
        boolean flag = false;
        YTItemObject ytItemObject = findTrackById(id);
        if (ytItemObject == null) {
            flag = false;
        }
        else {
            boolean isPlaying = false;
            if (currentTrack != null) {
                isPlaying = currentTrack.getId().equals(id);
            }
            int index = tracks.indexOf(ytItemObject);
            if (index == 1 || index == 0 || isPlaying) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Returns whether there are any tracks in the queue
     */
    public boolean hasTracks() {
        // An empty list counts as no tracks, the same as a null list.
        boolean hasTracks = false;
        try {
            if (tracks != null) {
                hasTracks = (tracks.size() > 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasTracks;
    }

    /**
     * Returns whether the ID passed in is the same as the currently playing
     * track.
     */
    public boolean isCurrentTrack(String idTrack) {
        if (!TextUtils.isEmpty(idTrack))
        {
            // With no current track, the empty ID is compared, which never matches the non-empty
            // argument.
            String currentId = "";
            if (currentTrack != null)
            {
                currentId = currentTrack.getId();
            }
            return currentId.equalsIgnoreCase(idTrack);
        }
        return false;
    }

    public boolean isPlaying() {
        if (playerView != null) {
            // Maps the view's state codes: 1 counts as playing, and both 1 and 2 count as not
            // stopped. Without a view the queue reports stopped.
            return playerView.getState() == 1;
        }
        return false;
    }

    public boolean isStopped() {
        if (playerView != null) {
            return playerView.getState() != 1
                    && playerView.getState() != 2;
        }
        return true;
    }


    public void setPlayerView(DBYoutubeView playerView) {
        this.playerView = playerView;
    }

    public DBYoutubeView getPlayerView() {
        return playerView;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public boolean removeTrack(String id) {
        if (tracks != null && tracks.size() > 0) {
            if (!StringUtils.isEmpty(id)) {
                // Locks on the list object; other methods here do not, so this guards only against
                // other code that locks on the same list.
                synchronized (tracks) {
                    boolean removePlayingTrack = false;
                    if (isCurrentTrack(id)) {
                        // The track being removed is the current track
                        removePlayingTrack = true;
                    }
                    boolean removed = false;
                    Iterator<YTItemObject> iterator = tracks.iterator();
                    // Size is taken before removal, so size - 1 is the count left. Removing the
                    // only track clears currentTrack.
                    int size = tracks.size();
                    while (iterator.hasNext()) {
                        YTItemObject next = iterator.next();
                        if (next.getId().equalsIgnoreCase(id)) {
                            iterator.remove();
                            removed = true;
                            if (!removePlayingTrack) {
                                break;
                            }
                            // Step the current track offset back by one
                            currentIndex--;
                            // Reset the current track offset if we are trying
                            // to decrement it to below 0
                            if (currentIndex <= 0) {
                                currentIndex = 0;
                            }
                            // Update the current track data
                            if (size - 1 > 0) {
                                currentTrack = tracks.get(currentIndex);
                            }
                            else {
                                currentTrack = null;
                            }
                            return true;
                        }
                    }
                    // When a different track was removed, the current track is looked up again so
                    // currentIndex follows any shift of positions.
                    String playingId = "";
                    if (currentTrack != null) {
                        playingId = currentTrack.getId();
                    }
                    for (YTItemObject ytItemObject : tracks) {
                        if (ytItemObject.getId().equalsIgnoreCase(playingId)) {
                            currentTrack = ytItemObject;
                            currentIndex = tracks.indexOf(ytItemObject);
                            break;
                        }
                    }
                    return removed;
                }
            }
            return false;
        }
        return false;
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * @return the videoWidth
     */
    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * @return the videoHeight
     */
    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Where the floating player's save-mode button is, in window coordinates, as the player
     * reports it once laid out; the player screens place their guide bubble there.
     */
    public void setSaveModeButtonPosition(int x, int y) {
        saveModeButtonX = x;
        saveModeButtonY = y;
    }

    public int getSaveModeButtonX() {
        return saveModeButtonX;
    }

    public int getSaveModeButtonY() {
        return saveModeButtonY;
    }
}

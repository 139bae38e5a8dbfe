/*
 * Turns notification button broadcasts and media-button key events into startService commands for
 * VideoFloatService, adding the package name to each action. Notification actions are passed on
 * one to one. Media keys are mapped only on key down, and when the queue is null or empty any
 * media button press sends STOP instead.
 */
package com.dalrelix.advanced.free.music.player.youtubeplayer.playerservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import java.util.ArrayList;

import unnamed.PlaybackQueue;
import unnamed.StringUtils;

public class VideoIntentReceiver extends BroadcastReceiver {

    public final static String className = VideoIntentReceiver.class.getSimpleName();
    /**
     * Refreshed from the queue on every broadcast, but only the media-button branch reads it.
     */
    private ArrayList<YTItemObject> playlist;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (!StringUtils.isEmpty(action)) {
                playlist = PlaybackQueue.getInstance().getTracks();
                String pkg = context.getPackageName();
                if (action.equals(pkg + ".action.STOP")) {
                    sendServiceAction(context, ".action.STOP");
                } else if (action.equals(pkg + ".action.ACTION_SHOW_DETAIL")) {
                    sendServiceAction(context, ".action.ACTION_SHOW_DETAIL");
                } else if (action.equals(pkg + ".action.ACTION_NEXT")) {
                    sendServiceAction(context, ".action.ACTION_NEXT");
                } else if (action.equals(pkg + ".action.ACTION_PREVIOUS")) {
                    sendServiceAction(context, ".action.ACTION_PREVIOUS");
                } else if (action.equals(pkg + ".action.ACTION_TOGGLE_PLAY")) {
                    sendServiceAction(context, ".action.ACTION_TOGGLE_PLAY");
                } else if (action.equals(Intent.ACTION_MEDIA_BUTTON)) {
                    // With nothing queued, a media button press stops the service rather than
                    // being mapped.
                    if (playlist == null || playlist.size() == 0) {
                        sendServiceAction(context, ".action.STOP");
                        return;
                    }
                    KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
                    // Only the key-down half of a press is acted on, so one press sends one
                    // command, not two.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (event.getKeyCode()) {
                            // The headset hook and play/pause toggle playback, next and previous
                            // step through the queue, and media stop stops; other keys are ignored.
                            case KeyEvent.KEYCODE_HEADSETHOOK:
                            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                                sendServiceAction(context, ".action.ACTION_TOGGLE_PLAY");
                                break;
                            case KeyEvent.KEYCODE_MEDIA_NEXT:
                                sendServiceAction(context, ".action.ACTION_NEXT");
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                                sendServiceAction(context, ".action.ACTION_PREVIOUS");
                                break;
                            case KeyEvent.KEYCODE_MEDIA_STOP:
                                sendServiceAction(context, ".action.STOP");
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the inner receiver in VideoFloatService, this sends the command without checking
     * whether the queue holds tracks.
     */
    private void sendServiceAction(Context ctx, String action) {
        Intent in = new Intent(ctx, VideoFloatService.class);
        in.setAction(ctx.getPackageName() + action);
        ctx.startService(in);
    }
}

/*
 * Runs a floating video player window: a DBYoutubeView plays the tracks chosen by playerManager,
 * and a lazily inflated control panel offers play, previous, next, seek, full-screen, save-mode
 * and add-to-playlist buttons. init prepares the fonts and themed context and then calls
 * setupView, which inflates the root layout, loads the player page and attaches the player
 * listeners. Player state callbacks update the play icon, the one-second progress loop, control
 * auto-hide and the move to the next track. Most user actions leave as broadcasts or
 * VideoFloatService intents whose action is the package name plus a suffix. pausedInBackground is
 * shared by pauseForBackground, togglePlay, track changes and the state listener, so playback that
 * reaches state 1 after a background pause is paused again.
 */
package com.dalrelix.advanced.free.music.player.youtubeplayer.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrelix.advanced.free.music.player.MainActivity;
import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.model.PlaylistModel;
import com.dalrelix.advanced.free.music.player.view.MaterialDesignIconView;
import com.dalrelix.advanced.free.music.player.view.SliderView;
import com.dalrelix.advanced.free.music.player.youtubeplayer.playerservice.VideoFloatService;
import com.ypyproductions.youtubeapi.view.DBWindowFloatView;
import com.ypyproductions.youtubeapi.view.DBYoutubeView;
import com.ypyproductions.youtubeapi.youtube.model.YTItemObject;

import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.Callback;
import unnamed.LibraryManager;
import unnamed.LocaleCodes;
import unnamed.NetworkUtils;
import unnamed.SettingsPrefs;
import unnamed.StringUtils;
import unnamed.TimeFormatter;

public class WindowPlayerView extends DBWindowFloatView implements View.OnClickListener, LocaleCodes
{
	public static final String TAG = WindowPlayerView.class.getSimpleName();
	private ImageView touchImage;
	private DBYoutubeView youtubeView;
	/**
	 * progressHandler carries only the one-second progress loop and hideHandler only the delayed
	 * auto-hide, so each can be cleared with removeCallbacksAndMessages(null) without cancelling
	 * the other.
	 */
	private Handler progressHandler;
	private Handler hideHandler;
	private TextView currentTimeText;
	private TextView durationText;
	private SliderView seekBar;
	private MaterialDesignIconView playButton;
	private ContextThemeWrapper themedContext;
	public Typeface regularTypeface;
	private Typeface boldTypeface;
	/**
	 * Holds both the player and the control panel; onConfigurationChanged switches its height
	 * between full height and a fixed portrait height.
	 */
	private RelativeLayout containerLayout;
	private RelativeLayout portraitControlLayout;
	private RelativeLayout landControlLayout;
	/**
	 * Stays null until addControlView inflates it, and removeControlView sets it back to null so
	 * it can be inflated again; every method that touches control widgets checks it first.
	 */
	private View controlView;
	private View rootView;
	/**
	 * Flipped only by toggleFullScreen; onBackPressed checks it first, so Back leaves full screen
	 * before doing anything else.
	 */
	private boolean fullScreen;
	// Set when playback was paused because the player went to the background.
	private boolean pausedInBackground;
	private boolean backgroundWarningShown;
	private PlayerListener listener;
	/**
	 * Used only to report the button's on-screen position once, in onWindowFocusChanged.
	 */
	private MaterialDesignIconView saveModeButton;
	/**
	 * addControlView makes this view the click listener for each of these ids, so onClick must
	 * handle every one of them.
	 */
	public static final int[] controlButtonIds = new int[] { R.id.btn_back, R.id.btn_play_land, R.id.btn_previous_land, R.id.btn_next_land, R.id.btn_full_screen, R.id.btn_exit_screen, R.id.btn_save_mode, R.id.btn_add_playlist };
	/**
	 * Becomes true after the first non-zero save-mode button position is reported, which stops
	 * further reports.
	 */
	private boolean positionReported;
	public LibraryManager playlistManager;

	/**
	 * Host callbacks: onTouched when the cover image is tapped while minimized,
	 * onFullScreenToggled with the new flag, onReady when a track starts loading and when the
	 * listener is set, and onDismiss when the control panel is removed.
	 */
	public interface PlayerListener {
		public void onTouched();
		public void onFullScreenToggled(boolean isFullScreen);
		public void onReady();
		public void onDismiss();
	}
	
	public WindowPlayerView(Context context) 
	{
		super(context);
	}
	
	public WindowPlayerView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public WindowPlayerView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
	/**
	 * themedContext must be created before setupView, because setupView and every later inflation
	 * and dialog use it.
	 */
	@Override
	public void init()
	{
		playlistManager = LibraryManager.getInstance();
		regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
		boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
		themedContext = new ContextThemeWrapper(context, R.style.AppThemeLight_No_Actionbar);
		setupView();
	}
	
	public void setupView()
	{
		// Inflates without a parent and then adds the view with explicit MATCH_PARENT params, so
		// the root fills this window view.
		rootView = LayoutInflater.from(themedContext).inflate(R.layout.float_new_video_player, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(rootView, params);
		// Full-cover image whose visibility setMinimizePlayer controls; its clicks reach
		// listener.onTouched through onClick.
		touchImage = (ImageView) rootView.findViewById(R.id.img_touch_total);
		touchImage.setOnClickListener(this);
		
		ImageView controlsTouchImage = (ImageView) rootView.findViewById(R.id.img_touch);
		// Consumes every touch event. While the player is not minimized, each event (down, move,
		// up) sends the dismiss broadcast and shows the controls again, which also restarts the
		// five-second auto-hide.
		controlsTouchImage.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (!isMinimizePlayer())
				{
					sendBroadcastAction(".action.ACTION_DISMISS_WINDOW");
					setControlVisibility(true, true);
				}
				return true;
			}
		});
		containerLayout = (RelativeLayout) rootView.findViewById(R.id.layout_container);
		youtubeView = (DBYoutubeView) rootView.findViewById(R.id.youtube_view);
		youtubeView.loadPlayerPage("https://www.media-host.example/mobile/player.html");
		hideHandler = new Handler();
		progressHandler = new Handler();
		
		// Gives playerManager this player view before the listeners are attached; once the player
		// is initialized, onInitialized loads playerManager's current track.
		playerManager.setPlayerView(youtubeView);
		setupYoutubeListeners();
	}
	
	/**
	 * Returns at once if the panel already exists, so repeated showControlView calls inflate only
	 * once.
	 */
	private void addControlView() 
	{
		if (controlView == null)
		{
			controlView = LayoutInflater.from(themedContext).inflate(R.layout.item_video_control, null);
			
			controlView.findViewById(R.id.btn_back).setOnClickListener(this);
			// btn_back is also in controlButtonIds, so the loop sets the same listener on it a
			// second time.
			for (int id : controlButtonIds)
			{
				controlView.findViewById(id).setOnClickListener(this);
			}

			saveModeButton = (MaterialDesignIconView) controlView.findViewById(R.id.btn_save_mode);
			
			currentTimeText = (TextView) controlView.findViewById(R.id.tv_current_time_land);
			currentTimeText.setTypeface(regularTypeface);
			
			durationText = (TextView) controlView.findViewById(R.id.tv_duration_land);
			durationText.setTypeface(regularTypeface);
			
			playButton = (MaterialDesignIconView) controlView.findViewById(R.id.btn_play_land);
			
			seekBar = (SliderView) controlView.findViewById(R.id.seekBar1_land);
			seekBar.setProcessColor(getResources().getColor(R.color.colorAccent));
			// A maximum of 100 makes the slider value a percentage, which seekToPercent turns into
			// a position.
			seekBar.setMax(100);
			seekBar.setOnValueChangedListener(new SliderView.OnValueChangedListener()
			{
				@Override
				public void onValueChanged(int value)
				{
					seekToPercent(value);
				}
			});
			portraitControlLayout = (RelativeLayout) controlView.findViewById(R.id.layout_control_portrait);
			landControlLayout = (RelativeLayout) controlView.findViewById(R.id.layout_control_land);
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			containerLayout.addView(controlView, params);
			
			// The play icon is synced only once the player is prepared; until then the icon from
			// the layout stays.
			if (youtubeView.isPrepared())
			{
				int state = youtubeView.getState();
				updatePlayButtonIcon(state);
			}
			// Fills the time labels at once instead of waiting up to a second; updateProgress also
			// schedules the next tick.
			updateProgress();
			// The panel starts hidden while playerManager reports playing and visible otherwise,
			// with no auto-hide in either case.
			if (playerManager.isPlaying())
			{
				setControlVisibility(false, false);
			}
			else
			{
				setControlVisibility(true, false);
			}
		}
	}
	
	/**
	 * Seeks only in state 1 with a prepared player, or in state 2; in any other state a slider
	 * move is ignored. For duration 240 and value 25, 240 * 25 / 100f gives 60.0, so seekTo(60) is
	 * called, in the same units getDuration returns.
	 */
	private void seekToPercent(int value)
	{
		try
		{
			if ((youtubeView.isPrepared() && youtubeView.getState() == 1) || youtubeView.getState() == 2)
			{
				long duration = youtubeView.getDuration();
				int newValue = (int) (duration * value / 100f);
				youtubeView.seekTo(newValue);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts a single updateProgress after 1000 ms. Because updateProgress always schedules the
	 * next one, this forms a loop that runs until progressHandler is cleared (states 2 and 0,
	 * onDestroy, or state 1 before it restarts the loop).
	 */
	private void scheduleProgressUpdate()
	{
		progressHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				updateProgress();
			}
		}, 1000);
	}
	
	public void updateProgress()
	{
		long currentPos = youtubeView.getCurrentPos();
		long duration = youtubeView.getDuration();
		
		// When the duration is unknown (zero or negative) or the position is past it, the labels
		// are left alone but polling continues.
		if (duration <= 0 || currentPos > duration)
		{
			scheduleProgressUpdate();
			return;
		}
		
		// The 1f forces float division: for position 30 and duration 120 this gives 0.25 * 100 =
		// 25, whereas integer division would give 0.
		int value = (int) (1f * currentPos / duration * 100f);
		if (controlView != null && currentTimeText != null && seekBar != null)
		{
			// Both values are multiplied by 1000 before formatting, so getCurrentPos and
			// getDuration share one unit and formatDuration receives 1000 times that unit.
			currentTimeText.setText(TimeFormatter.formatDuration(currentPos * 1000));
			durationText.setText(TimeFormatter.formatDuration(duration * 1000));
			seekBar.setValue(value);
		}
		
		scheduleProgressUpdate();
	}
	
	/**
	 * Public way to inflate the control panel; any exception is printed and swallowed, and the
	 * panel stays absent.
	 */
	public void showControlView() 
	{
		try
		{
			addControlView();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets pausedInBackground even when the player is not in state 1, so the state listener pauses
	 * playback whenever it later reaches state 1. The warning is requested on every call and is
	 * suppressed only by its own flag and preference.
	 */
	public void pauseForBackground() 
	{
		try
		{
			if (youtubeView != null)
			{
				pausedInBackground = true;
				if (youtubeView.isPrepared() && youtubeView.getState() == 1)
				{
					youtubeView.pauseVideo();
				}
				showBackgroundPlayWarning();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public boolean isPausedInBackground()
	{
		return pausedInBackground;
	}
	
	/**
	 * Before the player is prepared this only shows a toast. Otherwise it clears the background
	 * flag so the next track plays, and does nothing when playerManager has no next track.
	 */
	public void playNext()
	{
		if (!youtubeView.isPrepared())
		{
			showToast(R.string.info_youtube_init);
		}
		else
		{
			pausedInBackground = false;
			YTItemObject nextData = playerManager.getNextTrack(context);
			if (nextData != null)
			{
				loadTrack(nextData, false);
			}
		}
	}
	
	/**
	 * A null track or one with an empty id is ignored. Otherwise the order is: loading broadcast,
	 * onReady, optional history entry, label reset, then loading the video from position 0.
	 * loadTrack does not clear pausedInBackground, so the repeat and onInitialized paths keep a
	 * pending background pause.
	 */
	public void loadTrack(YTItemObject track, boolean addToHistory)
	{
		if (!youtubeView.isPrepared())
		{
			showToast(R.string.info_youtube_init);
		}
		else
		{
			try
			{
				if (track != null && !TextUtils.isEmpty(track.getId()))
				{
					sendBroadcastAction(".action.ACTION_LOADING");
					if (listener != null)
						listener.onReady();
					if (addToHistory)
						playlistManager.addToListAsync(LibraryManager.LIST_HISTORY, track, null);
					resetProgress(track);
					youtubeView.loadVideo(track.getId(), 0);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void playPrevious()
	{
		if (!youtubeView.isPrepared())
		{
			showToast(R.string.info_youtube_init);
		}
		else
		{
			pausedInBackground = false;
			YTItemObject previousData = playerManager.getPreviousTrack(context);
			if (previousData != null)
			{
				loadTrack(previousData, false);
			}
		}
	}
	
	/**
	 * Both handlers are cleared before the player is released, so a pending progress tick or hide
	 * cannot run after youtubeView has been set to null.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.e("DCM", "=========>onDestroy Youtube Player");
		progressHandler.removeCallbacksAndMessages(null);
		hideHandler.removeCallbacksAndMessages(null);
		try
		{
			if (youtubeView != null)
			{
				youtubeView.release();
				youtubeView.destroy();
				youtubeView = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v)
	{
		// Fetched before the switch, but only the add-to-playlist case uses it.
		YTItemObject currentData = playerManager.getCurrentTrack();
		switch (v.getId())
		{
			case R.id.img_touch_total :
				if (listener != null)
				{
					listener.onTouched();
				}
				break;
			case R.id.btn_save_mode :
				sendBroadcastAction(".action.ACTION_DISMISS_WINDOW");
				startServiceAction(".action.ACTION_GO_TO_SAVE_MODE");
				break;
			case R.id.btn_add_playlist :
				sendBroadcastAction(".action.ACTION_DISMISS_WINDOW");
				addToPlaylist(currentData);
				break;
			case R.id.btn_back :
				onBackPressed();
				break;
			case R.id.btn_full_screen :
				sendBroadcastAction(".action.ACTION_DISMISS_WINDOW");
				toggleFullScreen();
				break;
			case R.id.btn_play_land :
				togglePlay();
				break;
			case R.id.btn_next_land :
				playNext();
				break;
			case R.id.btn_previous_land :
				playPrevious();
				break;
			// Same toggle as btn_full_screen, but without the dismiss broadcast.
			case R.id.btn_exit_screen :
				toggleFullScreen();
				break;
		}
	}

	/**
	 * ACTION_PLAYLIST is broadcast only when the track is actually added, not when it was already
	 * in the playlist and not when a playlist is only created.
	 */
	public void addToPlaylist(final YTItemObject itemObject)
	{
		showPlaylistDialog(itemObject, new Callback()
		{
			@Override
			public void onComplete()
			{
				sendBroadcastAction(".action.ACTION_PLAYLIST");
			}
		});
	}
	
	/**
	 * State 1 pauses the video and state 2 resumes it, and both show the controls with a
	 * five-second auto-hide. Resuming after a background pause also asks the service to refresh
	 * its notification. Any other state only clears the flag, and ACTION_TOGGLE_PLAY is broadcast
	 * in every case.
	 */
	public void togglePlay()
	{
		if (youtubeView.getState() == 1)
		{
			pausedInBackground = false;
			setControlVisibility(true, true);
			youtubeView.pauseVideo();
		}
		else if (youtubeView.getState() == 2)
		{
			setControlVisibility(true, true);
			if (pausedInBackground)
			{
				pausedInBackground = false;
				startServiceAction(".action.ACTION_UPDATE_NOTIFICATION");
			}
			youtubeView.playVideo();
		}
		else
		{
			pausedInBackground = false;
		}
		sendBroadcastAction(".action.ACTION_TOGGLE_PLAY");
	}
	
	/**
	 * For package "p" and suffix ".action.PLAY", the intent action is
	 * "p.action.ACTION_BROADCAST_PLAYER" and its "action" extra is "p.action.PLAY"; receivers tell
	 * actions apart by the extra.
	 */
	public void sendBroadcastAction(String action)
	{
		Intent intent = new Intent(context.getPackageName() + ".action.ACTION_BROADCAST_PLAYER");
		intent.putExtra("action", context.getPackageName() + action);
		context.sendBroadcast(intent);
	}
	
	/**
	 * An explicit intent to VideoFloatService whose action is the package name plus the suffix.
	 */
	public void startServiceAction(String action)
	{
		Intent itemService = new Intent(context, VideoFloatService.class);
		itemService.setAction(context.getPackageName() + action);
		context.startService(itemService);
	}
	
	/**
	 * Full screen is left first. Otherwise, in play state 2 both the service and the receivers are
	 * told to pivot to the bottom. In any other state the controls are removed, the activity is
	 * told to finish, and MainActivity is started unless LibraryManager reports it is busy.
	 * FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a view's context rather than
	 * an activity.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		autoHideControls();
		if (fullScreen)
		{
			toggleFullScreen();
		}
		else
		{
			if (playerManager.getPlayState() == 2)
			{
				startServiceAction(".action.ACTION_PIVOT_BOTTOM");
				sendBroadcastAction(".action.ACTION_PIVOT_BOTTOM");
			}
			else
			{
				removeControlView();
				sendBroadcastAction(".action.ACTION_FINISH_ACTIVITY");
				try
				{
					if (!LibraryManager.getInstance().isBusy())
					{
						Intent i = new Intent(context, MainActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Does nothing while minimized, and in that case onDismiss is not sent either.
	 */
	public void removeControlView()
	{
		if (!isMinimizePlayer())
		{
			try
			{
				hideHandler.removeCallbacksAndMessages(null);
				if (controlView != null)
				{
					containerLayout.removeView(controlView);
					controlView = null;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			if (listener != null)
				listener.onDismiss();
		}
	}
	
	/**
	 * Pending hides are cancelled first, so only the latest request applies. Only in play states 2
	 * and 3 are the arguments obeyed, with a 5000 ms hide when setUpHide is set. In other states
	 * the panel is hidden whatever isVisible says, unless isSaveModeGuideDue is true, in which
	 * case it is left unchanged.
	 */
	private void setControlVisibility(boolean isVisible, boolean setUpHide) 
	{
		hideHandler.removeCallbacksAndMessages(null);
		if (playerManager.getPlayState() == 2 || playerManager.getPlayState() == 3)
		{
			if (controlView != null)
			{
				controlView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
				if (setUpHide)
				{
					hideHandler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							if (controlView != null)
							{
								controlView.setVisibility(View.GONE);
							}
						}
					}, 5000);
				}
			}
		}
		else if (!AppPreferences.isSaveModeGuideDue(context))
		{
			if (controlView != null)
			{
				controlView.setVisibility(View.GONE);
			}
		}
	}
	
	private void setupYoutubeListeners()
	{
		// Once the player page is initialized, the current track is loaded without adding it to
		// history.
		youtubeView.setOnInitYoutubeListener(new DBYoutubeView.OnInitYoutubeListener()
		{
			@Override
			public void onInitialized()
			{
				try
				{
					if (youtubeView != null)
					{
						YTItemObject data = playerManager.getCurrentTrack();
						loadTrack(data, false);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		youtubeView.setOnYoutubeStateListener(new DBYoutubeView.OnYoutubeStateListener()
		{
			@Override
			public void onStateChanged(int state)
			{
				// State 1 sets the pause icon and hides the controls. It then either pauses again
				// after a background pause or restarts the progress loop, clearing the loop first
				// so only one is ever scheduled.
				if (state == 1)
				{
					sendBroadcastAction(".action.PLAY");
					updatePlayButtonIcon(state);
					setControlVisibility(false, false);
					if (pausedInBackground)
					{
						youtubeView.pauseVideo();
					}
					else
					{
						progressHandler.removeCallbacksAndMessages(null);
						scheduleProgressUpdate();
					}
					sendBroadcastAction(".action.ACTION_DISMISS_WINDOW");
					startServiceAction(".action.ACTION_UPDATE_NOTIFICATION");
				}
				else if (state == 2)
				{
					progressHandler.removeCallbacksAndMessages(null);
					setControlVisibility(true, false);
					sendBroadcastAction(".action.PLAY");
					updatePlayButtonIcon(state);
					startServiceAction(".action.ACTION_UPDATE_NOTIFICATION");
					
				}
				else if (state == 0)
				{
					progressHandler.removeCallbacksAndMessages(null);
					sendBroadcastAction(".action.ACTION_COMPLETE");
					updatePlayButtonIcon(state);
					if (SettingsPrefs.isRepeat(context))
					{
						YTItemObject data = playerManager.getCurrentTrack();
						loadTrack(data, false);
					}
					else
					{
						playNext();
					}
				}
			}
		});
	}
	
	/**
	 * The pause glyph is shown for state 1 and the play glyph for every other state; this is
	 * skipped until the panel has been inflated.
	 */
	private void updatePlayButtonIcon(int state)
	{
		if (state == 1)
		{
			if (controlView != null && playButton != null)
				playButton.setText(Html.fromHtml(context.getString(R.string.icon_pause)));
		}
		else
		{
			if (controlView != null && playButton != null)
				playButton.setText(Html.fromHtml(context.getString(R.string.icon_play)));
		}
	}
	
	/**
	 * Runs only when the panel exists; the labels read "00:00" until the first progress tick fills
	 * them.
	 */
	private void resetProgress(YTItemObject data)
	{
		if (data != null && controlView != null && durationText != null && currentTimeText != null && seekBar != null)
		{
			durationText.setText("00:00");
			currentTimeText.setText("00:00");
			seekBar.setValue(0);
		}
	}

	/**
	 * While minimized, the cover image is visible and intercepts taps for onTouched, and the
	 * controls are hidden; otherwise they are shown. Both cases use the five-second hide. Before
	 * setupView has run, only the superclass is updated.
	 */
	@Override
	public void setMinimizePlayer(boolean minimizePlayer)
	{
		super.setMinimizePlayer(minimizePlayer);
		if (touchImage != null)
		{
			touchImage.setVisibility(isMinimizePlayer() ? View.VISIBLE : View.GONE);
			if (minimizePlayer)
			{
				setControlVisibility(false, true);
			}
			else
			{
				setControlVisibility(true, true);
			}
		}
	}
	
	public ImageView getImgTouchTotal()
	{
		return touchImage;
	}
	
	/**
	 * onReady fires immediately whenever a non-null listener is set.
	 */
	public void setOnWindowPlayerListener(PlayerListener listener)
	{
		this.listener = listener;
		if (listener != null)
			listener.onReady();
	}
	
	/**
	 * Only flips the flag and notifies the listener; layout changes come later through
	 * onConfigurationChanged.
	 */
	private void toggleFullScreen()
	{
		fullScreen = !fullScreen;
		if (listener != null)
		{
			listener.onFullScreenToggled(fullScreen);
		}
	}
	
	/**
	 * Landscape lets the container fill the window, and portrait gives it the
	 * height_youtube_player height. Each swaps the control layout and makes the slider
	 * recalculate. Any other orientation changes nothing.
	 */
	@Override
	protected void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (newConfig != null)
		{
			try
			{
				if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					containerLayout.setLayoutParams(params);
					if (controlView != null)
					{
						seekBar.setOnReCalculate(true);
						landControlLayout.setVisibility(View.VISIBLE);
						portraitControlLayout.setVisibility(View.GONE);
					}
				}
				else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
				{
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.height_youtube_player));
					containerLayout.setLayoutParams(params);
					if (controlView != null)
					{
						seekBar.setOnReCalculate(true);
						landControlLayout.setVisibility(View.GONE);
						portraitControlLayout.setVisibility(View.VISIBLE);
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * A null item shows nothing. Entry 0 is always the create-playlist label and entries 1..n are
	 * the playlists. With playlists A and B the list is [create, A, B], and tapping position 2
	 * adds to B at index 1. Position 0, or no playlists at all, opens the name dialog, and on
	 * success this dialog is shown again.
	 */
	public void showPlaylistDialog(final YTItemObject item, final Callback callback)
	{
		if (item != null)
		{
			final ArrayList<PlaylistModel> items = playlistManager.getPlaylists();
			String[] playlistNames = null;
			if (items != null && items.size() > 0)
			{
				int size = items.size();
				playlistNames = new String[size + 1];
				playlistNames[0] = getResources().getStringArray(R.array.list_create_playlist)[0];
				for (int i = 1; i < size + 1; i++)
				{
					playlistNames[i] = items.get(i - 1).getName();
				}
			}
			else
			{
				playlistNames = getResources().getStringArray(R.array.list_create_playlist);
			}
			final ArrayList<PlaylistModel> playlistItems = playlistManager.getPlaylists();
			if (playlistNames != null && playlistNames.length > 0)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(themedContext).setTitle(R.string.title_select_playlist).setItems(playlistNames, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, final int position)
					{
						if (items != null && items.size() > 0 && position > 0)
						{
							// The first callback shows the already-in-playlist toast. The second
							// shows a toast with the title and playlist name and then runs the
							// caller's callback; both toasts go through runOnUiThread.
							playlistManager.addTrackToPlaylist(item, playlistItems.get(position - 1), new Callback()
							{
								@Override
								public void onComplete()
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											showToast(R.string.info_song_already_playlist);
										}
									});
								}
							}, new Callback()
							{
								@Override
								public void onComplete()
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											showToastMessage(String.format(context.getString(R.string.format_add_song_to_playlist), item.getTitle(), playlistItems.get(position - 1).getName()));
										}
									});
									if (callback != null)
									{
										callback.onComplete();
									}
								}
							});
						}
						else
						{
							showCreatePlaylistDialog(new Callback()
							{
								@Override
								public void onComplete()
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											showPlaylistDialog(item, callback);
										}
									});
								}
							});
						}
					}
				}).setPositiveButton(R.string.title_cancel, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				AlertDialog dialog = builder.create();
				// A system-alert window type lets the dialog open from this window view, which has
				// no activity window behind it.
				dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				dialog.show();
			}
		}
	}
	
	/**
	 * A blank name or an existing name shows a toast and the callback is not run; the positive
	 * button still closes the dialog, so the user must start again. Otherwise a playlist with a
	 * currentTimeMillis value, the name and empty track lists is added before the callback runs.
	 */
	public void showCreatePlaylistDialog(final Callback callback)
	{
		View v = LayoutInflater.from(themedContext).inflate(R.layout.dialog_edit_text, null);
		final EditText nameInput = (EditText) v.findViewById(R.id.ed_name);
		AlertDialog.Builder builder = new AlertDialog.Builder(themedContext).setTitle(context.getString(R.string.title_playlist_name)).setView(v).setPositiveButton(context.getString(R.string.title_create), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				String input = nameInput.getText().toString();
				NetworkUtils.hideKeyboard(context, nameInput);
				if (StringUtils.isBlank(input))
				{
					showToast(R.string.info_playlistname_error);
				}
				else if (playlistManager.hasPlaylistNamed(input))
				{
					showToast(R.string.info_playlist_name_existed);
				}
				else
				{
					PlaylistModel item = new PlaylistModel(System.currentTimeMillis(), input);
					item.setListTrackObjects(new ArrayList<YTItemObject>());
					item.setListTrackIds(new ArrayList<String>());
					playlistManager.addPlaylist(item);
					if (callback != null)
					{
						callback.onComplete();
					}
				}
			}
		}).setNegativeButton(context.getString(R.string.title_cancel), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});
		final AlertDialog dialog = builder.create();
		// ADJUST_RESIZE shrinks the dialog when the keyboard opens, so the name field stays
		// visible.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
	}
	
	public void showBackgroundPlayWarning()
	{
		// backgroundWarningShown stops the warning from stacking while it is open; it is reset in
		// onPositive, and onNegative also sets the don't-show preference.
		if (!AppPreferences.isDontShow(context) && !backgroundWarningShown)
		{
			backgroundWarningShown = true;
			MaterialDialog.Builder builder = new MaterialDialog.Builder(themedContext);
			builder.content(R.string.info_background_play_error);
			builder.backgroundColor(getResources().getColor(R.color.white));
			builder.titleColor(getResources().getColor(R.color.colorAccent));
			builder.contentColor(getResources().getColor(R.color.black_text));
			builder.positiveColor(getResources().getColor(R.color.colorAccent));
			builder.negativeColor(getResources().getColor(R.color.black_text));
			builder.title(R.string.title_warning);
			builder.negativeText(R.string.title_dont_show_again);
			builder.positiveText(R.string.title_ok);
			builder.cancelable(true);
			builder.typeface(boldTypeface, regularTypeface);
			builder.callback(new MaterialDialog.ButtonCallback()
			{
				@Override
				public void onPositive(MaterialDialog dialog)
				{
					super.onPositive(dialog);
					backgroundWarningShown = false;
				}
				
				@Override
				public void onNegative(MaterialDialog dialog)
				{
					super.onNegative(dialog);
					AppPreferences.setDontShow(context, true);
				}
			});
			Dialog dialog = builder.build();
			// Shown as a system-error window with flags that dismiss the keyguard, turn the screen
			// on and keep it on, so the warning can appear over the lock screen.
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			dialog.show();
		}
	}
	
	/**
	 * Hides the controls with auto-hide only when the save-mode guide is due; otherwise it does
	 * nothing.
	 */
	public void autoHideControls()
	{
		if (AppPreferences.isSaveModeGuideDue(context))
			setControlVisibility(false, true);
	}
	
	/**
	 * Reports the save-mode button's left edge and bottom edge in window coordinates; for location
	 * (40, 100) and height 48 that is (40, 148). A result of (0, 0) is taken to mean the button is
	 * not laid out yet, so a later focus change tries again.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		super.onWindowFocusChanged(hasWindowFocus);
		try
		{
			if (!positionReported && context != null && controlView != null && saveModeButton != null)
			{
				int location[] = new int[2];
				saveModeButton.getLocationInWindow(location);
				int x = location[0];
				int height = saveModeButton.getHeight();
				int y = height + location[1];
				if (x != 0 || y != 0)
				{
					positionReported = true;
					playerManager.setSaveModeButtonPosition(x, y);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Same release as onDestroy; because youtubeView is set to null, whichever of the two runs
	 * second skips the release.
	 */
	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		Log.e("DCM", "=========>onDetachedFromWindow");
		try
		{
			if (youtubeView != null)
			{
				youtubeView.release();
				youtubeView.destroy();
				youtubeView = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}

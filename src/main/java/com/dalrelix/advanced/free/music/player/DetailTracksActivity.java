package com.dalrelix.advanced.free.music.player;

// SKELETON: to be written (issue work in progress)
public class DetailTracksActivity extends DBFragmentActivity {
}

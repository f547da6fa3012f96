/*
 * Full-screen video screen: reads a Media and a media_position from the intent, gives both to a
 * new player set to play when ready, and on finish returns the player's position as the
 * media_position result. The player is released in finish, after that position has been read.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.belrito.base.model.Media;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.w_2;

/** Plays "media" full screen from "media_position" and hands the position back when it closes. */
public class VideoFullscreenActivity extends ComponentActivity {
    public w_2 player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Media media = (Media) getIntent().getSerializableExtra("media");
        player = new w_2(media.getUrl());
        // A missing position extra falls back to 0.
        player.Y(getIntent().getLongExtra("media_position", 0L));
        player.setPlayWhenReady(true);
        PlayerView playerView = new PlayerView(this, null);
        playerView.setPlayer(player);
        setContentView(playerView);
    }

    @Override
    public void finish() {
        // The position is read before release, while the player is still live.
        setResult(RESULT_OK, new Intent().putExtra("media_position", player.positionMs));
        player.release();
        super.finish();
    }
}

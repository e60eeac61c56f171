/*
 * Opens a full-screen player, decrypts a value kept in preferences with a key stored beside it,
 * and starts a YouTubePlayerView for the video id passed in the intent. The intent's "type" extra
 * picks one of two setups. Type "6" hides the fullscreen button, seek bar and duration and uses
 * FallbackPlayerSetup. Every other type uses PlayerSetup, which also receives the decrypted value.
 * The static setupPauseButton rewires the default UI's pause button to a PlayButtonClickListener
 * for a given PlaybackItem.
 */
package com.quavatro.scrsskapp.usvikas;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavatro.scrsskapp.R;
import com.quavatro.youtube.player.YouTubePlayerView;

import playerui.DefaultPlayerUi;
import playerui.PlayerUiController;

import androidx.core.content.ContextCompat;

import app.player.FallbackPlayerSetup;
import app.player.PlayButtonClickListener;
import app.player.PlayerSetup;
import app.ui.UiHelper;

import base.BaseActivity;

import views.ViewHelper;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import crypto.CipherUtils;

import playback.PlaybackItem;

public class PlayYoutubeVideoActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws, so the title
        // removal and the fullscreen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play_youtube_video);
        UiHelper ui = new UiHelper();
        // Stays empty when any of the caught cipher exceptions is raised, and is passed on in that
        // state.
        String s = "";
        // The code treats the first value read as the encrypted text and the second as the
        // Base64-encoded key, so the order of these keys matters.
        String[] permissionList = {getResources().getString(R.string.prefpfive),
                getResources().getString(R.string.prefpeight)};
        String[] defaultList = {"", ""};
        String[] arr = ui.readPrefs(this, permissionList, defaultList);
        // Decoding the stored Base64 gives the key text, whose bytes become the AES key. AES
        // accepts only 16, 24 or 32 key bytes.
        final byte[] decoded = Base64.decode(arr[1], Base64.DEFAULT);
        String str = new String(decoded, StandardCharsets.UTF_8);
        String ValueToEnc = arr[0];
        // Decrypt the first stored value with the AES key held in the second one
        try {
            SecretKeySpec secretKey = new SecretKeySpec(str.getBytes(),
                    "AES");
            Cipher c = Cipher.getInstance("AES");
            c.init(Cipher.DECRYPT_MODE, secretKey);
            // CipherUtils.normalize turns the stored text's bytes into the cipher input. doFinal
            // then decrypts and strips the padding, so a wrong key or damaged data ends up in the
            // catch below.
            byte[] normalized_key = CipherUtils.normalize(ValueToEnc.getBytes());
            byte[] encVal = c.doFinal(normalized_key);
            s = new String(encVal);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
        final Intent intent = this.getIntent();
        String type = intent.getStringExtra("type");
        String videoId = intent.getStringExtra("videoid");
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        ((DefaultPlayerUi) youTubePlayerView.getPlayerUIController()).loadingIndicator.setVisibility(View.VISIBLE);
        ((DefaultPlayerUi) youTubePlayerView.getPlayerUIController()).loadingIndicator.setVisibility(View.GONE);
        ((DefaultPlayerUi) youTubePlayerView.getPlayerUIController()).controlsLayout.setVisibility(View.VISIBLE);
        // Every type other than "6" keeps the full controls and gets PlayerSetup, which needs the
        // decrypted value s.
        if (!type.equals("6")) {
            // Both branches call prepare before initialize.
            PlayerHelper.prepare(youTubePlayerView);
            ((DefaultPlayerUi) youTubePlayerView.getPlayerUIController()).thumbnailView.setVisibility(View.VISIBLE);
            PlayerSetup playerSetup = new PlayerSetup(this, youTubePlayerView, videoId, s);
            youTubePlayerView.initialize(playerSetup);
        } else {
            ((DefaultPlayerUi) youTubePlayerView.getPlayerUIController()).thumbnailView.setVisibility(View.VISIBLE);
            DefaultPlayerUi defaultUi = (DefaultPlayerUi) youTubePlayerView.getPlayerUIController();
            defaultUi.fullscreenButton.setVisibility(View.INVISIBLE);
            defaultUi.seekBar.setVisibility(View.INVISIBLE);
            defaultUi.durationView.setVisibility(View.INVISIBLE);
            defaultUi.playButton.setVisibility(View.VISIBLE);
            PlayerHelper.prepare(youTubePlayerView);
            FallbackPlayerSetup fallbackPlayerSetup = new FallbackPlayerSetup(this, youTubePlayerView, videoId);
            youTubePlayerView.initialize(fallbackPlayerSetup);
        }
    }

    /**
     * Sets the pause icon on the default UI's pause button, makes the button visible and routes
     * its clicks to a listener bound to playbackItem. The cast requires the view to be using
     * DefaultPlayerUi.
     */
    public static void setupPauseButton(PlayYoutubeVideoActivity activity, PlaybackItem playbackItem, YouTubePlayerView youTubePlayerView) {
        final Drawable pauseIcon = ContextCompat.getDrawable(activity, R.drawable.ic_pause_36dp);
        PlayerUiController playerUiController = youTubePlayerView.getPlayerUIController();
        PlayButtonClickListener playButtonClickListener = new PlayButtonClickListener(playbackItem);
        DefaultPlayerUi defaultUi = (DefaultPlayerUi) playerUiController;
        defaultUi.pauseButton.setImageDrawable(pauseIcon);
        defaultUi.pauseButton.setOnClickListener(playButtonClickListener);
        defaultUi.pauseButton.setVisibility(View.VISIBLE);
    }

    /**
     * Built while the activity's fields are initialized, before onCreate runs, with an empty array
     * of views.
     */
    public final ViewHelper viewHelper = new ViewHelper(this, new View[0]);
    public static final int DEFAULT_MODE = 0;


}

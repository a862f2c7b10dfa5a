/*
 * Main menu that sets up the SoundSystem, plays splash music and sends the user to the game menu
 * or the options. onCreate starts sound, sets volumes and loads the music and effect resources,
 * then applies the saved music and effects switches from UserPreferences. The two checkboxes keep
 * SoundSystem and UserPreferences in step. playScreenMusic is the only place here that checks the
 * music preference before playing. Focus changes restart or stop the splash music, and onDestroy
 * stops all sound.
 */
package com.fenleza.games.screens;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.fenleza.games.GameApp;
import com.fenleza.games.R;
import com.jallelix.games.app.IntentFactory;
import com.jallelix.games.app.UserPreferences;
import com.jallelix.games.app.screens.BaseScreen;
import com.jallelix.games.common.Env;
import com.jallelix.games.sound.SoundSystem;

public class ScreenMainMenu extends BaseScreen {

    /**
     * Plays the given screen track only when music is on in preferences; otherwise it does nothing
     * and leaves any current music alone.
     */
    public static void playScreenMusic(final int resId) {
        if (UserPreferences.getInstance().isMusicOn()) {
            SoundSystem.playScreenMusic(resId);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu_layout);

        Env.mAplicationContext = GameApp.getInstance();

        SoundSystem.init();
        // Both switches are on while resources load, then replaced by the saved preferences below.
        SoundSystem.setMusicEnable(true);
        SoundSystem.setSoundFXEnable(true);

        // TODO: unhardcode what volumes to use when, or make them in global_config
        SoundSystem.setScreenSoundMusicVolume(0.9f);
        SoundSystem.setGameSoundMusicVolume(0.9f);
        SoundSystem.setSoundFXVolume(0.7f);

        SoundSystem.loadMusic(R.raw.sound_music_splash);
        SoundSystem.loadMusic(R.raw.sound_music_gameplay);
        SoundSystem.loadMusic(R.raw.sound_music_boss_level);

        SoundSystem.loadSoundFX(R.raw.sound_fx_eat);
        SoundSystem.loadSoundFX(R.raw.sound_fx_enemy_shoot);

        SoundSystem.setMusicEnable(UserPreferences.getInstance().isMusicOn());
        SoundSystem.setSoundFXEnable(UserPreferences.getInstance().isSoundFxOn());

        // With music off in preferences, this call does nothing, because playScreenMusic checks
        // the setting.
        playScreenMusic(R.raw.sound_music_splash);

        final Button playBtn = (Button) findViewById(R.id.mm_play);
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The main menu is not finished, so back from the game menu returns here; splash
                // music stops as the game menu opens.
                IntentFactory.startIntent(ScreenMainMenu.this, ScreenGameMenu.class);
                SoundSystem.stopMusic();
            }
        });

        final Button optionsBtn = (Button) findViewById(R.id.mm_options);
        optionsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                IntentFactory.startIntent(ScreenMainMenu.this, ScreenOptionsMenu.class);
            }
        });

        final Button exitBtn = (Button) findViewById(R.id.mm_exit);
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Finishing leads to onDestroy, which stops screen and game sound.
                finish();
            }
        });

        final CheckBox musicBtn = (CheckBox) findViewById(R.id.btn_music_on_off);
        musicBtn.setChecked(UserPreferences.getInstance().isMusicOn());
        musicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The checkbox has already toggled when onClick fires, so isChecked gives the new
                // state, which is written to both SoundSystem and preferences.
                final boolean checked = musicBtn.isChecked();
                SoundSystem.setMusicEnable(checked);
                UserPreferences.getInstance().setMusicState(checked);
                if (checked) {
                    playScreenMusic(R.raw.sound_music_splash);
                } else {
                    SoundSystem.stopScreenMusic();
                }
            }
        });

        final CheckBox soundFXBtn = (CheckBox) findViewById(R.id.btn_sndfx_on_off);
        soundFXBtn.setChecked(UserPreferences.getInstance().isSoundFxOn());
        soundFXBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final boolean checked = soundFXBtn.isChecked();
                SoundSystem.setSoundFXEnable(checked);
                UserPreferences.getInstance().setSoundFxState(checked);
                if (checked) {
                    // Plays the eat effect as a sample when effects are turned on.
                    SoundSystem.playSndFX(R.raw.sound_fx_eat, false);
                } else {
                    SoundSystem.stopSoundFX();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundSystem.onResume();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On regaining focus, such as after a dialog or after returning from another screen,
        // splash music is restarted or stopped to match the preference.
        if (hasFocus) {
            if (UserPreferences.getInstance().isMusicOn()) {
                playScreenMusic(R.raw.sound_music_splash);
            } else {
                SoundSystem.stopScreenMusic();
            }
        }
    }

    @Override
    protected void onDestroy() {
        SoundSystem.stopScreenMusic();
        SoundSystem.stopGameSoundAndMusic();
        super.onDestroy();
    }
}

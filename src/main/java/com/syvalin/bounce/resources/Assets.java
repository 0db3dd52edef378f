/*
 * Holds textures, sounds and music in static maps keyed by bare file name, without folder or
 * extension. load must run before any getter or loader, because it creates the maps; it then reads
 * each group of files from internal assets, with textures using nearest filtering. Getters look
 * names up in the maps, the texture, sound and music helpers create new unmapped resources, and
 * dispose frees the mapped textures and sounds.
 */
package com.syvalin.bounce.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.ArrayMap;

/**
 *
 *  Manage game assets
 *
 * - load, get and dispose them.
*/
public class Assets {
    private static ArrayMap<String, Texture> textureMap;
    private static ArrayMap<String, Sound> soundMap;
    private static ArrayMap<String, Music> musicMap;

    /**
     * Each call builds fresh maps, then loads textures from texture/ui, weditor, texture and
     * texture/interstitial, and sounds from audio; no music is loaded here.
     */
    public static void load() {
        textureMap = new ArrayMap<>();
        soundMap = new ArrayMap<>();
        musicMap = new ArrayMap<>();
                    // textures
        loadTextures(".png", "texture/ui",
                     "btn_bg_dark",
                     "btn_bg_light",
                     "btn_next_dark",
                     "btn_next_light",
                     "btn_prev_dark",
                     "btn_prev_light",
                     "quit_btn",
                     "sound_on_btn",
                     "sound_off_btn",
                        "game_control_button"
        );
        loadTextures( ".png", "texture/ui",
                      "black",
                      "white",
                      "black_trans_bg",
                      "white_trans_bg"
        );
        loadTextures( ".png", "texture/ui",
                     "main_menu_bg",
                     "game_title"
                    );
        loadTextures( ".png","texture/ui",
                    "btn_menu",
                    "btn_menu_pressed",
                    "btn_play",
                    "btn_play_pressed",
                    "btn_replay",
                    "btn_replay_pressed",
                    "btn_pause",
                    "btn_pause_pressed",
                    "btn_next_level",
                    "btn_next_level_pressed",
                        "fb_ic"
                    );
        loadTextures(".png", "weditor",
                    "btn_up",
                    "btn_right",
                    "btn_down",
                    "btn_left",
                    "btn_add",
                    "btn_change",
                    "btn_reset",
                    "btn_save",
                    "btn_quit",
                    "cursor");
        loadTextures( ".png", "texture",
                    "scene1",
                    "scene2",
                    "scene3",
                    "scene4"
                    );
        loadTextures( ".png","texture",
                    "ball_pop_1",
                    "ball_pop_2",
                    "ball_pop_3",
                    "ball_pop_4",
                    "ball_gone"
                    );
        loadTextures( ".png","texture",
                "ball", "ball_imune",  "platform", "moving_platform",

                        "dropable_platform", "moving_danger_platform", "thorn",
                        "jump_high_platform",

                        "gold_item", "diamond_item", "shield_item",
                        "portal", "portal_circle"
                    );
          loadTextures( ".png", "texture/interstitial",
                        "i_bg",
                        "i_btn_p",
                        "i_btn_n",
                        "i_image",
                  "i_s_1",
                        "i_s_2",
                        "i_s_3"
                    )  ;
         // sounds
        loadSounds(".mp3", "audio",
                    "jump",
                    "powerup1",
                    "powerup2",
                    "pep1",
                    "pep2",
                    "low3t"
                    );
        loadSounds(".ogg", "audio",
                    "click"
                    );
    }

    /**
     * Each call creates a new Texture from an internal file that is not added to any map, so the
     * caller must dispose it.
     */
    public static Texture texture( String path ) {
        return new Texture( Gdx.files.internal( path ) );
    }
    public static Sound sound( String path ) {
        return Gdx.audio.newSound( Gdx.files.internal( path ) );
    }
    public static Music music( String path ) {
        return Gdx.audio.newMusic( Gdx.files.internal( path ) );
    }

    public static void loadTextures( String ext, String folder, String... s )
    {
        // A null or empty folder adds no prefix; folder "texture" with the name "ball" and ".png"
        // reads "texture/ball.png".
        String path = ( folder == null || folder.isEmpty() )? "" : folder +"/";
        Texture t;

        for ( String texture : s) {
            t = texture( path + texture + ext );
            // Nearest filtering for both minification and magnification keeps scaled images
            // hard-edged instead of blended.
            t.setFilter( Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
            // The key is the bare name, so the same name loaded from two folders keeps only the
            // later texture in the map.
            textureMap.put( texture, t );
        }
    }


    public static void loadSounds( String ext, String folder, String... s )
    {
        String path = ( folder == null || folder.isEmpty() )? "" : folder +"/";
        for ( String f : s ) {
            Sound sound = sound( path + f + ext );
            soundMap.put( f, sound );
        }
    }

    /**
     * Unlike the other loaders, this takes no folder, so each name plus ext is the whole internal
     * path.
     */
    public static void loadMusics( String ext, String... s )
    {
        for ( String f : s ) {
            Music music = music( f + ext );
            musicMap.put( f, music );
        }
    }


    /**
     * Frees every texture and sound in the maps; calling it before load fails because the maps are
     * still null.
     */
    public static void dispose()
    {
        for ( Texture t : textureMap.values() ) t.dispose();
        for ( Sound s : soundMap.values() )  s.dispose();
    }

    /**
     * Returns null for a name that was never loaded; callers such as the platforms pass the result
     * straight to setTexture.
     */
    public static Texture getTexture( String texture ) {
        return textureMap.get( texture );
    }
    public static Sound getSound( String sound ) { return soundMap.get( sound ); }
    public static Music getMusic( String object ) { return musicMap.get( object ); }


}

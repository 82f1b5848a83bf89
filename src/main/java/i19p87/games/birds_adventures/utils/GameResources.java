/*
 * Builds fonts, sounds, texture atlases and translated strings from packaged files in the
 * internal, read-only store. Nothing is cached: each call makes a new object, and callers own and
 * must dispose the fonts, sounds and atlases.
 */
package i19p87.games.birds_adventures.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.I18NBundle;

import i19p87.games.birds_adventures.interfaces.ResourcesManager;
import i19p87.games.birds_adventures.objects.ResourceKey;

import java.util.Locale;

public class GameResources implements ResourcesManager {

    public GameResources() {}

    public FileHandle getFile(String filename) {

        return Gdx.files.internal(filename);

    }

    public BitmapFont getFont(String filename) {

        return new BitmapFont(Gdx.files.internal(filename));

    }

    public Sound getSound(String filename) {

        return Gdx.audio.newSound(Gdx.files.internal(filename));

    }

    public TextureAtlas getTextureAtlas(String filename) {

        return new TextureAtlas(Gdx.files.internal(filename));

    }

    public String getTextString(String id) {

        // A new bundle for the default locale is built on every call; an unknown id makes get
        // throw MissingResourceException.
        return I18NBundle.createBundle(Gdx.files.internal(ResourceKey.FILE_RESOURCES_STRINGS), Locale.getDefault()).get(id);
    }
}

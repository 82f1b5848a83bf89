/*
 * Stores the best score, chosen background and character, and sound on/off in one named libGDX
 * preferences file, behind PreferencesManager. Each public accessor maps to a fixed key and goes
 * through a typed private helper, and the setters save at once, so no separate save call is
 * needed.
 */
package i19p87.games.birds_adventures.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import i19p87.games.birds_adventures.interfaces.PreferencesManager;

public class GamePreferences implements PreferencesManager {

    private static final String FILE_NAME  = "game_preferences";
    private static final String KEY_BEST_SCORE = "best_score";
    private static final String KEY_CHARACTER = "character";
    private static final String KEY_BACKGROUND = "background";
    private static final String KEY_SOUND = "sound_status";

    private final Preferences mPreferences;

    public GamePreferences() {

        // Gdx.app is only set once the libGDX backend has started, so this object must be built
        // after that.
        mPreferences = Gdx.app.getPreferences(FILE_NAME);

    }

    @Override
    public int getBestScore() {

        return getIntValue(KEY_BEST_SCORE);

    }

    @Override
    public String getCurrentBackground() {

        return getStringValue(KEY_BACKGROUND);

    }

    @Override
    public String getCurrentCharacter() {

        return getStringValue(KEY_CHARACTER);

    }

    @Override
    public boolean getSoundStatus() {

        return getBooleanValue(KEY_SOUND);
    }

    @Override
    public void setBestScore(int bestScore) {

        setIntegerValue(KEY_BEST_SCORE, bestScore);

    }

    @Override
    public void setCurrentBackground(String background) {

        setStringValue(KEY_BACKGROUND, background);

    }

    @Override
    public void setCurrentCharacter(String character) {

        setStringValue(KEY_CHARACTER, character);

    }

    @Override
    public void setSoundStatus(boolean soundStatus) {

        setBooleanValue(KEY_SOUND, soundStatus);
    }

    private boolean getBooleanValue(String key) {

        // An absent key reads as the library's default for its type, so a fresh install starts
        // with best score 0 and sound off.
        return mPreferences.getBoolean(key);
    }

    private  int getIntValue(String key) {

        return mPreferences.getInteger(key);
    }

    private String getStringValue(String key) {

        return mPreferences.getString(key);
    }

    private void setBooleanValue(String key, boolean value) {

        // Flushing after every put writes each change to storage on its own; without it the value
        // would live only in memory.
        mPreferences.putBoolean(key, value);
        mPreferences.flush();
    }

    private void setIntegerValue(String key, int value) {

        mPreferences.putInteger(key, value);
        mPreferences.flush();
    }

    private void setStringValue(String key, String value) {

        mPreferences.putString(key, value);
        mPreferences.flush();
    }
}

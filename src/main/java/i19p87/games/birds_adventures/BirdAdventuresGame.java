/*
 * Serves as the libGDX entry point: it installs an empty input multiplexer, catches the back key
 * so it does not reach the system, and opens the menu screen. It also holds the ads and app-rate
 * listeners set by the Android launcher so that screens can reach them. removeAdsListener clears
 * the ads listener, after which getAdsListener returns null.
 */
package i19p87.games.birds_adventures;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;

import i19p87.games.birds_adventures.interfaces.AdsListener;
import i19p87.games.birds_adventures.interfaces.AppRateListener;
import i19p87.games.birds_adventures.screens.MenuScreen;

public class BirdAdventuresGame extends Game {

    private AdsListener mAdsListener;
    private AppRateListener mAppRateListener;

    @Override
    public void create() {
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        Gdx.input.setInputProcessor(inputMultiplexer);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        setActiveScreen(new MenuScreen(this));
    }

    public AdsListener getAdsListener() {
        return mAdsListener;
    }

    public AppRateListener getAppRateListener() {
        return mAppRateListener;
    }

    public void removeAdsListener() {
        mAdsListener = null;
    }

    public void setActiveScreen(Screen screen) {
        // Game.setScreen only hides the screen it replaces. None is shown again, so it is disposed.
        Screen previous = getScreen();
        // The old screen is disposed only after the new one is set, so hide runs on it before
        // dispose. On the first call from create, previous is null and nothing is disposed.
        setScreen(screen);
        if (previous != null) {
            previous.dispose();
        }
    }

    public void setAdsListener(AdsListener listener) {
        this.mAdsListener = listener;
    }

    public void setAppRateListener(AppRateListener listener) {
        this.mAppRateListener = listener;
    }
}

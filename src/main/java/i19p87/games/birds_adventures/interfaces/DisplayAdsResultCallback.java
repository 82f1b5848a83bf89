/*
 * Receives whether a pop-up ad was shown; GameScreen restarts the run either way.
 */
package i19p87.games.birds_adventures.interfaces;

public interface DisplayAdsResultCallback
{
	void onResult(final boolean isAdVisible);
}

/*
 * Shows a pop-up ad and reports back through DisplayAdsResultCallback; GameScreen waits for that
 * report before starting a new run.
 */
package i19p87.games.birds_adventures.interfaces;

public interface AdsListener
{
	void showPopUpAd(final DisplayAdsResultCallback displayAdsResultCallback);
}

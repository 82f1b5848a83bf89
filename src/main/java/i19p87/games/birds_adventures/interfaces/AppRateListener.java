/*
 * Callback with a single method, rateApp, for asking the user to rate the app.
 */
package i19p87.games.birds_adventures.interfaces;

public interface AppRateListener
{
	void rateApp();
}

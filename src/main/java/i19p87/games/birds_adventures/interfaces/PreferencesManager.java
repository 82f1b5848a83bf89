/*
 * Reads and writes the saved background key, character key, best score and sound switch;
 * GameScreen reads all four but writes only the best score.
 */
package i19p87.games.birds_adventures.interfaces;

public interface PreferencesManager
{
	String getCurrentBackground();

	void setCurrentBackground(final String backgroundDrawableKey);


	String getCurrentCharacter();

	void setCurrentCharacter(final String characterDrawableKey);


	int getBestScore();

    void setBestScore(final int bestScore);


	boolean getSoundStatus();

	void setSoundStatus(final boolean soundEnabled);
}

/*
 * Maps an integer string identifier to its display text.
 */
package i19p87.games.birds_adventures.interfaces;

public interface StringResourcesWrapper
{
	String getTextString(final int stringID);
}

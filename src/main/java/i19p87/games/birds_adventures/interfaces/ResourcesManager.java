/*
 * Declares no members, so it serves only as a named type.
 */
package i19p87.games.birds_adventures.interfaces;

public interface ResourcesManager
{
}

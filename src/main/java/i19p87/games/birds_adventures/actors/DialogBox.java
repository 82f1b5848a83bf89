/*
 * Shows a panel drawn with the best-score dialog texture at the caller's size. It holds one Label
 * that fills the panel and centres the given text in the given font.
 */
package i19p87.games.birds_adventures.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import i19p87.games.birds_adventures.objects.ResourceKey;

/**
 * A box with a text centred in it; touches on it reach its listeners.
 */
public class DialogBox extends BaseActor
{
	public DialogBox(float x, float y, float width, float height, Stage stage, String text, BitmapFont font)
	{
		super(x, y, stage);

		setTexture(ResourceKey.DIALOG_BEST_SCORE, width, height);

		final Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = font;

		final Label label = new Label(text, labelStyle);
		label.setSize(width, height);
		label.setAlignment(Align.center);
		// Added as the first child, the label is child 0, at the panel's origin, and moves with
		// the panel.
		addActor(label);
	}
}

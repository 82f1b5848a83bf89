/*
 * Gives each screen a world stage and an interface stage, runs them in a fixed order each frame,
 * and registers them for input while the screen is shown. render acts both stages, calls the
 * subclass update, clears to black, then draws the world under the interface. show and hide add
 * and remove the screen and both stages on the InputMultiplexer that the application has already
 * installed. The screen therefore sees each event first, and it passes the event on by returning
 * false, as every handler here does.
 */
package i19p87.games.birds_adventures.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * A screen with a stage for the game world and one for the interface, whose table fills it. While
 * shown, the screen itself, then the interface, then the world receive input.
 */
public abstract class BaseScreen implements Screen, InputProcessor
{
	protected Stage mainStage;
	protected Stage uIStage;
	protected Table uITable;


	public BaseScreen()
	{
		mainStage = new Stage();
		uIStage = new Stage();

		uITable = new Table();
		uITable.setFillParent(true);
		uIStage.addActor(uITable);

		// Runs from this constructor, so a subclass's field initialisers have not run yet when
		// initialize starts. It can rely only on the stages and the table created above.
		initialize();
	}

	public abstract void initialize();

	public abstract void update(float delta);

	@Override
	public void render(float delta)
	{
		mainStage.act(delta);
		uIStage.act(delta);

		// update sees positions after this frame's act, so its checks use the moved actors.
		update(delta);

		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		mainStage.draw();
		uIStage.draw();
	}

	@Override
	public void show()
	{
		// The installed processor must be an InputMultiplexer; anything else throws
		// ClassCastException here.
		final InputMultiplexer inputMultiplexer = (InputMultiplexer) Gdx.input.getInputProcessor();
		inputMultiplexer.addProcessor(this);
		inputMultiplexer.addProcessor(uIStage);
		inputMultiplexer.addProcessor(mainStage);
	}

	@Override
	public void hide()
	{
		final InputMultiplexer inputMultiplexer = (InputMultiplexer) Gdx.input.getInputProcessor();
		inputMultiplexer.removeProcessor(this);
		inputMultiplexer.removeProcessor(uIStage);
		inputMultiplexer.removeProcessor(mainStage);
	}

	@Override
	public void resize(int width, int height)
	{
		// true centres the camera, which keeps the world origin at the bottom-left corner of the
		// window.
		mainStage.getViewport().update(width, height, true);
		uIStage.getViewport().update(width, height, true);
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void dispose()
	{
		mainStage.dispose();
		uIStage.dispose();
	}

	// =========================================================== //
	// ****************************  Input Handler  ***************** //
	// =========================================================== //
	@Override
	public boolean keyDown(int keycode)
	{
		return false;
	}

	@Override
	public boolean keyUp(int keycode)
	{
		return false;
	}

	@Override
	public boolean keyTyped(char character)
	{
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY)
	{
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY)
	{
		return false;
	}
}

package com.syvalin.bounce.experiments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.syvalin.bounce.GameTest;
import com.syvalin.bounce.device.Device;
import com.syvalin.bounce.products.GameWorld;
import com.syvalin.bounce.products.movingplatforms.Mover;
import com.syvalin.bounce.products.platforms.Ground;
import com.syvalin.bounce.products.platforms.Thorn;
import com.syvalin.bounce.products.sceneplatforms.Portal;
import com.syvalin.bounce.ui.View;
import com.syvalin.bounce.world.Entity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

public class EditorTest extends GameTest {
    // WorldEditor's views in the order it adds them.
    private static final int ADD = 13, NEXT = 14, PREVIOUS = 15, UNDO = 16, SAVE = 17, QUIT = 18;

    /**
     * Starts as null in each test and is set only by the test body, so the helpers fail if called
     * before openEditor.
     */
    private WorldEditor editor;

    /**
     * Goes from the start to the menu, switches to the edit screen and waits until it is current
     * and faded in. Only then does it read that screen's worldEditor field.
     */
    private WorldEditor openEditor() {
        startToMenu();
        device.game().setScreen(TheGame.SCREEN_EDIT);
        device.untilScreen(TheGame.SCREEN_EDIT);
        return get(screen(TheGame.SCREEN_EDIT), "worldEditor");
    }

    private void hold(String field, int frames) {
        View view = get(editor, field);
        // Touches are surface pixels with y pointing down, so the view's centre is mirrored
        // against Device.HEIGHT. A view at y 0 with height 100 is touched at 800 - 50 = 750.
        float x = view.x + view.width / 2f, y = Device.HEIGHT - (view.y + view.height / 2f);
        device.touchDown(x, y);
        device.frames(frames);
        device.touchUp(x, y);
        // One more frame after the release lets the game handle it before the caller checks
        // anything.
        device.frame();
    }

    private String label(String field) {
        return text(get(editor, field));
    }

    private void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two frames pass after the positive button so the answer has been handled before the next
        // assertion.
        device.frames(2);
    }

    private void select(String code) {
        // Stops after 20 NEXT taps at most, so a code that never shows up fails the assertion
        // below instead of looping forever.
        for (int i = 0; i < 20 && !label("currentEntity").equals(code); i++) tap(editor.getViews().get(NEXT));
        assertEquals(code, label("currentEntity"));
    }

    @Test
    public void editorPlacesSavesOpensAndQuits() {
        editor = openEditor();
        GameWorld world = get(editor, "world");
        float step = get(editor, "cursorSize");

        float x = editor.cursor.x, y = editor.cursor.y;
        hold("rightBtn", 60);
        hold("upBtn", 4);
        // The cursor moves one step per frame held: 60 frames on rightBtn give x + 60 steps, and 4
        // on upBtn give y + 4 steps.
        assertEquals(x + 60 * step, editor.cursor.x, 0.01f);
        assertEquals(y + 4 * step, editor.cursor.y, 0.01f);
        hold("iWidth", 12);
        hold("iHeight", 4);
        // Holding iWidth for 12 frames gives 13 steps and iHeight for 4 frames gives 5, so each
        // size starts at one step.
        assertEquals(13 * step, editor.cursor.width, 0.01f);
        assertEquals(5 * step, editor.cursor.height, 0.01f);

        assertEquals("SB1", label("currentEntity"));
        // From the starting code SB1, PREVIOUS shows PMDV and NEXT goes back to SB1.
        tap(editor.getViews().get(PREVIOUS));
        assertEquals("PMDV", label("currentEntity"));
        tap(editor.getViews().get(NEXT));
        assertEquals("SB1", label("currentEntity"));

        float worldWidth = world.cells.getWidth();
        select("PG");
        tap(editor.getViews().get(ADD));
        Ground ground = (Ground) world.platforms.peek();
        assertEquals(editor.cursor.x, ground.x, 0f);
        // The ground sits far to the right of the world's old width, so adding it widens the
        // cells.
        assertTrue(world.cells.getWidth() > worldWidth);
        // Undo empties the platforms, so the thorn added below is the only platform the saved
        // level holds.
        tap(editor.getViews().get(UNDO));
        assertEquals(0, world.platforms.size);

        // One tap sets the rotation to 90, and the thorn added next stores it in values[0].
        tap(editor, "iRotation");
        assertEquals("R: 90", label("iRotation"));
        select("PT");
        tap(editor.getViews().get(ADD));
        assertEquals(90f, ((Thorn) world.platforms.peek()).values[0], 0f);
        select("CP");
        tap(editor.getViews().get(ADD));
        assertNotNull(world.getPlayer());

        // Three increments and one decrement leave level 2, so SAVE writes level2.lvl.
        for (int i = 0; i < 3; i++) tap(editor, "iLvl");
        tap(editor, "dLvl");
        assertEquals("LVL: 2", label("lvlText"));
        FileHandle saved = new FileHandle(LevelLoader.EXTERNAL_PATH + "level2.lvl");
        try {
            tap(editor.getViews().get(SAVE));
            // A fresh GameWorld keeps the check apart from the editor's own world.
            GameWorld read = new GameWorld(device.game().worldCamera);
            new LevelLoader(device.game(), read).importWorld(saved);
            assertEquals(1, read.platforms.size);
            assertEquals(90f, read.platforms.first().values[0], 0f);
            assertNotNull(read.getPlayer());
        } finally {
            saved.delete();
        }

        // Answering 1 opens level 1, whose back scene is then searched for a Portal.
        tap(editor, "lvlText");
        answer("1");
        first(world.backScene, Portal.class);
        // Text that names no level file leaves the editor as it is; save writes the level opened.
        tap(editor, "lvlText");
        answer("one");
        tap(editor, "lvlText");
        answer("26");
        assertEquals("LVL: 1", label("lvlText"));
        FileHandle opened = new FileHandle(LevelLoader.EXTERNAL_PATH + "level1.lvl");
        try {
            tap(editor.getViews().get(SAVE));
            assertTrue(opened.exists());
        } finally {
            opened.delete();
        }

        // QUIT asks through a dialog: the answer stay keeps the editor screen, and quit returns to
        // the menu.
        tap(editor.getViews().get(QUIT));
        answer("stay");
        assertTrue(device.screen() instanceof WorldEditorScreen);
        tap(editor.getViews().get(QUIT));
        answer("quit");
        assertTrue(device.screen() instanceof MenuScreen);
    }

    @Test
    public void levelFileRoundTripsTheWorld() throws Exception {
        editor = openEditor();
        GameWorld world = get(editor, "world");
        float tile = get(editor, "tileSize");
        // The cursor is set in tiles: a ground 6 tiles wide and 1 high at (2, 1).
        editor.cursor.set(2 * tile, 1 * tile, 6 * tile, 1 * tile);
        editor.addGround();
        editor.cursor.setPosition(3 * tile, 2 * tile);
        editor.addPlayer();
        editor.addDiamond();
        // Setting the private rotation field to 90 by reflection gives the thorn a non-zero
        // values[0] without tapping iRotation.
        Field rotation = WorldEditor.class.getDeclaredField("rotation");
        rotation.setAccessible(true);
        rotation.setInt(editor, 90);
        editor.cursor.setPosition(5 * tile, 1.5f * tile);
        editor.addThorn();
        editor.cursor.setPosition(9 * tile, 3 * tile);
        editor.addMover(true);

        FileHandle file = new FileHandle(LevelLoader.EXTERNAL_PATH + "level98.lvl");
        try {
            // Export 98 is expected to write level98.lvl under EXTERNAL_PATH, the file this block
            // imports and the finally deletes.
            new LevelLoader(device.game(), world).exportWorld(98);
            GameWorld read = new GameWorld(device.game().worldCamera);
            new LevelLoader(device.game(), read).importWorld(file);

            assertEquals(world.cells.getWidth(), read.cells.getWidth(), 0.01f);
            assertEquals(world.cells.getHeight(), read.cells.getHeight(), 0.01f);
            assertEquals(world.cells.getCollsAmount(), read.cells.getCollsAmount());
            Array<Entity> written = world.getEntities(), loaded = read.getEntities();
            assertEquals(written.size, loaded.size);
            // Entities are matched by index, so the round trip must keep their order as well as
            // their values.
            for (int i = 0; i < written.size; i++) {
                Entity before = written.get(i), after = loaded.get(i);
                assertEquals(before.getName(), after.getName());
                assertEquals(before.getName(), before.x, after.x, 0.001f);
                assertEquals(before.getName(), before.y, after.y, 0.001f);
                assertEquals(before.getName(), before.width, after.width, 0.001f);
                assertEquals(before.getName(), before.height, after.height, 0.001f);
                assertEquals(before.getName(), before.values[0], after.values[0], 0f);
                assertEquals(before.getName(), before.values[1], after.values[1], 0f);
            }
            Mover mover = (Mover) read.movingPlatforms.first();
            assertEquals(1f, mover.values[1], 0f);
            // Both worlds keep the mover at 12 tiles while its origin stays at the 9 tiles where
            // it was placed. After addMover(true), its values[1] reads 1.
            assertEquals(12 * tile, mover.x, 0.001f);
            assertEquals(9 * tile, mover.origin.x, 0.001f);
        } finally {
            file.delete();
        }
    }
}

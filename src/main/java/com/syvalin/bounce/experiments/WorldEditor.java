/*
 * An in-game level editor that is a UI view group over a world. Arrow buttons move a quarter-tile
 * cursor rectangle, and the size labels resize it; both are polled in update rather than handled
 * through listeners. The add button builds the entity for the selected code at the cursor, hands
 * it to the world and pushes it onto a stack. Undo pops that stack, and expandWorld uses its top
 * to grow the world bounds. Saving and opening go through LevelLoader by level number, and
 * drawCursor outlines the cursor and the world edges.
 */
package com.syvalin.bounce.experiments;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvalin.bounce.game.Cells;
import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.products.GameWorld;
import com.syvalin.bounce.products.chars.Player;
import com.syvalin.bounce.products.items.DiamondItem;
import com.syvalin.bounce.products.items.GoldItem;
import com.syvalin.bounce.products.items.ShieldItem;
import com.syvalin.bounce.products.movingplatforms.ActivableMover;
import com.syvalin.bounce.products.movingplatforms.DropablePlatform;
import com.syvalin.bounce.products.movingplatforms.Mover;
import com.syvalin.bounce.products.movingplatforms.MovingDangerPlatform;
import com.syvalin.bounce.products.platforms.Ground;
import com.syvalin.bounce.products.platforms.JumpHighPlatform;
import com.syvalin.bounce.products.platforms.MiddleGround;
import com.syvalin.bounce.products.platforms.Thorn;
import com.syvalin.bounce.products.sceneplatforms.Portal;
import com.syvalin.bounce.products.sceneplatforms.SceneBackground1;
import com.syvalin.bounce.products.sceneplatforms.SceneBackground2;
import com.syvalin.bounce.products.sceneplatforms.SceneBackground3;
import com.syvalin.bounce.products.sceneplatforms.SceneBackground4;
import com.syvalin.bounce.resources.Assets;
import com.syvalin.bounce.ui.TouchListener;
import com.syvalin.bounce.ui.ViewGroup;
import com.syvalin.bounce.ui.widget.Button;
import com.syvalin.bounce.ui.widget.TextView;
import com.syvalin.bounce.world.Entity;
import com.syvalin.bounce.world.ScenePlatform;

public class WorldEditor extends ViewGroup {

	private MainGame mainGame;
	
	private GameWorld world;
	
	/**
	 * Degrees passed to thorns, or used as a nonzero flag for moving platforms; each tap on
	 * iRotation goes 0, 90, 180, 270, 360 and then back to 0.
	 */
	private int rotation;
	
	/**
	 * Each size below is set in initWorld from the current tile width and set again whenever the
	 * world grows; entities placed earlier keep the size they were built with.
	 */
	private float tileSize;
	private float charSize;
	private float itemSize;
	private float thornSize;
	private float movingDangerSize;
	private float portalSize;
	
	/**
	 * Level number that save writes to and the label shows; it starts at 0 and the plus and minus
	 * labels change it without bounds, so it can go negative.
	 */
	private int level;
	
	Texture border;
	float borderSize;
	/**
	 * cursor is the free rectangle in world units; tileCursor is redrawn each frame as the part of
	 * it that covers whole tiles.
	 */
	public ScenePlatform cursor;
	public ScenePlatform tileCursor;
	/**
	 * One quarter of a tile; both the move step and the resize step.
	 */
	private float cursorSize;
	
	/**
	 * Current world bounds; they start from the game's size and change only in expandWorld, so
	 * they only ever grow.
	 */
	float worldWidth, worldHeight;
	
	private Array<String> entityNames;
	/**
	 * Index into entityNames of the code that the add button uses; it wraps at both ends.
	 */
	private int currentEntityIndex;
	/**
	 * Placed entities in the order they were added; undo pops the top and expandWorld reads it.
	 */
	private Array<Entity> stack;
	
	private Button leftBtn, rightBtn, upBtn, downBtn;
	private TextView iWidth, dWidth, iHeight, dHeight, iRotation, currentEntity, lvlText, iLvl, dLvl;
	
	/**
	 * initWorld runs before initializeCursor because the cursor sizes come from tileSize, and the
	 * names are filled before initializeView because the entity label reads entityNames.get(0).
	 */
	public WorldEditor(MainGame mainGame, GameWorld world) {
		this.mainGame = mainGame;
		this.world = world;
		worldWidth = this.mainGame.size.worldWidth;
		worldHeight = this.mainGame.size.worldHeight;
		
		initWorld(worldWidth, worldHeight);
		setCamera(this.mainGame.uiCamera);
		
		initializeEntityNames();
		initializeCursor();
		initializeView();
		// The stack exists before any touch can add or undo, since those come only after
		// construction.
		stack = new Array<Entity>();
	}
	
	/**
	 * The order here is the order that the forward and back buttons step through; each of the 20
	 * codes has a matching branch in addEntity.
	 */
	public void initializeEntityNames(){
		entityNames = new Array<String>();
		entityNames.add("SB1");
		entityNames.add("SB2");
		entityNames.add("SB3");
		entityNames.add("SB4");
		
		entityNames.add("PG");
		entityNames.add("PMG");
		entityNames.add("PJH");
		entityNames.add("CP");
		entityNames.add("PT");
		
		
		entityNames.add("IG");
		entityNames.add("ID");
		entityNames.add("IS");
		
		entityNames.add("PMH");
		entityNames.add("PMV");
		entityNames.add("PAMH");
		entityNames.add("PAMV");
		entityNames.add("PD");
		entityNames.add("PP");
		entityNames.add("PMDH");
		entityNames.add("PMDV");
	}
	
	/**
	 * The grid unit is worldSize/15, and the column and row counts are rounded, e.g. with
	 * worldSize 300 the unit is 20, so a 310-wide world gets round(15.5) = 16 columns. tileSize is
	 * then read back from the grid rather than taken as that unit.
	 */
	public void initWorld(float worldWidth, float worldHeight){
		float size = mainGame.size.worldSize/15f;
		world.cells.set(worldWidth, worldHeight, Math.round(worldWidth/size), Math.round(worldHeight/size));
		tileSize = world.cells.getCellWidth();
		// The player size depends only on worldSize, not on the tile grid, so it stays the same
		// when the world grows.
		charSize = mainGame.size.worldSize/20f;
		
		// With tileSize 20: items 10, thorns 15, moving dangers 28, portals 50.
		itemSize = tileSize * 0.5f;
		thornSize = tileSize * 0.75f;
		movingDangerSize = tileSize * 1.4f;
		portalSize = tileSize * 2.5f;
	}
	
	public void initializeCursor(){
		cursor = new ScenePlatform();
		cursor.setTexture(Assets.getTexture("cursor"));
		tileCursor = new ScenePlatform();
		tileCursor.setTexture(Assets.getTexture("cursor"));
		border = Assets.getTexture("cursor");
		// The cursor starts as a single step square at the world origin.
		cursorSize = tileSize/4f;
		cursor.set(0,0,cursorSize,cursorSize);
		// Dividing by tileSize and multiplying back gives the same float, so tileCursor starts the
		// same size as the cursor; the tile truncation happens only in drawCursor.
		tileCursor.set(cursor.x, cursor.y, cursor.width/tileSize * tileSize, cursor.height/tileSize * tileSize);
		borderSize = tileSize;
	}
	
	/**
	 * Called after the world grows: the step becomes a quarter of the new tile, and the cursor
	 * shrinks to one step but keeps its position.
	 */
	public void updateCursor(){
		cursorSize = tileSize/4f;
		cursor.setSize(cursorSize, cursorSize);
		tileCursor.setSize(cursor.width/tileSize * tileSize, cursor.height/tileSize * tileSize);
		borderSize = tileSize;
	}
	
	/**
	 * Widgets are placed on a 10 by 14 grid laid over the UI area and addressed by column and row;
	 * the arrow pad takes columns 0 to 2 and rows 0 to 2 as a cross.
	 */
	public void initializeView(){
		int wCells = 10;
		int hCells = 14;
		Cells cells = new Cells();
		cells.set(mainGame.size.uiWidth, mainGame.size.uiHeight, wCells, hCells);
		
		
		currentEntity = new TextView();
		currentEntity.setFontHeight(cells.getCellHeight() * 0.5f);
		currentEntity.setText(entityNames.get(0));
		// Only positioned, not sized; its text changes in nextEntity and prevEntity.
		currentEntity.setPosition(cells.getCellEntity(0, cells.getRowsAmount()-2).getPosition(new Vector2()));
		
		iWidth = new TextView();
		// The four size labels share the last column and step down two rows apart from
		// rowsAmount-3 to rowsAmount-9.
		iWidth.set(cells.getCellEntity(cells.getCollsAmount()-1, cells.getRowsAmount()-3));
		iWidth.setFontHeight(cells.getCellHeight() * 0.5f);
		iWidth.setText("+W");
		// The listener does nothing; the resize happens in update, which checks isTouched on this
		// label every frame.
		iWidth.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {}
			@Override
			public void onTouchDown() {}
		});
		dWidth = new TextView();
		dWidth.set(cells.getCellEntity(cells.getCollsAmount()-1, cells.getRowsAmount()-5));
		dWidth.setFontHeight(cells.getCellHeight() * 0.5f);
		dWidth.setText("-W");
		dWidth.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {}
			@Override
			public void onTouchDown() {}
		});
		iHeight = new TextView();
		iHeight.set(cells.getCellEntity(cells.getCollsAmount()-1, cells.getRowsAmount()-7));
		iHeight.setFontHeight(cells.getCellHeight() * 0.5f);
		iHeight.setText("+H");
		iHeight.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {}
			@Override
			public void onTouchDown() {}
		});
		dHeight = new TextView();
		dHeight.set(cells.getCellEntity(cells.getCollsAmount()-1, cells.getRowsAmount()-9));
		dHeight.setFontHeight(cells.getCellHeight() * 0.5f);
		dHeight.setText("-H");
		dHeight.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {}
			@Override
			public void onTouchDown() {}
		});
		iRotation = new TextView();
		// Sits in the same row as the minus-height label, two columns to its left.
		iRotation.set(cells.getCellEntity(cells.getCollsAmount()-3, cells.getRowsAmount()-9));
		iRotation.setFontHeight(cells.getCellHeight() * 0.5f);
		iRotation.setText("R: " + rotation);
		iRotation.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {
				rotation += 90;
				// 360 is not above 360, so it stays as a value of its own; the tap after it wraps
				// to 0.
				if(rotation > 360){
					rotation = 0;
				}
				iRotation.setText("R: " + rotation);
			}
			@Override
			public void onTouchDown() {}
		});
		lvlText = new TextView();
		// The level controls share row 5: the label in column 0, plus in column 2 and minus in
		// column 3.
		lvlText.set(cells.getCellEntity(0, 5));
		lvlText.setFontHeight(cells.getCellHeight() * 0.5f);
		lvlText.setText("LVL: " + level);
		lvlText.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {
				// Tapping the label opens a dialog that loads an existing level, as opposed to
				// plus and minus, which only change the number.
				showLvlTextInput();
			}
			
			@Override
			public void onTouchDown() {}
		});
		iLvl = new TextView();
		iLvl.set(cells.getCellEntity(2, 5));
		iLvl.setFontHeight(cells.getCellHeight() * 0.75f);
		iLvl.setText(" + ");
		iLvl.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {
				// This only changes the save target; the world on screen stays as it is.
				level ++;
				lvlText.setText("LVL: " + level);
			}
			
			@Override
			public void onTouchDown() {}
		});
		dLvl = new TextView();
		dLvl.set(cells.getCellEntity(3, 5));
		dLvl.setFontHeight(cells.getCellHeight() * 0.75f);
		dLvl.setText(" - ");
		dLvl.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {
				level --;
				lvlText.setText("LVL: " + level);
			}
			
			@Override
			public void onTouchDown() {}
		});
		
		
	
		// The arrow listeners do nothing; update moves the cursor while these report touched.
		leftBtn = new Button();
		leftBtn.setImage(Assets.getTexture("btn_left"));
		leftBtn.setImagePressed(Assets.getTexture("btn_left"));
		leftBtn.set(cells.getCellEntity(0,1));
		leftBtn.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {}
			@Override
			public void onTouchDown() {}
		});
		rightBtn = new Button();
		rightBtn.setImage(Assets.getTexture("btn_right"));
		rightBtn.setImagePressed(Assets.getTexture("btn_right"));
		rightBtn.set(cells.getCellEntity(2,1));
		rightBtn.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {}
			@Override
			public void onTouchDown() {}
		});
		upBtn = new Button();
		upBtn.setImage(Assets.getTexture("btn_up"));
		upBtn.setImagePressed(Assets.getTexture("btn_up"));
		upBtn.set(cells.getCellEntity(1,2));
		upBtn.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {}
			@Override
			public void onTouchDown() {}
		});
		downBtn = new Button();
		downBtn.setImage(Assets.getTexture("btn_down"));
		downBtn.setImagePressed(Assets.getTexture("btn_down"));
		downBtn.set(cells.getCellEntity(1,0));
		downBtn.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {}
			@Override
			public void onTouchDown() {}
		});
		
		Button addBtn = new Button();
		addBtn.setImage(Assets.getTexture("btn_add"));
		addBtn.setImagePressed(Assets.getTexture("btn_bg_dark"));
		addBtn.set(cells.getCellEntity(cells.getCollsAmount()-2, 1));
		addBtn.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {addEntity(entityNames.get(currentEntityIndex));}
			@Override
			public void onTouchDown() {}
		});
		
		Button forwBtn = new Button();
		forwBtn.setImage(Assets.getTexture("btn_change"));
		forwBtn.setImagePressed(Assets.getTexture("btn_bg_dark"));
		// With the 10 columns set above, the top row holds back in column 0, forward in 2, undo in
		// 4, save in 6 and quit in 8.
		forwBtn.set(cells.getCellEntity(cells.getCollsAmount()-8, cells.getRowsAmount()-1));
		forwBtn.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {nextEntity();}
			@Override
			public void onTouchDown() {}
		});
		Button backBtn = new Button();
		backBtn.setImage(Assets.getTexture("btn_change"));
		backBtn.setImagePressed(Assets.getTexture("btn_bg_dark"));
		backBtn.set(cells.getCellEntity(cells.getCollsAmount()-10, cells.getRowsAmount()-1));
		backBtn.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {prevEntity();}
			@Override
			public void onTouchDown() {}
		});
		Button undoBtn = new Button();
		undoBtn.setImage(Assets.getTexture("btn_reset"));
		undoBtn.setImagePressed(Assets.getTexture("btn_bg_dark"));
		undoBtn.set(cells.getCellEntity(cells.getCollsAmount()-6, cells.getRowsAmount()-1));
		undoBtn.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {undo();}
			@Override
			public void onTouchDown() {}
		});
		Button saveBtn = new Button();
		saveBtn.setImage(Assets.getTexture("btn_save"));
		saveBtn.setImagePressed(Assets.getTexture("btn_bg_dark"));
		saveBtn.set(cells.getCellEntity(cells.getCollsAmount()-4, cells.getRowsAmount()-1));
		saveBtn.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {new LevelLoader(mainGame, world).exportWorld(level);}
			@Override
			public void onTouchDown() {}
		});
		Button quitBtn = new Button();
		quitBtn.setImage(Assets.getTexture("btn_quit"));
		quitBtn.setImagePressed(Assets.getTexture("btn_bg_dark"));
		quitBtn.set(cells.getCellEntity(cells.getCollsAmount()-2, cells.getRowsAmount()-1));
		quitBtn.setTouchListener(new TouchListener() {
			@Override
			public void onTouchUp() {confirmExit();}
			@Override
			public void onTouchDown() {}
		});
		
		
		//add views to group
		addView(iWidth);
		addView(dWidth);
		addView(iHeight);
		addView(dHeight);
		addView(iRotation);
		addView(lvlText);
		addView(iLvl);
		addView(dLvl);
		
		addView(currentEntity);
		addView(leftBtn);
		addView(rightBtn);
		addView(upBtn);
		addView(downBtn);
		addView(addBtn);
		addView(forwBtn);
		addView(backBtn);
		addView(undoBtn);
		addView(saveBtn);
		addView(quitBtn);
	}
	
	/**
	 * Leaves for the main screen only when the typed text is QUIT in any letter case; any other
	 * text or a cancel keeps the editor open, and nothing is saved here.
	 */
	private void confirmExit(){
		Gdx.input.getTextInput(new Input.TextInputListener() {
			
			@Override
			public void input(String text) {
				if(text.equalsIgnoreCase("QUIT"))
					mainGame.setScreen(mainGame.getScreen("main"));
			}
			
			@Override
			public void canceled() {
				
			}
		}, "Type \"QUIT\"", "", "");
	}
	
	/**
	 * The dialog is prefilled with 0.
	 */
	private void showLvlTextInput(){
		Gdx.input.getTextInput(new Input.TextInputListener() {
			
			@Override
			public void input(String text) {
				// Integer.parseInt throws on text that is not a whole number, and importWorld on a
				// level with no file; libGDX catches what this callback throws. The level field and
				// its label change only once the level has opened, so a later save writes it.
				int opened = Integer.parseInt(text);
				new LevelLoader(mainGame, world).importWorld(opened);
				level = opened;
				lvlText.setText("LVL: " + level);
			}
			
			@Override
			public void canceled() {
				
			}
		}, "Open existing level", "0", "");
	}
	
	/**
	 * super.update runs first, then at most one move and one resize per frame. The if-else chains
	 * give left priority over right, up and down; for example, with a step of 5 and right held for
	 * 10 frames, the cursor moves 50. The position is never clamped to the world.
	 */
	public void update(float delta){
		super.update(delta);
		
		//move cursor
		if(leftBtn.isTouched()){
			cursor.x -= cursorSize;
		}else if(rightBtn.isTouched()){
			cursor.x += cursorSize;
		}else if(upBtn.isTouched()){
			cursor.y += cursorSize;
		}else if(downBtn.isTouched()){
			cursor.y -= cursorSize;
		}
		
		//inc cursor width & height
		if(iWidth.isTouched()){
			incrementCursorSize(true, true, false, false);
		}else if(dWidth.isTouched()){
			incrementCursorSize(true, false, false, false);
		}else if(iHeight.isTouched()){
			incrementCursorSize(false, false, true, true);
		}else if(dHeight.isTouched()){
			incrementCursorSize(false, false, true, false);
		}
		
		
	}

	protected void nextEntity() {
		currentEntityIndex++;
		// Wraps past the last code back to the first.
		if(currentEntityIndex >= entityNames.size)
			currentEntityIndex = 0;
		currentEntity.setText(entityNames.get(currentEntityIndex));
	}
	
	protected void prevEntity() {
		currentEntityIndex--;
		// Wraps from the first code to the last.
		if(currentEntityIndex < 0)
			currentEntityIndex = entityNames.size-1;
		currentEntity.setText(entityNames.get(currentEntityIndex));
	}

	/**
	 * w and h pick which sides change, and plus1 and plus2 give the direction for width and
	 * height. A side that reaches zero or below is reset to one step, e.g. width 5 with step 5
	 * shrunk gives 0, which becomes 5.
	 */
	protected void incrementCursorSize(boolean w, boolean plus1, boolean h, boolean plus2){
		if(w){
			float widthIncrement = plus1 ? cursorSize:-cursorSize;
			cursor.width += widthIncrement;
		}
		if(h){
			float heightIncrement = plus2 ? cursorSize:-cursorSize;
			cursor.height += heightIncrement;
		}
		
		if(cursor.width <= 0)
			cursor.width = cursorSize;
		if(cursor.height <= 0)
			cursor.height = cursorSize;
	}
	
	/**
	 * Each branch pushes its new entity, so the expandWorld call after the chain reads the entity
	 * just added.
	 */
	protected void addEntity(String entityCode) {
		if(entityCode.equals("CP")){
			addPlayer();
		}else if(entityCode.equals("PG")){
			addGround();
		}else if(entityCode.equals("PMG")){
			addMiddleGround();
		}else if(entityCode.equals("PT")){
			addThorn();
		}else if(entityCode.equals("IG")){
			addGold();
		}else if(entityCode.equals("ID")){
			addDiamond();
		}else if(entityCode.equals("IS")){
			addShield();
		}else if(entityCode.equals("SB1")){
			addSceneBg1();
		}else if(entityCode.equals("SB2")){
			addSceneBg2();
		}else if(entityCode.equals("SB3")){
			addSceneBg3();
		}else if(entityCode.equals("SB4")){
			addSceneBg4();
		}else if(entityCode.equals("PMDH")){
			addMovingDanger(true);
		}else if(entityCode.equals("PMDV")){
			addMovingDanger(false);
		}else if(entityCode.equals("PMH")){
			addMover(true);
		}else if(entityCode.equals("PMV")){
			addMover(false);
		}else if(entityCode.equals("PD")){
			addDropablePlatform();
		}else if(entityCode.equals("PAMH")){
			addActivableMover(true);
		}else if(entityCode.equals("PAMV")){
			addActivableMover(false);
		}else if(entityCode.equals("PJH")){
			addJumpHighPlatform();
		}else if(entityCode.equals("PP")){
			addPortal();
		}
		
		// ---updates---
		expandWorld();

		
	}
	
	
	
	
	
	public void expandWorld(){
		// Reached only from addEntity after a push, so the stack is not empty here.
		Entity element = stack.get(stack.size-1);
		if(element == null)
			return;
		
		// snap the entity's far edges to the tile grid
		float worldHeightTemp = tileSize * (int)((element.y + element.height)/tileSize);
		float worldWidthTemp = tileSize * (int)((element.x + element.width)/tileSize);
		
		boolean expandHeight = worldHeightTemp > worldHeight;
		boolean expandWidth = worldWidthTemp > worldWidth;
		
		if(expandHeight || expandWidth){
			if(expandHeight){
				worldHeight = worldHeightTemp;
			}
			if(expandWidth){
				worldWidth = worldWidthTemp;
			}
			// Rebuilds the grid, which changes tileSize and every derived size; updateCursor then
			// resets the cursor to one step of the new tile.
			initWorld(worldWidth, worldHeight);
			updateCursor();
		}
	}
	
	/**
	 * An empty stack is a no-op. Undo removes only the last entity and leaves any growth of the
	 * world bounds in place.
	 */
	public void undo(){
		if(stack.size < 1)
			return;
		int last = stack.size-1;
		Entity element = stack.get(last);
		world.remove(element );
		stack.removeIndex(last);
	}
	
	protected void addPlayer() {
		// A square of charSize at the cursor corner; the cursor's width and height are ignored.
		Player character = new Player(cursor.x, cursor.y, charSize, charSize, world);
		world.addActor(character);
		world.setPlayer(character);
		stack.add(character);
	}
	
	protected void addGround() {
		// Tile counts truncate, so a cursor narrower than one tile gives zero columns. tileCursor
		// shows the same truncated area.
		Ground plat = new Ground((int)(cursor.width/tileSize), (int)(cursor.height/tileSize), cursor.x, cursor.y, tileSize, tileSize, mainGame.worldCamera);
		world.addPlatform(plat);
		stack.add(plat);
	}
	
	protected void addMiddleGround() {
		// Uses the same truncated tile counts as Ground, so a cursor under one tile wide or tall
		// gives zero of those tiles.
		MiddleGround plat = new MiddleGround((int)(cursor.width/tileSize), (int)(cursor.height/tileSize), cursor.x, cursor.y, tileSize, world.getCamera());
		world.addPlatform(plat);
		stack.add(plat);
	}

	
	public void addThorn(){
		// The thorn takes the rotation in degrees, including 360.
		Thorn plat = new Thorn(cursor.x, cursor.y, thornSize, rotation);
		world.addPlatform(plat);
		stack.add(plat);
	}
	
	public void addGold(){
		// Each item is a fixed half-tile square at the cursor corner; the cursor size plays no
		// part.
		GoldItem plat = new GoldItem(cursor.x, cursor.y, itemSize, itemSize);
		world.addItem(plat);
		stack.add(plat);
	}
	
	public void addDiamond(){
		DiamondItem plat = new DiamondItem(cursor.x, cursor.y, itemSize, itemSize);
		world.addItem(plat);
		stack.add(plat);
	}
	
	public void addShield(){
		ShieldItem plat = new ShieldItem(cursor.x, cursor.y, itemSize, itemSize);
		world.addItem(plat);
		stack.add(plat);
	}
	
	public void addSceneBg1(){
		// Built from mainGame alone, without the cursor; it is still pushed, so undo removes it
		// and expandWorld measures its bounds.
		SceneBackground1 plat = new SceneBackground1(mainGame);
		world.addBackScene(plat);
		stack.add(plat);
	}
	
	public void addSceneBg2(){
		SceneBackground2 plat = new SceneBackground2(mainGame);
		world.addBackScene(plat);
		stack.add(plat);
	}
	
	public void addSceneBg3(){
		SceneBackground3 plat = new SceneBackground3(mainGame);
		world.addBackScene(plat);
		stack.add(plat);
	}
	
	public void addSceneBg4(){
		SceneBackground4 plat = new SceneBackground4(mainGame);
		world.addBackScene(plat);
		stack.add(plat);
	}

	public void addMovingDanger(boolean horizontal){
		MovingDangerPlatform plat;
		// The travel length is the cursor span less one tile, e.g. 3 tiles of 20 give 60 - 20 =
		// 40; a cursor under one tile gives a negative value.
		if(horizontal)
			plat = new MovingDangerPlatform(cursor.x, cursor.y, movingDangerSize, cursor.width - tileSize, horizontal);
		else
			plat = new MovingDangerPlatform(cursor.x, cursor.y, movingDangerSize, cursor.height - tileSize, horizontal);
		// Any nonzero rotation, 90 through 360, triggers swapOrigin.
		if(rotation != 0){
			plat.swapOrigin();
		}
		world.addMovingPlatform(plat);
		stack.add(plat);
	}
	
	public void addMover(boolean horizontal){
		Mover plat;
		if(horizontal){
			// Horizontal length is the width less three tiles and vertical is the height less half
			// a tile, e.g. tileSize 20 with width 100 gives 40 and with height 60 gives 50.
			plat = new Mover(cursor.x, cursor.y, tileSize, cursor.width - tileSize*3, world.getCamera(), horizontal);
		} else {
			plat = new Mover(cursor.x, cursor.y, tileSize, cursor.height - tileSize/2f, world.getCamera(), horizontal);
		}
		if(rotation != 0){
			plat.swapOrigin();
		}
		world.addMovingPlatform(plat);
		stack.add(plat);
	}
	
	public void addActivableMover(boolean horizontal){
		ActivableMover plat;
		if(horizontal){
			// Same length rules as addMover.
			plat = new ActivableMover(cursor.x, cursor.y, tileSize, cursor.width - tileSize*3, world.getCamera(), horizontal);
		} else {
			plat = new ActivableMover(cursor.x, cursor.y, tileSize, cursor.height - tileSize/2f, world.getCamera(), horizontal);
		}
		if(rotation != 0){
			plat.swapOrigin();
		}
		world.addMovingPlatform(plat);
		stack.add(plat);
	}
	
	public void addDropablePlatform(){
		DropablePlatform plat;
		// Takes the raw cursor size, not the tile-truncated one.
		plat = new DropablePlatform(cursor.x, cursor.y, cursor.width, cursor.height);
		world.addMovingPlatform(plat);
		stack.add(plat);
	}

	public void addJumpHighPlatform(){
		JumpHighPlatform plat;
		// Tile counts truncate as in addGround.
		plat = new JumpHighPlatform((int)(cursor.width/tileSize), (int)(cursor.height/tileSize), cursor.x, cursor.y, tileSize, world.getCamera());
		world.addPlatform(plat);
		stack.add(plat);
	}
	
	public void addPortal(){
		// A fixed 2.5-tile square, added to the back scene list rather than to platforms.
		Portal plat = new Portal(cursor.x, cursor.y, portalSize, portalSize);
		world.addBackScene(plat);
		stack.add(plat);
	}
	
	public void drawCursor(Batch batcher){
		// tileCursor is sized in whole tiles. A cursor of 5 quarter-steps (1.25 tiles) shows as 1 tile.
		tileCursor.set(cursor.x, cursor.y, (int)(cursor.width/tileSize) * tileSize, (int)(cursor.height/tileSize) * tileSize);
		// A fixed frame time of 0.016 is passed instead of the real delta.
		cursor.draw(batcher, 0.016f);
		tileCursor.draw(batcher, 0.016f);
		
		//left
		batcher.draw(border, -borderSize, 0, borderSize, worldHeight);
		//bot
		batcher.draw(border, 0, -borderSize, worldWidth, borderSize);
		//right
		batcher.draw(border, worldWidth, 0, borderSize, worldHeight);
		//top
		batcher.draw(border, 0, worldHeight, worldWidth, borderSize);
	}

}

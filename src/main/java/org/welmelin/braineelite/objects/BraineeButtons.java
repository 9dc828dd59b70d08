/*
 * Runs the memory game over five pads: a random sequence is replayed and the player's taps are
 * then checked against it. draw ticks a frame-based delay, plays the opening pad animation and
 * then replays one sequence entry each time the delay runs out. hit first waits for a tap on the
 * centre pad and then compares each tap with the next entry. A finished sequence calls levelUp and
 * a wrong tap calls fail; both end in play, but only after fail must the centre be tapped again.
 */
package org.welmelin.braineelite.objects;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;

import org.welmelin.braineelite.GameData;
import org.welmelin.braineelite.GameMessages;
import org.welmelin.braineelite.engine.AudioPlayer;

public class BraineeButtons implements ButtonLike{

	/**
	 * The order tl, tr, br, bl, center matters: the centre is last, and hit and
	 * grayAllExceptCenter find it by that index.
	 */
	public ArrayList<BraineeButton> buttons = new ArrayList<BraineeButton>();

	private ArrayList<BraineeButton> sequence = new ArrayList<BraineeButton>();
	
	/**
	 * Delays count draw calls, since draw lowers delay by one on each unpaused frame.
	 */
	private final static int DELAY_READY = 18;
	private final static int DELAY_LEVEL = 25;
	private final static int DELAY_REPLAY = 10;
	private final static int DELAY_REPLAY_FAST = 10;
	private final static int DELAY_REPLAY_VERY_FAST = 10;
	private final static int DELAY_START_ANIMATION = 4;
	
	private boolean clickable = true;
	private boolean playing = false;
	private boolean playConfirmed = false;
	private boolean levelDelay = false;
	private boolean animation = true;
	/**
	 * currentButton is the replay position while playing and, after stop, the index of the next
	 * tap the player must match.
	 */
	private int currentButton = 0;
	private int delay = 0;

	public BraineeButtons(Resources res, int screenWidth, int screenHeight) {
		float buttonSize = 0.264f;

		RectF newRectTL = new RectF(-0.5f, -0.5f, buttonSize, buttonSize);
		RectF newRectTR = new RectF(0.5f, -0.5f, buttonSize, buttonSize);
		RectF newRectBL = new RectF(-0.5f, 0.5f, buttonSize, buttonSize);
		RectF newRectBR = new RectF(0.5f, 0.5f, buttonSize, buttonSize);
		
		RectF newRectCenter = new RectF(0, 0, buttonSize - 0.03f, buttonSize - 0.03f);
		
		buttons.add(new BraineeButton("tl", newRectTL));
		buttons.add(new BraineeButton("tr", newRectTR));
		buttons.add(new BraineeButton("br", newRectBR));
		buttons.add(new BraineeButton("bl", newRectBL));
		buttons.add(new BraineeButton("center", newRectCenter));

		// Gray all except center until the player taps the center
		grayAllExceptCenter(true);
		
		generateRandomSequence(GameData.getCurrentLevel());
		
		play();
	}
	
	private void addRandomButton(){
		sequence.add(randomButton());
	}

	private BraineeButton randomButton() {
		// Each pad has an equal chance, and repeats may occur.
		return buttons.get((int) (Math.random() * buttons.size()));
	}

	public void generateRandomSequence(int size) {
		sequence.clear();
		for (int i = 0; i < size; i++) {
			addRandomButton();
		}
	}

	/**
	 * The DELAY_LEVEL pause runs before the first replayed pad, and taps are ignored until stop.
	 */
	public void play() {
		clickable = false;
		playing = true;
		delay = DELAY_LEVEL;
		currentButton =	0;
		levelDelay = true;
	}

	public void stop() {
		clickable = true;
		playing = false;
		currentButton =	0;
	}

	public void levelUp() {
		// Brainee mode gets a new sequence each level, classic mode extends the current one
		if(GameData.getMode() == GameData.MODE_BRAINEE){
			generateRandomSequence(GameData.levelUp());
		}else if(GameData.getMode() == GameData.MODE_CLASSIC){
			// Past the lite limit GameData.levelUp restarts the round, which then holds its one button.
			if(GameData.levelUp() > sequence.size())
				addRandomButton();
		}
		play();
	}

	/**
	 * Resets to level 0 and goes through levelUp, so in classic mode the cleared sequence then holds
	 * one button. The center must be tapped again before replay.
	 */
	public void fail(boolean playSound) {
		if (playSound){
			AudioPlayer.playSound("fail", 1);
		}
		sequence.clear();
		GameData.setCurrentLevel(0);
		levelUp();
		playConfirmed = false;
		grayAllExceptCenter(true);
		for (BraineeButton curButton : buttons) {
			curButton.light();
			curButton.displace(30);
		}
	}
	
	private void grayAllExceptCenter(boolean gray){
		// The last index, the centre, is skipped.
		for(int i = 0; i < buttons.size() - 1; i++){
			buttons.get(i).grayed = gray;
		}
	}

	public void draw(Canvas canvas) {
		
		if(!GameData.isPaused()){
			if(delay > 0){
				delay--;
			}
			
				// A level of 0, such as the one a mode switch sets, restarts the game through fail
				// without playing its sound.
				if(GameData.getCurrentLevel()==0){
					fail(false);
				}
				
				if(levelDelay && delay == 0){
					levelDelay = false;
				}
				
				// The opening animation ignores the delay and enables and presses one pad per
				// frame from the centre back to the first; the delay it sets holds back the
				// replay.
				if(animation){
					BraineeButton curButton = buttons.get(buttons.size() - ++currentButton);
					curButton.setDisabled(false);
					curButton.press();
					delay = DELAY_START_ANIMATION;
					
					if(currentButton >= buttons.size()){
						animation = false;
						currentButton = 0;
						GameMessages.showTutorial(false);
					}
				}

				// Replay waits for the level pause and for the centre tap, and it stops, which
				// enables input, once every entry has been shown.
				if(!levelDelay && playing && playConfirmed){
					if( currentButton >= sequence.size() ){
						stop();
					}else{
						if(delay == 0){
							sequence.get(currentButton++).press();
							if(GameData.getMode() == GameData.MODE_CLASSIC && sequence.size() > 20){
								delay = DELAY_REPLAY_VERY_FAST;
							}else if(GameData.getMode() == GameData.MODE_CLASSIC && sequence.size() > 10){
								delay = DELAY_REPLAY_FAST;
							}else{
								delay = DELAY_REPLAY;
							}
						}
					}
				}
			}
		
		for (BraineeButton curButton : buttons) {
			curButton.draw(canvas);
		}
	}

	public boolean hit(float x, float y) {
		BraineeButton pressedButton = null;
		boolean hit = false;
		// Searching from the end lets the centre pad win any overlap with a corner pad.
		for(int i=buttons.size()-1; i>=0; i--){
			BraineeButton curButton = buttons.get(i);
			if (curButton.hitTest(x, y)) {
				pressedButton = curButton;
				break;
			}
		}
		// Before the centre is tapped, other pads only flash and sound, and the return value stays
		// false.
		if(playing && !playConfirmed){
			if(pressedButton==buttons.get(buttons.size()-1)){
				playConfirmed = true;
				delay = DELAY_READY;
				grayAllExceptCenter(false);
			}else if(pressedButton != null){
				pressedButton.press();
			}
		}else{
			// Taps during replay are ignored because clickable is false until stop.
			if (clickable && pressedButton != null) {
				if (sequence.get(currentButton++) == pressedButton) {
					pressedButton.press();
					if(currentButton >= sequence.size()){
						levelUp();
					}
				} else {
					fail(true);
				}
				hit = true;
			}
		}
		return hit;
	}

	/**
	 * Each pad rebuilds itself only when its own stored orientation differs.
	 */
	public void updateLook(int orientation, int screenWidth, int screenHeight) {
		for (BraineeButton curButton : buttons) {
			curButton.updateLook(orientation, screenWidth, screenHeight);
		}

	}
}

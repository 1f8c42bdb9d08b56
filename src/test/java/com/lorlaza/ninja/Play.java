package com.lorlaza.ninja;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the game as a phone does, taking its steps from -Dplay, separated by commas:
 * tap X Y, hold X Y (long press), type TEXT, back, wait MS, shot NAME (target/screens/NAME.png).
 * With no steps it waits until the main menu is drawn and saves it as "menu".
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		Phone phone = new Phone();
		phone.frames(3);
		String steps = System.getProperty("play", "").trim();
		if (steps.isEmpty()) {
			steps = "shot menu";
		}
		for (String step : steps.split(",")) {
			String[] word = step.trim().split(" ", 2);
			String[] args = word.length > 1 ? word[1].trim().split(" +") : new String[0];
			switch (word[0]) {
				case "tap":
					phone.tap(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
					break;
				case "hold":
					phone.hold(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
					break;
				case "type":
					phone.type(word[1].trim());
					break;
				case "back":
					phone.back();
					break;
				case "wait":
					phone.run(Long.parseLong(args[0]));
					break;
				case "shot":
					System.out.println("shot: " + phone.save(args[0]).getAbsolutePath());
					break;
				default:
					throw new IllegalArgumentException("unknown step: " + step);
			}
			if (phone.front() == null) {
				break;
			}
		}
		phone.close();
	}
}

package com.prirovia.commons.lang;

import java.util.Random;

public class MathUtils {

	// ****************************************************************************
	// FIELDS - Static
	// ****************************************************************************

	private static final Random RANDOM = new Random();

	// ****************************************************************************
	// METHODS - Logic
	// ****************************************************************************

	/**
	 * Returns a random integer between min and max, both bounds inclusive.
	 * 
	 * @param min the lowest value that may be returned
	 * @param max the highest value that may be returned
	 * @return a random integer from min to max
	 */
	public static int random(int min, int max) {
		int result = min + RANDOM.nextInt(max - min + 1);
		return result;
	}

}

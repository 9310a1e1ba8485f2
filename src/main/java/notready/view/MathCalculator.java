/*
 * Static helpers that scan an Integer array once for its largest or smallest value.
 */
package notready.view;

public final class MathCalculator {

	/*
	 * function
	 */

	/**
	 * @return 获取其中最大值, 如果有多个最大值, 那么返回的那一个无固定.
	 */
	public static int getMaxValueFromIntArrays(Integer[] intarray) {
		// An empty array returns Integer.MIN_VALUE unchanged, and a null element throws
		// NullPointerException when it is unboxed.
		int result = Integer.MIN_VALUE;

		for (int i = 0; i < intarray.length; ++i) {
			if (intarray[i] > result) {
				result = intarray[i];
			}
		}

		return result;
	}

	/**
	 * @return 获取其中最小值, 如果有多个最小值, 那么返回的那一个无固定.
	 */
	public static int getMinValueFromIntArrays(Integer[] intarray) {
		// An empty array returns Integer.MAX_VALUE.
		int result = Integer.MAX_VALUE;

		for (int i = 0; i < intarray.length; ++i) {
			if (intarray[i] < result) {
				result = intarray[i];
			}
		}

		return result;
	}

}

/*
 * Static helpers that start a StringBuilder from a value or join three strings.
 */
package string.util;

public class StringHelper {
	
	public static StringBuilder startBuilder(String value) {
		return new StringBuilder().append(value);
	}
	
	public static String concat(String first, String second, String third) {
		// A null argument turns into the text "null".
		return first + second + third;
	}
}

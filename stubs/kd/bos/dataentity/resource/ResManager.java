// Host platform stand-in.
package kd.bos.dataentity.resource;

public class ResManager {
	/**
	 * Returns the given text as is, ignoring the resource id and project, where the platform looks
	 * up the text for the current language.
	 */
	public static String loadKDString(String text, String resourceId, String project) { return text; }
}

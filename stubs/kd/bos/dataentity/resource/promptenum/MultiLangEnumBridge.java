// Host platform stand-in.
package kd.bos.dataentity.resource.promptenum;

public class MultiLangEnumBridge {
	private final String text;

	public MultiLangEnumBridge(String text, String resourceId, String project) { this.text = text; }
	/**
	 * Always returns the text given to the constructor, with no lookup for the current language.
	 */
	public String loadKDString() { return text; }
}

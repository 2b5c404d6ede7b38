// Host platform stand-in.
package kd.bos.form.cardentry;

import java.util.*;

// "row/key" -> shown; shown unless hidden.
public class CardEntry extends HashMap<String, Boolean> {
	public void setChildVisible(boolean visible, int row, String... keys) {
		for (String key : keys) {
			put(row + "/" + key, visible);
		}
	}

	public boolean isChildVisible(int row, String key) { return getOrDefault(row + "/" + key, true); }
}

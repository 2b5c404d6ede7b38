// Host platform stand-in.
package kd.bos.form.control;

import java.util.*;

public class SplitContainer extends HashSet<SplitDirection> {
	/**
	 * Passing false never shows a hidden panel again here.
	 */
	public void hidePanel(SplitDirection direction, boolean hide) {
		if (hide) {
			add(direction);
		}
	}

	public boolean isPanelHidden(SplitDirection direction) { return contains(direction); }
}

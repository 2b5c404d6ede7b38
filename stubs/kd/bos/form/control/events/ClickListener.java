// Host platform stand-in.
package kd.bos.form.control.events;

import java.util.*;

public interface ClickListener {
	void click(EventObject evt);
}

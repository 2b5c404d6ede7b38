// Host platform stand-in.
package kd.bos.form.control;

import java.util.*;

import kd.bos.form.control.events.ClickListener;

public class Button extends ArrayList<ClickListener> {
	public void addClickListener(ClickListener listener) { add(listener); }
	public void click() {
		EventObject e = new EventObject(this);
		forEach(listener -> listener.click(e));
	}
}

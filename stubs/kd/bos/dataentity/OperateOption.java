// Host platform stand-in.
package kd.bos.dataentity;

import java.util.*;

public class OperateOption extends HashMap<String, String> {
	public static OperateOption create() { return new OperateOption(); }
	public void setVariableValue(String name, String value) { put(name, value); }
}

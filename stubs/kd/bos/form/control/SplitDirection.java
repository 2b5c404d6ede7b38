// Host platform stand-in.
package kd.bos.form.control;

public enum SplitDirection {
	right
}

// Host platform stand-in.
package kd.hr.hbp.common.util;

import java.util.*;

public class HRStringUtils {
	public static boolean equals(String a, String b) { return Objects.equals(a, b); }
}

// Host platform stand-in.
package kd.bos.login.utils;

import java.text.*;
import java.util.*;

public class DateUtils {
	public static String formatDate(Date date) { return new SimpleDateFormat("yyyy-MM-dd").format(date); }
}

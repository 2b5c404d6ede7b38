// Host platform stand-in.
package kd.hr.hbp.common.util;

import java.util.*;
import kd.bos.login.utils.*;

public class HRInteDateTimeUtil {
	public static String formatDate(String entity, String field, Date date) { return DateUtils.formatDate(date); }
}

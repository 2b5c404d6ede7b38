// Host platform stand-in.
package kd.bos.servicehelper.permission;

import java.util.*;

public class PermissionServiceHelper {
	private static final Set<String> GRANTED = new HashSet<>();

	public static void grant(long userId, String appId, String entity, String permItem) {
		GRANTED.add(userId + "/" + appId + "/" + entity + "/" + permItem);
	}
	/**
	 * Only grants made through grant count here, not the platform's role assignments.
	 */
	public static boolean checkPermission(long userId, String appId, String entity, String permItem) {
		return GRANTED.contains(userId + "/" + appId + "/" + entity + "/" + permItem);
	}
}

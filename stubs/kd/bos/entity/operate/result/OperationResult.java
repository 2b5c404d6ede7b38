// Host platform stand-in.
package kd.bos.entity.operate.result;

import java.util.*;

public class OperationResult {
	private final List<Object> successPkIds = new ArrayList<>();
	private final Map<Object, String> allErrorInfo = new LinkedHashMap<>();

	public List<Object> getSuccessPkIds() { return successPkIds; }
	public Map<Object, String> getAllErrorInfo() { return allErrorInfo; }
}

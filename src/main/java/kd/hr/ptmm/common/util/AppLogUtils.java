/*
 * Writes one info-level log line: entity, operation key and name, then the description's loaded
 * text formatted with params.
 */
package kd.hr.ptmm.common.util;

import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;

import org.slf4j.*;

public class AppLogUtils {

	private static final Logger LOG = LoggerFactory.getLogger(AppLogUtils.class);

	public static void record(String entity, String opKey, String opName, MultiLangEnumBridge opDesc, Object... params) {
		// String.format throws MissingFormatArgumentException when the text has more placeholders
		// than params supplies.
		LOG.info("{} {} {}: {}", entity, opKey, opName, String.format(opDesc.loadKDString(), params));
	}
}

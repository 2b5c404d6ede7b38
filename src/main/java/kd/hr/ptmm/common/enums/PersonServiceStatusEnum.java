/*
 * Service states of a team member, each with the code stored in servicestate: SERVING "1" and
 * EXITED "2".
 */
package kd.hr.ptmm.common.enums;

public enum PersonServiceStatusEnum {

	SERVING("1"),
	EXITED("2");

	private final String code;

	PersonServiceStatusEnum(String code) {
		this.code = code;
	}

	public String getCode() { return code; }
}

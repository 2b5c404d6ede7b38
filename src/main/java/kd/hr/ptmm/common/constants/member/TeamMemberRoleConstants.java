/*
 * Constants interface for team member roles; it declares no members.
 */
package kd.hr.ptmm.common.constants.member;

public interface TeamMemberRoleConstants {
}

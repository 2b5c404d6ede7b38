/*
 * Data helper bound to the ptmm_teammemberrole entity. getInstance returns one eagerly created
 * instance, and queries use the inherited HRBaseServiceHelper methods.
 */
package kd.hr.ptmm.business.domain.repository;

import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class TeamMemberRoleRepository extends HRBaseServiceHelper {

	private static final TeamMemberRoleRepository INSTANCE = new TeamMemberRoleRepository();

	private TeamMemberRoleRepository() { super("ptmm_teammemberrole"); }

	public static TeamMemberRoleRepository getInstance() { return INSTANCE; }
}

/*
 * Data helper bound to the ptmm_teammemberbill entity. getInstance returns one eagerly created
 * instance, and queries use the inherited HRBaseServiceHelper methods.
 */
package kd.hr.ptmm.business.domain.repository;

import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class TeamMemberBillRepository extends HRBaseServiceHelper {

	private static final TeamMemberBillRepository INSTANCE = new TeamMemberBillRepository();

	private TeamMemberBillRepository() { super("ptmm_teammemberbill"); }

	public static TeamMemberBillRepository getInstance() { return INSTANCE; }
}

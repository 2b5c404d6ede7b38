/*
 * Finds the stored team member roles whose people lead a given role in a given team.
 */
package kd.hr.ptmm.business.domain.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.ptmm.business.domain.repository.TeamMemberRoleRepository;
import kd.hr.ptmm.common.enums.PersonServiceStatusEnum;

public class WorkRoleHrService {

	// The team's current-version, serving members in the role whose isprincipal is "1".
	public DynamicObject[] getRoleSuperPerson(long roleId, long projectTeamId) {
		QFilter filter = new QFilter("projectrole", "=", roleId);
		// Each and narrows the same filter, so a row must match the role, the team and the
		// current-version flag, and the next line adds more conditions.
		filter.and(new QFilter("projectteam", "=", projectTeamId)).and(new QFilter("iscurrentversion", "=", "1"));
		// SERVING's code "1" is the servicestate that ExampleMain.role writes when a role has no
		// quit date.
		filter.and(new QFilter("servicestate", "=", PersonServiceStatusEnum.SERVING.getCode())).and(new QFilter("isprincipal", "=", "1"));
		// Only person.name is requested, which is what a caller can read from the results.
		return TeamMemberRoleRepository.getInstance().query("person.name", new QFilter[]{filter}, null);
	}
}

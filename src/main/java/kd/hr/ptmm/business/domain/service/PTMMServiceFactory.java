/*
 * Holds one shared WorkRoleHrService, created when the class loads.
 */
package kd.hr.ptmm.business.domain.service;

public class PTMMServiceFactory {

	public static final WorkRoleHrService workRoleHrService = new WorkRoleHrService();
}

/*
 * Builds small demo scenes for the team plugins and prints what the plugins leave in the views.
 * Data is seeded through save, and forms are opened through open; both take alternating name/value
 * pairs. main runs four scenes in order: the work-record cards, the same cards with onlyvalid set,
 * a bulk delete whose result form is shown and then closed, and a team member bill opened under a
 * workflow page. The public helpers are also imported statically by PluginJobsTest, so changing
 * their signatures or their seeded data changes what the tests expect.
 */
package kd.hr.ptmm.example;

import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.*;

import java.sql.Date;
import java.util.*;
import java.util.stream.*;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.*;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.property.ComboProp;
import kd.bos.form.*;
import kd.bos.form.cardentry.CardEntry;
import kd.bos.form.control.*;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.ptmm.business.domain.repository.TeamMemberBillRepository;
import kd.hr.ptmm.formplugin.web.member.TeamWorkRecordPlugin;
import kd.hr.ptmm.formplugin.web.template.MulDeleteConfirmPlugin;
import kd.hr.ptmm.formplugin.web.test.WFHideAuditPanelPlugin;

public class ExampleMain {

	public static void main(String[] args) {
		// seedRoles runs inside the argument list, so the roles and the extended worktype field
		// exist before record opens the form. FormView.open then runs the plugin's
		// afterCreateNewData and beforeBindData.
		FormView record = record("project", "P001", "personId", seedRoles("P001"));
		System.out.println("1. cards (+/-: lbl_to, lblisprincipal, cardentryflexpanelap1):" + cards(record));
		// setValue goes through the model, which calls the plugin's propertyChanged. The second
		// print shows the cards the plugin left after that call.
		record.getModel().setValue("onlyvalid", true);
		System.out.println("2. only valid:" + cards(record));

		JSONArray ids = seedBills();
		// The parameters pair ids with the seeded bill ids and secondconfirm_exporttitle with the
		// title that is passed on to the result form.
		FormView dialog = confirmDelete("ptmm", new MulDeleteConfirmPlugin(), "ids", ids, "secondconfirm_exporttitle", "删除结果");
		// getShownForm is the last parameter the dialog passed to showForm, or null if it showed
		// none.
		FormShowParameter result = dialog.getShownForm();
		System.out.println("3. shows " + result.getFormId() + result.getCustomParams() + "\nstored " + Arrays.toString(bills(ids)));
		// Closing the result page runs its CloseCallBack, which reaches the delete plugin's
		// closedCallBack. The next line shows whether that also closed the dialog.
		dialog.getViewNoPlugin(result.getPageId()).close();
		System.out.println("dialog closed: " + dialog.isClosed());

		// The inner open gives a workflow approval page whose page id becomes the bill form's
		// parent page id. The plugin can reach that page through getParentView.
		FormView bill = open("ptmm_teammemberbill", open("wf_approvalpage", null, null), new WFHideAuditPanelPlugin());
		System.out.println("4. right panel hidden: " + bill.<SplitContainer>getControl("kdtest_splitcontainerap").isPanelHidden(SplitDirection.right));
	}

	/**
	 * Opens the team work record form with a fresh TeamWorkRecordPlugin. The test expects
	 * IllegalStateException when either project or personId is missing.
	 */
	public static FormView record(Object... params) {
		return open("ptmm_teamworkrecord", null, new TeamWorkRecordPlugin(), params);
	}

	// A line a card: fields (all if none named), then +/- per child shown/hidden.
	public static String cards(FormView view, String... fields) {
		// Row i of entryentity is matched to card i of the CardEntry only by index, so rows and
		// card visibility must stay in step.
		CardEntry entry = view.getControl("entryentity");
		List<DynamicObject> rows = view.getModel().getEntryEntity("entryentity");
		// A requested field with no value prints as "null", because getString gives null and
		// joining appends it. For example, servicestatus "1" with the children hidden, hidden and
		// shown gives "\n1--+".
		return IntStream.range(0, rows.size()).mapToObj(i -> "\n" + (fields.length == 0 ? rows.get(i) : Stream.of(fields).map(rows.get(i)::getString)
				.collect(Collectors.joining("|"))) + Stream.of("lbl_to", "lblisprincipal", "cardentryflexpanelap1")
				.map(child -> entry.isChildVisible(i, child) ? "+" : "-").collect(Collectors.joining())).collect(Collectors.joining());
	}

	// Opened from a list of the app.
	public static FormView confirmDelete(String appId, MulDeleteConfirmPlugin plugin, Object... params) {
		FormView list = open("bos_list", null, null);
		// The app id sits on the parent list's show parameter. In the test, a delete opened from
		// "other" fails the permission check, while "ptmm" passes it.
		list.getFormShowParameter().setAppId(appId);
		FormView dialog = open("ptmm_muldeleteconfirm", list, plugin, params);
		// Clicking OK runs the whole delete; the dialog is returned without being closed here.
		dialog.<Button>getControl("btnok").click();
		return dialog;
	}

	public static DynamicObject[] bills(JSONArray ids) {
		// Returns those of the given ids that are still stored. In the test, three bills are
		// seeded and one survives a permitted delete.
		return TeamMemberBillRepository.getInstance().query("", new QFilter[]{new QFilter("id", "in", ids)});
	}

	public static FormView open(String formId, IFormView parent, AbstractFormPlugin plugin, Object... params) {
		FormShowParameter parameter = new FormShowParameter();
		parameter.setFormId(formId);
		parameter.setParentPageId(parent == null ? null : parent.getFormShowParameter().getPageId());
		// params must come in name/value pairs. An odd count throws ArrayIndexOutOfBoundsException
		// at the last name, and a name that is not a String throws ClassCastException.
		for (int i = 0; i < params.length; i += 2) {
			parameter.setCustomParam((String) params[i], params[i + 1]);
		}
		return FormView.open(parameter, plugin);
	}

	public static DynamicObject save(String entity, Object... values) {
		// The row shape comes from the cached entity type, so fields added by extendField before
		// this call are part of it.
		DynamicObject obj = new DynamicObject(EntityMetadataCache.getDataEntityType(entity));
		for (int i = 0; i < values.length; i += 2) {
			obj.set((String) values[i], values[i + 1]);
		}
		// The object returned is the one handed to saveOne, so ids read from it afterwards come
		// from that save.
		new HRBaseServiceHelper(entity).saveOne(obj);
		return obj;
	}

	public static void extendField(DynamicProperty roleField) {
		// The role entity gets the real field, and the work record's entryentity row type gets a
		// plain property of the same name so card rows can hold its value. Types are cached per
		// entity and keyed by property name, so a repeat call with the same name replaces the
		// earlier property.
		EntityMetadataCache.getDataEntityType("ptmm_teammemberrole").addProperty(roleField);
		((DynamicCollectionProperty) EntityMetadataCache.getDataEntityType("ptmm_teamworkrecord").getProperty("entryentity"))
				.getDynamicCollectionItemPropertyType().addProperty(new DynamicProperty(roleField.getName()));
	}

	// 张三's roles; returns his id.
	public static long seedRoles(String project, Object... firstRoleValues) {
		// The combo maps the stored codes "1" and "2" to their display texts, which the test
		// expects to see on the cards.
		extendField(new ComboProp("worktype", ImmutableMap.of("1", "全职", "2", "兼职")));
		DynamicObject zhang = save("hrpi_person", "name", "张三");
		DynamicObject member = save("ptmm_projectmember", "projectidentify", project);
		DynamicObject team = save("ptmm_projectteam", "name", "平台组", "belongadminorg", save("bos_adminorg", "name", "研发中心"));
		DynamicObject manager = save("ptmm_projectrole", "name", "项目经理", "mainpeoincharge", true, "roletype", save("ptmm_roletype", "name", "管理岗"));
		DynamicObject developer = save("ptmm_projectrole", "name", "开发工程师");
		DynamicObject tester = save("ptmm_projectrole", "name", "测试工程师", "roletype", save("ptmm_roletype", "name", "技术岗"));
		// firstRoleValues come after worktype, so they land on the newest role, which is the first
		// card. Because set overwrites by name, they can also override worktype.
		role(member, zhang, team, manager, "2024-03-01", null, "0", true, ObjectArrays.concat(new Object[]{"worktype", "1"}, firstRoleValues, Object.class));
		role(member, zhang, team, developer, "2023-01-10", null, "0", true, "worktype", "2");
		role(member, zhang, team, tester, "2021-05-01", "2022-12-31", "1", true);
		// An older tester row that is not the current version; the test expects no card for it.
		role(member, zhang, team, tester, "2020-01-01", null, "1", false);
		// A second person who is a serving principal developer of the same team. The test expects
		// this person as the team supervisor on the developer card.
		role(member, save("hrpi_person", "name", "李四"), team, developer, "2022-06-01", null, "1", true);
		return zhang.getLong("id");
	}

	// Serving unless it has a quit date.
	private static DynamicObject role(DynamicObject member, DynamicObject person, DynamicObject team, DynamicObject role,
			String joinDate, String quitDate, String principal, boolean currentVersion, Object... values) {
		// servicestate follows quitDate: "2" (EXITED) with a date and "1" (SERVING) without one.
		// The extra values go last, so they can override any earlier pair.
		return save("ptmm_teammemberrole", ObjectArrays.concat(new Object[]{"projectmember", member, "person", person, "projectteam", team,
				"projectrole", role, "joindate", Date.valueOf(joinDate), "quitdate", quitDate == null ? null : Date.valueOf(quitDate),
				"servicestate", quitDate == null ? "1" : "2", "isprincipal", principal, "iscurrentversion", currentVersion}, values, Object.class));
	}

	// The current user may delete them in app ptmm.
	public static JSONArray seedBills() {
		RequestContext.get().setCurrUserId(1L);
		// The grant is for user 1 in app ptmm only, so a delete checked against another app id
		// fails the permission check.
		PermissionServiceHelper.grant(1L, "ptmm", "ptmm_teammemberbill", "delete");
		JSONArray ids = new JSONArray();
		// Two "A" bills and one "B" bill. A permitted delete is expected to report two successes
		// and one failure.
		for (String status : new String[]{"A", "A", "B"}) {
			DynamicObject bill = save("ptmm_teammemberbill", "adjuststatus", status);
			// billno is set on the object after saveOne and is derived from the new id.
			bill.set("billno", "TMB-" + bill.getLong("id"));
			ids.add(bill.getLong("id"));
		}
		return ids;
	}
}

/*
 * JUnit tests that drive the team plugins through ExampleMain's helpers and check card text,
 * result form parameters, stored bills and panel visibility. Role tests seed under their own
 * project numbers, T1 to T3. Delete tests seed fresh bills each time and read the outcome from the
 * shown result form.
 */
package kd.hr.ptmm;

import static kd.hr.ptmm.example.ExampleMain.*;
import static org.junit.Assert.*;

import com.alibaba.fastjson.JSONArray;

import java.sql.Date;
import java.util.Map;

import kd.bos.dataentity.entity.*;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.*;
import kd.bos.form.*;
import kd.bos.form.control.*;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.hr.ptmm.formplugin.web.template.MulDeleteConfirmPlugin;
import kd.hr.ptmm.formplugin.web.test.WFHideAuditPanelPlugin;

import org.junit.*;

public class PluginJobsTest {

	/**
	 * JUnit creates a new test class instance for each test method, so each test gets a fresh
	 * plugin.
	 */
	private final MulDeleteConfirmPlugin deletePlugin = new MulDeleteConfirmPlugin();

	@Test
	public void workRecordShowsOneCardPerCurrentRoleNewestFirst() {
		// Each line holds the requested fields in order, then the three visibility marks. The
		// manager card reads start date, open end, team, role, principal "0", status "1", the
		// team's admin org, role type, main charge "1" from mainpeoincharge, no supervisor, and
		// the full-time text, then "--+". The quit tester card shows its end date and the marks
		// "++-". The non-current tester row gives no card.
		assertEquals("\n2024-03-01|至今|平台组|项目经理|0|1|研发中心|管理岗|1|-|全职--+\n2023-01-10|至今|平台组|开发工程师|0|1|研发中心|-|0|李四|兼职--+"
				+ "\n2021-05-01|2022-12-31|平台组|测试工程师|1|2|研发中心|技术岗|0|-|++-", cards(record("project", "T1", "personId", seedRoles("T1")), "startdate", "enddate",
				"projectteam", "projectrole", "isprincipal", "servicestatus", "adminorg", "roletype", "ismaincharge", "teamsupervisor", "worktype"));
	}

	@Test
	public void onlyValidReplacesTheCardsWithServingRoles() {
		FormView view = record("project", "T2", "personId", seedRoles("T2"));
		view.getModel().setValue("onlyvalid", true);
		// With onlyvalid set, only the two serving cards remain, and the second one's last mark
		// changes to "-".
		assertEquals("\n1--+\n1---", cards(view, "servicestatus"));
		view.getModel().setValue("onlyvalid", false);
		// Turning onlyvalid off again is expected to bring all three cards back.
		assertEquals("\n1--+\n1--+\n2++-", cards(view, "servicestatus"));
	}

	@Test
	public void workRecordRendersExtendFieldsByKindUnlessExcludedAndNeedsProjectAndPerson() {
		// Three field kinds are registered before seeding: base data, multi base data and date.
		extendField(new BasedataProp("level"));
		extendField(new MulBasedataProp("skills"));
		extendField(new DateTimeProp("certdate"));
		MulBasedataDynamicObjectCollection skills = new MulBasedataDynamicObjectCollection();
		for (String skill : new String[]{"Java", "SQL"}) {
			skills.add(new DynamicObject(new DynamicObjectType()));
			// Each skill row points through fbasedataid to a stored record whose name is what the
			// card is expected to show.
			skills.get(skills.size() - 1).set("fbasedataid", save("ptmm_roletype", "name", skill));
		}
		long personId = seedRoles("T3", "level", save("ptmm_roletype", "name", "P7"), "skills", skills, "certdate", Date.valueOf("2023-09-01"));
		// excludeExtendFields "nosuch, worktype" is expected to ignore the unknown name and the
		// space, and to drop worktype, which then prints as "null". Base data shows its name,
		// multi base data shows the names joined by commas, and the date shows as 2023-09-01.
		// Cards without values show empty text.
		assertEquals("\nP7|Java,SQL|null|2023-09-01--+\n||null|--+\n||null|++-", cards(record("project", "T3", "personId", personId,
				"excludeExtendFields", "nosuch, worktype"), "level", "skills", "worktype", "certdate"));
		assertThrows(IllegalStateException.class, () -> record("project", "T3"));
		assertThrows(IllegalStateException.class, () -> record("personId", personId));
	}

	@Test
	public void bulkDeleteDeletesSavedBillsShowsTheResultAndClosesWithIt() {
		JSONArray ids = seedBills();
		FormView dialog = confirmDelete("ptmm", deletePlugin, "ids", ids, "secondconfirm_exporttitle", "title");
		Map<String, Object> params = dialog.getShownForm().getCustomParams();
		// Two "A" bills pass and the "B" bill fails, so the counts are 2 and 1 and only one of the
		// three ids is still stored.
		assertEquals("2 1 title", params.get("successcount") + " " + params.get("failcount") + " " + params.get("exporttitle"));
		assertEquals(1, bills(ids).length);
		// A callback with an action id other than ptmm_listresult must leave the dialog open.
		deletePlugin.closedCallBack(new ClosedCallBackEvent("other"));
		assertFalse(dialog.isClosed());
		// Closing the result page fires its own CloseCallBack, which is expected to close the
		// dialog.
		dialog.getViewNoPlugin(dialog.getShownForm().getPageId()).close();
		assertTrue(dialog.isClosed());
	}

	@Test
	public void bulkDeleteKeepsSubmittedBillsAndBillsWithoutPermissionAndNeedsIds() {
		JSONArray ids = seedBills();
		// Opened from app "other", where no grant exists, so every bill fails and nothing is
		// deleted.
		Map<?, ?> messages = (Map<?, ?>) confirmDelete("other", deletePlugin, "ids", ids).getShownForm().getCustomParam("failmsg");
		// Index 2 is the "B" bill, so both messages are expected, joined in status-then-permission
		// order.
		assertEquals("只有暂存状态的单据可以删除。无删除权限。", messages.get(ids.getString(2)));
		assertEquals(3, bills(ids).length);
		// Without ids, the dialog is expected to close itself and show no result form.
		FormView dialog = confirmDelete("ptmm", deletePlugin);
		assertTrue(dialog.isClosed() && dialog.getShownForm() == null);
	}

	@Test
	public void auditPanelIsHiddenOnlyUnderWorkflowPages() {
		for (String parent : new String[]{"wf_approvalpage", "bos_list"}) {
			FormView bill = open("ptmm_teammemberbill", open(parent, null, null), new WFHideAuditPanelPlugin());
			// Only a parent whose form id starts with "wf_" should hide the right panel; the
			// parent name is the assertion message.
			assertEquals(parent, parent.startsWith("wf_"), bill.<SplitContainer>getControl("kdtest_splitcontainerap").isPanelHidden(SplitDirection.right));
		}
	}
}

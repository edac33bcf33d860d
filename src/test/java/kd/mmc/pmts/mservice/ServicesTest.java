/*
 * Tests the three services against the in-memory host classes. One test runs a task schedule
 * without a page id, which is expected to dispatch a job, and with a page id, which is expected to
 * show a modal form there. Another checks the syspercent values written onto stored tasks. The
 * rest cover how the workbench service splits, groups and resolves configuration. State lives in
 * static maps of the host classes that the tests do not clear, so records from one test remain
 * visible to the others.
 */
package kd.mmc.pmts.mservice;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.form.PageView;
import kd.bos.mvc.SessionManager;
import kd.bos.schedule.server.JobDispatcherProxy;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import org.junit.Test;

public class ServicesTest {

    private final WorkBenchConfigServiceImpl workBench = new WorkBenchConfigServiceImpl();

    /**
     * Sets user 7, saves scheme 5 with the given caltype, then runs for org 10, scheme 5, project
     * 20, no wbs ids and plan type 1. The final assertion of the first test checks these same
     * numbers.
     */
    private static Object runTaskSchedule(String caltype, String pageid) {
        RequestContext.get().setCurrUserId(7L);
        SaveServiceHelper.save(new DynamicObject[] {new DynamicObject("pmts_taskscheme", "id", 5L, "caltype", caltype)});
        return new TaskScheduleServiceImpl().runTaskSchedule(10L, 5L, 20L, null, 1L, pageid);
    }

    @Test
    public void runsTaskScheduleDispatchedOrOnPageWithOrWithoutPlugin() {
        // Caltype "2" with no page id is expected to return a job id whose serialized job carries
        // calbyhour true.
        assertTrue(SerializationUtils.toJsonString(JobDispatcherProxy.JOBS.get(runTaskSchedule("2", ""))).contains("\"calbyhour\":true"));
        // The lambda is the plugin, and its name becomes the close callback's className.
        PageView page = new PageView("p1", "w", Collections.singletonList(() -> "x.WorkTaskListPlugin"));
        PageView bare = new PageView("p2", "w", Collections.emptyList());
        SessionManager.getCurrent().addView(page);
        SessionManager.getCurrent().addView(bare);
        // When a page id is given, the run is expected to return null and show a form instead.
        assertNull(runTaskSchedule("1", "p1"));
        runTaskSchedule("1", "p2");
        // A page with no plugins is expected to produce a callback whose className is null.
        assertTrue(bare.getShownForms().toString().contains("(className=null, actionId=taskcloseback)"));
        String shown = page.getShownForms().toString();
        // The expected text comes from the shown parameter's toString, which includes its custom
        // params, so the serialized schedule settings appear there with calbyhour false for
        // caltype "1".
        assertTrue(shown.contains("formId=pmts_taskprogress, caption=TASKSCHEDULE, openStyle=OpenStyle(showType=Modal)")
            && shown.contains("\"calbyhour\":false") && shown.contains("(className=x.WorkTaskListPlugin, actionId=taskcloseback)"));
        // The tasklogid custom param is expected to be the key of a saved pmts_taskschedule_log
        // record.
        DynamicObject log = BusinessDataServiceHelper.loadSingle(
            page.getShownForms().get(0).getCustomParams().get("tasklogid"), "pmts_taskschedule_log");
        DynamicObject entry = log.getDynamicObjectCollection("entryentity").get(0);
        DynamicObject detail = BusinessDataServiceHelper.loadSingle(entry.get("detail"), "pmts_taskschedule_detail");
        // Expected links: scheme 5, org 10, excutor 7 and project 20 come from the inputs. The
        // detail's number is the log number plus "_01", its calclog is the log's pk, and its
        // taskid matches the entry's taskid.
        assertEquals("5 10 7 20 " + log.get("number") + "_01 " + log.getPkValue() + " " + entry.get("taskid"),
            log.get("scheme") + " " + log.get("org") + " " + log.get("excutor") + " " + entry.get("project") + " "
            + detail.get("number") + " " + detail.get("calclog") + " " + detail.get("taskid"));
    }

    @Test
    public void calculatesShareOfPlannedSpanPassedAndSkipsTaskWithoutPlanEnd() {
        long now = System.currentTimeMillis();
        // Offsets in days from now. Task 2 runs from -3 to +1: a span of 4 days with 3 passed
        // gives 75.00. Task 1 has not started (0.00) and task 3 has ended (100.00).
        long[][] planDays = {{1, 2}, {-3, 1}, {-2, -1}};
        // Task 4 has no planendtime, so it is expected to be skipped and to keep a null
        // syspercent.
        DynamicObject[] tasks = {null, null, null, new DynamicObject("pmts_task", "id", 4L, "planstarttime", new Date(now))};
        for (int i = 0; i < 3; i++) {
            tasks[i] = new DynamicObject("pmts_task", "id", i + 1L, "planstarttime", new Date(now + planDays[i][0] * 86400000L),
                "planendtime", new Date(now + planDays[i][1] * 86400000L));
        }
        SaveServiceHelper.save(tasks);
        // The list holds a duplicate 2 and an id, 9, that has no stored task; neither is expected
        // to change any result.
        new CalSysPrecentServiceImpl().calSystemPercent(Arrays.asList(1L, 2L, 2L, 3L, 4L, 9L));
        // The saved objects are the same instances as the array elements, so reading them here
        // sees the values the service wrote.
        assertEquals("0.00 75.00 100.00 null", tasks[0].get("syspercent") + " " + tasks[1].get("syspercent") + " "
            + tasks[2].get("syspercent") + " " + tasks[3].get("syspercent"));
    }

    @Test
    public void splitsWorkBenchEntityObjs() {
        // Blank pieces and surrounding spaces are dropped; an entityobjs that is only a space
        // gives an empty list.
        assertEquals("[a, b]", workBench.getEntityObjs(new DynamicObject("w", "entityobjs", " a,,b ,")).toString());
        assertTrue(workBench.getEntityObjs(new DynamicObject("w", "entityobjs", " ")).isEmpty());
    }

    @Test
    public void mapsWorkBenchRelatedEntityFields() {
        DynamicObject row = new DynamicObject("w");
        // Each string holds relentity, curfield and relfield in that order.
        for (String fields : new String[] {"p a id", "m b id", "p c org"}) {
            String[] f = fields.split(" ");
            row.getDynamicObjectCollection("relationentry").add(new DynamicObject("r", "relentity", f[0], "curfield", f[1], "relfield", f[2]));
        }
        // Both p rows share one inner map in insertion order.
        assertEquals("{p={a=id, c=org}, m={b=id}}", workBench.getCurEntityRelationMap(row).toString());
    }

    @Test
    public void followsWorkBenchExtensionsToOriginalForm() {
        // base is never deployed, so its lookup yields no base form and the chain ends there.
        MetadataServiceHelper.deploy("ext", "base");
        MetadataServiceHelper.deploy("ext2", "ext");
        // The expected key order is the HashSet's iteration order of these three strings, which
        // the result map keeps.
        assertEquals("{ext=base, ext2=base, base=base}",
            workBench.getOrigFormId(new HashSet<>(Arrays.asList("ext2", "ext", "base"))).toString());
    }
}

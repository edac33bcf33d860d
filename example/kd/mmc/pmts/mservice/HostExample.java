// Plays the host: sets up a user, data and a page, then calls each service.
package kd.mmc.pmts.mservice;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.PageView;
import kd.bos.mvc.SessionManager;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.mmc.pmts.mservice.api.ICalSysPrecentService;
import kd.mmc.pmts.mservice.api.ITaskScheduleService;
import kd.mmc.pmts.mservice.api.IWorkBenchConfigService;

public class HostExample {

    public static void main(String[] args) {
        // Becomes the current user id, which the schedule test expects to be written as the log's
        // excutor.
        RequestContext.get().setCurrUserId(1001L);
        long now = System.currentTimeMillis();
        // Scheme 1 has caltype "2". Task 1 spans 4000 ms, 3000 of them already passed; task 2
        // ended 1000 ms ago.
        SaveServiceHelper.save(new DynamicObject[] {new DynamicObject("pmts_taskscheme", "id", 1L, "caltype", "2"),
            new DynamicObject("pmts_task", "id", 1L, "planstarttime", new Date(now - 3000), "planendtime", new Date(now + 1000)),
            new DynamicObject("pmts_task", "id", 2L, "planstarttime", new Date(now - 2000), "planendtime", new Date(now - 1000))});
        // Registered under "page1", so a schedule run given that page id can show its form there,
        // with the plugin named WorkTaskListPlugin.
        PageView page = new PageView("page1", "pmts_worktask", Collections.singletonList(() -> "WorkTaskListPlugin"));
        SessionManager.getCurrent().addView(page);
        ITaskScheduleService schedule = new TaskScheduleServiceImpl();
        // With an empty page id the result is printed as a job id; the tests expect it to be a key
        // of the dispatched jobs.
        System.out.println("job id: " + schedule.runTaskSchedule(100L, 1L, 200L, null, 1L, ""));
        // With "page1" the run targets the registered page instead, so its result is not printed.
        schedule.runTaskSchedule(100L, 1L, 200L, null, 1L, "page1");
        System.out.println("form shown: " + page.getShownForms());
        ICalSysPrecentService percent = new CalSysPrecentServiceImpl();
        // Id 2 appears twice in the list.
        percent.calSystemPercent(Arrays.asList(1L, 2L, 2L));
        // Prints every stored record, including any records the runs above saved, in insertion
        // order.
        BusinessDataServiceHelper.STORE.forEach((key, obj) ->
            System.out.println(key + ": number " + obj.get("number") + ", syspercent " + obj.get("syspercent")));

        // Together with the next line, forms a chain from task_ext2 through task_ext to pmts_task,
        // which has no base form.
        MetadataServiceHelper.deploy("task_ext", "pmts_task");
        MetadataServiceHelper.deploy("task_ext2", "task_ext");
        // The entityobjs text contains a space after the comma, and the split trims it away.
        DynamicObject row = new DynamicObject("workbench", "entityobjs", "pmts_task, pmts_project");
        row.getDynamicObjectCollection("relationentry").addAll(Arrays.asList(
            new DynamicObject("rel", "relentity", "pmts_project", "curfield", "project", "relfield", "id"),
            new DynamicObject("rel", "relentity", "bd_material", "curfield", "material", "relfield", "id")));
        IWorkBenchConfigService workBench = new WorkBenchConfigServiceImpl();
        System.out.println("workbench: " + workBench.getEntityObjs(row) + " " + workBench.getCurEntityRelationMap(row)
            + " " + workBench.getOrigFormId(Collections.singleton("task_ext2")));
    }
}

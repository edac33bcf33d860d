/*
 * Computes, for each task id, the percentage of the task's planned span that has elapsed, writes
 * it to syspercent and saves all updated tasks in one batch. The set keeps ids unique, so each
 * task is loaded and saved at most once.
 */
package kd.pmc.pmts.business.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

public class CalSysPercentHelper {

    // The share of each task's planned span passed by now.
    public static void calSysPercent(Set<Long> taskIds) {
        List<DynamicObject> tasks = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Long taskId : taskIds) {
            DynamicObject task = BusinessDataServiceHelper.loadSingle(taskId, "pmts_task");
            // Missing tasks and tasks lacking either plan date are skipped and keep their old
            // syspercent.
            if (task == null || task.get("planstarttime") == null || task.get("planendtime") == null) {
                continue;
            }
            long start = ((Date)task.get("planstarttime")).getTime();
            long end = ((Date)task.get("planendtime")).getTime();
            // Forcing the span to at least 1 ms stops a division by zero when the end is not after
            // the start.
            long span = Math.max(end - start, 1);
            // Clamped so the result stays within 0 to 100: a task past its end counts the full
            // span, one not yet started counts zero. Example: start now-3000, end now+1000 gives
            // span 4000, passed 3000.
            long passed = now >= end ? span : Math.max(now - start, 0);
            // Continuing the example: 300000 / 4000 = 75.00, kept at two decimals with half-up
            // rounding.
            task.set("syspercent", BigDecimal.valueOf(passed * 100).divide(BigDecimal.valueOf(span), 2, RoundingMode.HALF_UP));
            tasks.add(task);
        }
        // Runs even when every id was skipped, then with an empty array.
        SaveServiceHelper.save(tasks.toArray(new DynamicObject[tasks.size()]));
    }
}

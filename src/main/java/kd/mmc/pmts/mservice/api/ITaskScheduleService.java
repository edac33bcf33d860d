/*
 * Declares one call that runs a task schedule and returns an untyped result.
 */
package kd.mmc.pmts.mservice.api;

import java.util.Set;

public interface ITaskScheduleService {

    Object runTaskSchedule(long orgId, long scmId, long projectid, Set<Long> wbsId, long plantype, String pageid);
}

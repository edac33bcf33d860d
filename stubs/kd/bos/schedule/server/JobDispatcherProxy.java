// Host stand-in: keeps each job; runs none.
package kd.bos.schedule.server;

import java.util.HashMap;
import java.util.Map;

import kd.bos.schedule.api.JobInfo;

public class JobDispatcherProxy {
    public static final Map<String, JobInfo> JOBS = new HashMap<>();

    public String dispatch(JobInfo jobInfo) {
        JOBS.put(jobInfo.getId(), jobInfo);
        return jobInfo.getId();
    }
}

// Host stand-in.
package kd.bos.schedule.api;

import java.util.Map;

import kd.bos.lang.Lang;
import lombok.Data;

@Data
public class JobInfo {
    private Lang runByLang;
    private String appId;
    private JobType jobType;
    private long runByUserId;
    private String name;
    private String id;
    private String taskId;
    private String taskClassname;
    private Map<String, Object> params;
}
